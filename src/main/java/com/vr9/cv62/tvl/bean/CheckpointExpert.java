package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

public class CheckpointExpert extends LitePalSupport {
    private int number;
    private int star;
    private String sNumber;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getSNumber() {
        return sNumber;
    }

    public void setSNumber(String sNumber) {
        this.sNumber = sNumber;
    }
}
