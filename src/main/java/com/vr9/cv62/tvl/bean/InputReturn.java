/*
 * Each entry's six values are fixed in the constructor and exposed only through getters, so an
 * entry cannot change after it is recorded.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One entry of the board's undo history: a filled cell ("cell") or a pencil mark ("small_cell").
 */
public class InputReturn {
    private int back_row;
    private int back_column;
    private String kind;
    private int small_row;
    private int small_column;
    private String back_number;

    /**
     * Four of the arguments are ints: swapping the row and column pairs, or the back_ and small_
     * pairs, still compiles and fills the wrong fields.
     */
    public InputReturn(int back_row, int back_column, String kind, int small_row, int small_column, String back_number) {
        this.back_row = back_row;
        this.back_column = back_column;
        this.kind = kind;
        this.small_row = small_row;
        this.small_column = small_column;
        this.back_number = back_number;
    }

    public int getBack_row() {
        return back_row;
    }

    public int getBack_column() {
        return back_column;
    }

    public String getKind() {
        return kind;
    }

    public int getSmall_row() {
        return small_row;
    }

    public int getSmall_column() {
        return small_column;
    }

    public String getBack_number() {
        return back_number;
    }
}
