/*
 * Implements a 9x9 Sudoku board as one RelativeLayout: nine TextGridView blocks supply the 81
 * digit cells, and a separate 9x9 layer of NumberGridView grids holds candidate marks. Each cell
 * click goes to onClick, which picks a location in one of two modes. The "tv_point_sign"
 * preference chooses candidate marking (pointRow/pointColumn); otherwise digit entry uses
 * selectedRow/selectedColumn. The board is then repainted through onCellSelected or
 * highlightSmallGrid. fillCell and fillAnswer write a digit, push an InputReturn onto inputHistory
 * and call handleResult, which checks it against the answer string, counts errors and tells
 * listeners; undo pops that stack. Call setAnswer before any entry is checked, and loadPuzzle
 * before highlightSameNumber, which appends to the error lists loadPuzzle creates.
 */
package com.vr9.cv62.tvl.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.lib.core.common.util.AnimUtils;
import app.dialog.util.DimenUtils;
import app.dialog.util.PrefsUtil;
import app.ui.grid.NumberGridView;
import app.ui.grid.TextGridView;

import com.vr9.cv62.tvl.PointDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.InputReturn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The board is the click listener for all 81 cell TextViews. Most mode flags live in PrefsUtil
 * rather than fields, so the host and this view share them through the same keys.
 */
public class Board extends RelativeLayout implements View.OnClickListener {

    public final String TAG = Board.class.getSimpleName();

    /**
     * Set by each constructor after chaining, so it is only non-null once construction has
     * finished.
     */
    public Context context;
    /**
     * Every listener is optional. Each call site checks for null before calling, so a host may
     * register any subset through the setters near the end.
     */
    public GameOverListener gameOverListener;
    public GameErrorListener gameErrorListener;
    public SignNumberListener signNumberListener;
    public SignNumberDefaultListener signNumberDefaultListener;
    public WipeChangeListener wipeChangeListener;
    public ReturnSignListener returnSignListener;
    /**
     * Location chosen while "tv_point_sign" is true. setCandidate, dimCandidates and point-mode
     * undo index smallGrids by it, apart from selectedRow/selectedColumn; saveSelection and
     * restoreSelection copy between the two pairs.
     */
    public int pointRow;
    public int pointColumn;
    /**
     * Undo stack, newest entry last. A "cell" entry keeps the text the cell had before a write; a
     * "small_cell" entry keeps the candidate slot that was toggled. Entries are also dropped by
     * handleResult after a wrong digit and by clearCellCandidates for the filled cell's candidate
     * toggles.
     */
    public List<InputReturn> inputHistory = new ArrayList<>();

    public Board(Context context) {
        // Chains to the three-argument constructor, where initViews builds the whole board.
        this(context, null);

        this.context = context;
    }

    public Board(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * initViews runs before the context field is assigned, so it must use its context parameter
     * rather than the field.
     */
    public Board(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Plays the AnimUtils flash once: a repeat count of 0 means a single run. highlightSameNumber
     * uses it on the selected cell when it is marked wrong.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void startFlash(View v) {
        ObjectAnimator flashAnimator;
        flashAnimator = AnimUtils.createFlash(v);
        flashAnimator.setRepeatCount(0);
        flashAnimator.start();
    }

    /**
     * Wrong entries so far. handleResult ends the game once it reaches
     * PointDetailActivity.maxErrors + 1; with maxErrors 3, the fourth wrong digit ends it.
     */
    public int errorCount;
    /**
     * blocks.get(i).get(j) is the 3x3 block in block-row i, block-column j. Its TextViews become
     * the cells.
     */
    public List<List<TextGridView>> blocks = new ArrayList<>();
    /**
     * cells.get(row).get(column) for rows and columns 0..8. Each cell carries view tags R.id.row,
     * R.id.column and the boolean R.id.isLoad, which marks a given digit that entry methods refuse
     * to overwrite.
     */
    public List<List<TextView>> cells;
    /**
     * Each player is prepared once in initViews and started only while the "sound_switch"
     * preference is true.
     */
    public MediaPlayer clickPlayer;
    public MediaPlayer successPlayer;
    public MediaPlayer errorPlayer;
    /**
     * Solution string read row-major: the digit for (row, column) is the character at row * 9 +
     * column.
     */
    public String answer;
    /**
     * Last clicked cell. It is null until the first click and again after loadGame or loadPuzzle;
     * fillCell, setCandidate and fillAnswer do nothing while it is null.
     */
    public TextView selectedCell;
    public int selectedRow;
    public int selectedColumn;
    /**
     * Candidate grids by row and column. smallGrids holds the same 81 grids flattened row-major,
     * so grid (row, column) is smallGrids.get(row * 9 + column). Within a grid, digit n sits at
     * slot ((n - 1) / 3, (n - 1) % 3).
     */
    public List<List<NumberGridView>> smallCellRows = new ArrayList<>();
    public List<NumberGridView> smallGrids;
    /**
     * ARGB strings passed to Color.parseColor. inputColor is for player digits and loadedColor for
     * givens. Text colour also records error state: a cell whose current colour equals the parsed
     * errorColor is treated as wrong by every highlight method.
     */
    public String errorColor = "#FFFF5B5B";
    public String normalColor = "#FFFFFFFF";
    public String inputColor = "#FFE5A246";
    public String loadedColor = "#FF8C5B0E";
    /**
     * highlightSameNumber adds one list of flagged cells per call that finds any. errorCells gets
     * the selected cell whenever it is flagged, and clearErrors reads errorCells at the same index
     * as each group. Both lists are created by loadPuzzle.
     */
    public List<List<TextView>> errorGroups;
    public List<TextView> errorCells;
    /**
     * Slot indexes 0..8 that the latest fillCell hid in the filled cell's candidate grid.
     * restoreHiddenCandidates shows them again at the current selected location.
     */
    public List<Integer> hiddenCandidates;

    /**
     * Reverts the newest inputHistory entry and then removes it. With an empty history it only
     * clears the "text" flag and notifies the default listener.
     */
    public void undo() {
        if (inputHistory.size() == 0 || inputHistory == null) {
            PrefsUtil.setBoolean("text", false);
            if (signNumberDefaultListener != null) {
                signNumberDefaultListener.onSignNumberDefault();
            }

        } else {
            // A "cell" entry puts the previous text back into that cell and leaves point mode. A
            // "small_cell" entry switches to point mode and toggles the candidate back.
            if (inputHistory.get(inputHistory.size() - 1).getKind().equals("cell")) {
                // Leaves point mode and notifies the host before repainting. Because the flag was
                // just cleared, the check below takes the selected-location branch unless the
                // listener set it again.
                PrefsUtil.setBoolean("tv_point_sign", false);
                if (returnSignListener != null) {
                    returnSignListener.onReturnSign();
                }
                // Writes back the saved earlier text, which may be empty, so undoing the first
                // digit in a cell empties it.
                cells.get(inputHistory.get(inputHistory.size() - 1).getBack_row()).get(inputHistory.get(inputHistory.size() - 1).getBack_column())
                        .setText(inputHistory.get(inputHistory.size() - 1).getBack_number() + "");
                // Repaints around the restored cell using its new text, before the selection
                // fields are moved to it.
                onCellSelected(inputHistory.get(inputHistory.size() - 1).getBack_row(), inputHistory.get(inputHistory.size() - 1).getBack_column());
                // Clears any candidate-grid highlight left from point mode.
                resetSmallBackgrounds();
                if (!PrefsUtil.getBoolean("tv_point_sign", false)) {
                    selectedCell = cells.get(inputHistory.get(inputHistory.size() - 1).getBack_row()).get(inputHistory.get(inputHistory.size() - 1).getBack_column());
                    selectedRow = inputHistory.get(inputHistory.size() - 1).getBack_row();
                    selectedColumn = inputHistory.get(inputHistory.size() - 1).getBack_column();
                } else {
                    selectedCell = cells.get(inputHistory.get(inputHistory.size() - 1).getBack_row()).get(inputHistory.get(inputHistory.size() - 1).getBack_column());
                    pointRow = inputHistory.get(inputHistory.size() - 1).getBack_row();
                    pointColumn = inputHistory.get(inputHistory.size() - 1).getBack_column();
                }
                PrefsUtil.setBoolean("text", false);
                if (signNumberDefaultListener != null) {
                    signNumberDefaultListener.onSignNumberDefault();
                }
            } else {
                // A candidate undo switches to point mode first, so the point location is the one
                // updated below.
                PrefsUtil.setBoolean("tv_point_sign", true);
                if (returnSignListener != null) {
                    returnSignListener.onReturnSign();
                }
                if (!PrefsUtil.getBoolean("tv_point_sign", false)) {
                    selectedCell = cells.get(inputHistory.get(inputHistory.size() - 1).getBack_row()).get(inputHistory.get(inputHistory.size() - 1).getBack_column());
                    selectedRow = inputHistory.get(inputHistory.size() - 1).getBack_row();
                    selectedColumn = inputHistory.get(inputHistory.size() - 1).getBack_column();
                } else {
                    selectedCell = cells.get(inputHistory.get(inputHistory.size() - 1).getBack_row()).get(inputHistory.get(inputHistory.size() - 1).getBack_column());
                    pointRow = inputHistory.get(inputHistory.size() - 1).getBack_row();
                    pointColumn = inputHistory.get(inputHistory.size() - 1).getBack_column();
                }
                // Repaints the row, column and block around that cell and highlights its candidate
                // grid before the slot is toggled.
                highlightSmallGrid(inputHistory.get(inputHistory.size() - 1).getBack_row(), inputHistory.get(inputHistory.size() - 1).getBack_column());
                // The flat index is row * 9 + column. Example: row 2, column 4 gives smallGrids
                // entry 22. The slot's visibility is toggled back, so undo reverses a show as well
                // as a hide made by setCandidate.
                TextView slot = smallGrids.get(inputHistory.get(inputHistory.size() - 1).getBack_row() * 9 + inputHistory.get(inputHistory.size() - 1).getBack_column()).getTextArrays().
                        get(inputHistory.get(inputHistory.size() - 1).getSmall_row()).get(inputHistory.get(inputHistory.size() - 1).getSmall_column());
                slot.setVisibility(slot.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
            // Removed only after the entry has been applied, since every step above reads it from
            // the end of the list.
            inputHistory.remove(inputHistory.size() - 1);
        }
    }

    /**
     * Chooses one of five drawables from the cell's place in its 3x3 block. Corners get lt, lb, rt
     * or rb, and edge or centre cells get bgcell. Example: row 6, column 2 gives 0 and 2, the
     * top-right corner, so rt; row 4, column 8 gives 1 and 2, so bgcell.
     */
    public final void setCellBackground(int row, int column, TextView cell, Drawable bgcl_lt, Drawable bgcl_lb, Drawable bgcl_rt, Drawable bgcl_rb, Drawable bgcell) {
        if (row % 3 == 0 && column % 3 == 0) {
            cell.setBackground(bgcl_lt);
        } else if (row % 3 == 2 && column % 3 == 0) {
            cell.setBackground(bgcl_lb);
        } else if (row % 3 == 0 && column % 3 == 2) {
            cell.setBackground(bgcl_rt);
        } else if (row % 3 == 2 && column % 3 == 2) {
            cell.setBackground(bgcl_rb);
        } else {
            cell.setBackground(bgcell);
        }
    }

    /**
     * Applies the same corner rule as setCellBackground to a candidate grid.
     */
    public final void setSmallCellBackground(int row, int column, NumberGridView grid, Drawable bg_s_lt, Drawable bg_s_lb, Drawable bg_s_rt, Drawable bg_s_rb, Drawable bg_sall) {
        if (row % 3 == 0 && column % 3 == 0) {
            grid.setBackground(bg_s_lt);
        } else if (row % 3 == 2 && column % 3 == 0) {
            grid.setBackground(bg_s_lb);
        } else if (row % 3 == 0 && column % 3 == 2) {
            grid.setBackground(bg_s_rt);
        } else if (row % 3 == 2 && column % 3 == 2) {
            grid.setBackground(bg_s_rb);
        } else {
            grid.setBackground(bg_sall);
        }
    }

    /**
     * Repaints all 81 cells around the filled cell at (row, column). Cells with the same text are
     * marked; other cells in its row, column or block get the light background; the rest are
     * plain. When isError is true, or a matching cell is already in error colour, those matches
     * turn red and are collected into one error group.
     */
    public final void highlightSameNumber(int row, int column, boolean isError) {
        String value = cells.get(row).get(column).getText().toString();

        // Collects this call's flagged cells. It is stored in errorGroups only if it ends up
        // non-empty.
        List<TextView> errorGroup = new ArrayList<>();


        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                TextView topCell = null;
                Drawable lt = null, lb = null, rt = null, rb = null, all = null;


                if (value.equals(cells.get(i).get(j).getText().toString())) {

                    // The selected cell always matches its own text. Its error state is shown by
                    // the flash and the error background, and its text is set to normalColor in
                    // both branches.
                    if (i == row && column == j) {
                        if (isError || cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {


                            startFlash(cells.get(i).get(j));
                            errorGroup.add(cells.get(i).get(j));
                            errorCells.add(cells.get(i).get(j));

                            lt = getResources().getDrawable(R.drawable.bg_cell_error_left_top);
                            lb = getResources().getDrawable(R.drawable.bg_cell_error_left_bottom);
                            rt = getResources().getDrawable(R.drawable.bg_cell_error_right_top);
                            rb = getResources().getDrawable(R.drawable.bg_cell_error_right_bottom);
                            all = getResources().getDrawable(R.drawable.bg_cell_select_error);


                            topCell = cells.get(i).get(j);
                        } else {


                            lt = getResources().getDrawable(R.drawable.bg_cell_select_left_top);
                            lb = getResources().getDrawable(R.drawable.bg_cell_select_left_bottom);
                            rt = getResources().getDrawable(R.drawable.bg_cell_select_right_top);
                            rb = getResources().getDrawable(R.drawable.bg_cell_select_right_bottom);
                            all = getResources().getDrawable(R.drawable.bg_select_cell);


                            topCell = cells.get(i).get(j);
                        }
                        setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
                        cells.get(i).get(j).setTextColor(Color.parseColor(normalColor));
                        continue;
                    } else if ((i == row || column == j) || ((i >= (row / 3) * 3 && i < (row / 3 + 1) * 3) && (j >= (column / 3) * 3 && j < (column / 3 + 1) * 3))) {

                        // A conflicting match keeps red text and joins the group. continue skips
                        // the background call at the end, so its old background stays.
                        if (isError || cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {

                            cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                            errorGroup.add(cells.get(i).get(j));
                            continue;
                        }

                        lt = getResources().getDrawable(R.drawable.bg_cell_input_left_top);
                        lb = getResources().getDrawable(R.drawable.bg_cell_input_left_bottom);
                        rt = getResources().getDrawable(R.drawable.bg_cell_input_right_top);
                        rb = getResources().getDrawable(R.drawable.bg_cell_input_right_bottom);
                        all = getResources().getDrawable(R.drawable.bg_cell_input_always);

                        topCell = cells.get(i).get(j);
                    } else {

                        // same number outside the related area
                        cells.get(i).get(j).setTextColor(Color.parseColor(
                                cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor) ? errorColor : normalColor));

                        lt = getResources().getDrawable(R.drawable.bg_cell_input_left_top);
                        lb = getResources().getDrawable(R.drawable.bg_cell_input_left_bottom);
                        rt = getResources().getDrawable(R.drawable.bg_cell_input_right_top);
                        rb = getResources().getDrawable(R.drawable.bg_cell_input_right_bottom);
                        all = getResources().getDrawable(R.drawable.bg_cell_input_always);


                        topCell = cells.get(i).get(j);
                    }
                } else {

                    // Different value outside the selected row and column. Inside the block it
                    // gets the light background, otherwise the plain one.
                    if (i != row && j != column) {

                        if ((boolean) cells.get(i).get(j).getTag(R.id.isLoad)) {
                            cells.get(i).get(j).setTextColor(Color.parseColor(loadedColor));
                        } else {
                            cells.get(i).get(j).setTextColor(Color.parseColor(cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor) ? errorColor : inputColor));
                        }

                        if ((i >= (row / 3) * 3 && i < (row / 3 + 1) * 3) && (j >= (column / 3) * 3 && j < (column / 3 + 1) * 3)) {

                            lt = getResources().getDrawable(R.drawable.bg_cell_up_left_top);
                            lb = getResources().getDrawable(R.drawable.bg_cell_up_left_bottom);
                            rt = getResources().getDrawable(R.drawable.bg_cell_up_right_top);
                            rb = getResources().getDrawable(R.drawable.bg_cell_up_right_bottom);
                            all = getResources().getDrawable(R.drawable.bg_cell_up_light);


                            topCell = cells.get(i).get(j);
                        } else {

                            lt = getResources().getDrawable(R.drawable.bg_cell_left_top);
                            lb = getResources().getDrawable(R.drawable.bg_cell_left_bottom);
                            rt = getResources().getDrawable(R.drawable.bg_cell_right_top);
                            rb = getResources().getDrawable(R.drawable.bg_cell_right_bottom);
                            all = getResources().getDrawable(R.drawable.bg_cell);


                            topCell = cells.get(i).get(j);
                        }
                    } else if (i == row && j == column) {

                        if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                            cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                        }

                        lt = getResources().getDrawable(R.drawable.bg_cell_select_left_top);
                        lb = getResources().getDrawable(R.drawable.bg_cell_select_left_bottom);
                        rt = getResources().getDrawable(R.drawable.bg_cell_select_right_top);
                        rb = getResources().getDrawable(R.drawable.bg_cell_select_right_bottom);
                        all = getResources().getDrawable(R.drawable.bg_select_cell);

                        topCell = cells.get(i).get(j);
                    } else {

                        if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                            cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                        } else {
                            cells.get(i).get(j).setTextColor(Color.parseColor((boolean) cells.get(i).get(j).getTag(R.id.isLoad) ? loadedColor : inputColor));
                        }

                        lt = getResources().getDrawable(R.drawable.bg_cell_up_left_top);
                        lb = getResources().getDrawable(R.drawable.bg_cell_up_left_bottom);
                        rt = getResources().getDrawable(R.drawable.bg_cell_up_right_top);
                        rb = getResources().getDrawable(R.drawable.bg_cell_up_right_bottom);
                        all = getResources().getDrawable(R.drawable.bg_cell_up_light);


                        topCell = cells.get(i).get(j);
                    }
                }


                setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
            }
        }

        // Only non-empty groups are stored, so clearErrors never walks an empty group.
        if (errorGroup.size() != 0) {
            errorGroups.add(errorGroup);
        }
    }

    /**
     * Runs once from the constructor. It prepares three sound players, adds nine blocks and maps
     * their 81 TextViews into cells, and adds 81 candidate grids and flattens them into
     * smallGrids. Every later method indexes these lists, so nothing works before this finishes.
     */
    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {

        // Each player is prepared synchronously from a raw resource. An IOException is only
        // printed, which leaves that player unprepared.
        clickPlayer = new MediaPlayer();

        try {

            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.click);

            clickPlayer.setDataSource(

                    fileDescriptor.getFileDescriptor(),

                    fileDescriptor.getStartOffset(),

                    fileDescriptor.getLength());

            fileDescriptor.close();

            clickPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }


        errorPlayer = new MediaPlayer();

        try {

            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.fill_failed);

            errorPlayer.setDataSource(

                    fileDescriptor.getFileDescriptor(),

                    fileDescriptor.getStartOffset(),

                    fileDescriptor.getLength());

            fileDescriptor.close();

            errorPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }


        successPlayer = new MediaPlayer();

        try {

            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.fill_success);

            successPlayer.setDataSource(

                    fileDescriptor.getFileDescriptor(),

                    fileDescriptor.getStartOffset(),

                    fileDescriptor.getLength());

            fileDescriptor.close();

            successPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }


        errorCount = 0;


        // 8dp padding on all sides, converted to pixels.
        int padding = DimenUtils.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);

        // Each block gets a generated id so RelativeLayout rules can refer to it. The first block
        // of a row goes below the first block of the row above; later blocks go right of their
        // left neighbour and align to its top, with 3dp gaps.
        for (int i = 0; i < 3; i++) {
            List<TextGridView> rowBlocks = new ArrayList<>();
            for (int j = 0; j < 3; j++) {

                TextGridView block = new TextGridView(context, attrs, defStyleAttr);
                block.setId(generateViewId());
                addView(block);


                LayoutParams blockParams = (LayoutParams) block.getLayoutParams();
                if (j == 0) {
                    if (i == 0) {
                        blockParams.addRule(ALIGN_PARENT_START);
                        blockParams.addRule(ALIGN_PARENT_LEFT);
                    } else {
                        // Only the first block of the row above is referenced, since each whole
                        // row of blocks is stored before the next row is built.
                        blockParams.addRule(BELOW, (i == 1) ? blocks.get(0).get(0).getId() : blocks.get(1).get(0).getId());
                        blockParams.topMargin = DimenUtils.dpToPx(context, 3);
                    }
                } else if (j == 1) {
                    blockParams.addRule(RIGHT_OF, rowBlocks.get(j - 1).getId());
                    blockParams.addRule(ALIGN_TOP, rowBlocks.get(j - 1).getId());
                    blockParams.leftMargin = DimenUtils.dpToPx(context, 3);
                } else {
                    blockParams.addRule(RIGHT_OF, rowBlocks.get(j - 1).getId());
                    blockParams.addRule(ALIGN_TOP, rowBlocks.get(j - 1).getId());
                    blockParams.leftMargin = DimenUtils.dpToPx(context, 3);
                }
                rowBlocks.add(block);
            }
            blocks.add(rowBlocks);
        }


        cells = new ArrayList<>();

        for (int row = 0; row < 9; row++) {
            List<TextView> rowCells = new ArrayList<>();
            for (int column = 0; column < 9; column++) {

                // Equivalent to row / 3. Example: row 7, column 4 gives block (2, 1) and in-block
                // position (7 - 6, 4 - 3) = (1, 1).
                int blockRow = (row < 3) ? 0 : ((row < 6) ? 1 : 2);
                int blockColumn = (column < 3) ? 0 : ((column < 6) ? 1 : 2);


                TextView cell = blocks.get(blockRow).get(blockColumn).getTextArrays().get(row - blockRow * 3).get(column - blockColumn * 3);

                // onClick and handleResult read these tags to recover the location from a clicked
                // view. isLoad starts false until loadPuzzle marks givens.
                cell.setTag(R.id.row, row);
                cell.setTag(R.id.column, column);

                cell.setTag(R.id.isLoad, false);

                cell.setBackground(getResources().getDrawable(R.drawable.bg_cell));
                cell.setTextColor(Color.parseColor(inputColor));

                // Every cell routes clicks to onClick below.
                cell.setOnClickListener(this);

                rowCells.add(column, cell);
            }
            cells.add(row, rowCells);
        }


        // The candidate grids are direct children of this layout with their own 9x9 chain of
        // rules, not nested in the blocks. Each grid is placed below the first grid of the
        // previous row or right of its left neighbour, with 3dp gaps and 3dp bottom padding.
        for (int i = 0; i < 9; i++) {
            List<NumberGridView> rowGrids = new ArrayList<>();
            for (int j = 0; j < 9; j++) {

                NumberGridView numberGridView = new NumberGridView(context, attrs, defStyleAttr);
                numberGridView.setId(generateViewId());

                int gridPadding = DimenUtils.dpToPx(context, 0);
                int gridBottomPadding = DimenUtils.dpToPx(context, 3);

                numberGridView.setPadding(gridPadding, gridPadding, gridPadding, gridBottomPadding);

                addView(numberGridView);


                LayoutParams gridParams = (LayoutParams) numberGridView.getLayoutParams();
                if (j == 0) {
                    if (i == 0) {
                        gridParams.addRule(ALIGN_PARENT_START);
                        gridParams.addRule(ALIGN_PARENT_LEFT);
                    } else {
                        NumberGridView gridAbove = null;
                        // For row i this picks smallCellRows.get(i - 1).get(0), the first grid of
                        // the row already built.
                        switch (i) {
                            case 1: {
                                gridAbove = smallCellRows.get(0).get(0);

                            }
                            break;
                            case 2: {
                                gridAbove = smallCellRows.get(1).get(0);

                            }
                            break;
                            case 3: {
                                gridAbove = smallCellRows.get(2).get(0);

                            }
                            break;
                            case 4: {
                                gridAbove = smallCellRows.get(3).get(0);

                            }
                            break;
                            case 5: {
                                gridAbove = smallCellRows.get(4).get(0);

                            }
                            break;
                            case 6: {
                                gridAbove = smallCellRows.get(5).get(0);

                            }
                            break;
                            case 7: {
                                gridAbove = smallCellRows.get(6).get(0);

                            }
                            break;
                            case 8: {
                                gridAbove = smallCellRows.get(7).get(0);

                            }
                            break;
                        }
                        gridParams.addRule(BELOW, gridAbove.getId());
                        gridParams.topMargin = DimenUtils.dpToPx(context, 3);
                    }
                } else if (j == 1) {
                    gridParams.addRule(RIGHT_OF, rowGrids.get(j - 1).getId());
                    gridParams.addRule(ALIGN_TOP, rowGrids.get(j - 1).getId());
                    gridParams.leftMargin = DimenUtils.dpToPx(context, 3);
                } else if (j == 2 || j == 3 || j == 4 || j == 5) {
                    gridParams.addRule(RIGHT_OF, rowGrids.get(j - 1).getId());
                    gridParams.addRule(ALIGN_TOP, rowGrids.get(j - 1).getId());
                    gridParams.leftMargin = DimenUtils.dpToPx(context, 3);
                } else if (j == 6) {
                    gridParams.addRule(RIGHT_OF, rowGrids.get(j - 1).getId());
                    gridParams.addRule(ALIGN_TOP, rowGrids.get(j - 1).getId());
                    gridParams.leftMargin = DimenUtils.dpToPx(context, 3);
                } else if (j == 7) {
                    gridParams.addRule(RIGHT_OF, rowGrids.get(j - 1).getId());
                    gridParams.addRule(ALIGN_TOP, rowGrids.get(j - 1).getId());
                    gridParams.leftMargin = DimenUtils.dpToPx(context, 3);
                } else {
                    gridParams.addRule(RIGHT_OF, rowGrids.get(j - 1).getId());
                    gridParams.addRule(ALIGN_TOP, rowGrids.get(j - 1).getId());
                    gridParams.leftMargin = DimenUtils.dpToPx(context, 3);
                }

                rowGrids.add(numberGridView);
            }
            smallCellRows.add(rowGrids);
        }


        // The index advances row-major, so grid (row, column) lands at row * 9 + column. Example:
        // row 3, column 5 is entry 32.
        smallGrids = new ArrayList<>();
        int index = 0;

        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                NumberGridView grid = smallCellRows.get(row).get(column);
                grid.setTag(R.id.row, row);
                grid.setTag(R.id.column, column);
                grid.setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                smallGrids.add(index, grid);
                index++;
            }
        }
    }

    /**
     * Writes a player digit into the selected cell unless it is a given. Steps: record undo, set
     * text, hide and remember the visible candidates, clear the cell's candidate state, paint it
     * selected, then let handleResult decide whether the game ends.
     */
    public void fillCell(String number) {
        if (selectedCell == null) {
            // Limits the no-selection toast to one per 500 ms. A second tap 300 ms after the first
            // returns silently.
            if (System.currentTimeMillis() - lastToastTime < 500) {
                return;
            }

            lastToastTime = System.currentTimeMillis();
            Toast.makeText(context, "请选择要输入的格子！", Toast.LENGTH_SHORT).show();
            return;
        }


        if (!(boolean) selectedCell.getTag(R.id.isLoad)) {
            // Saves the earlier text for undo. handleResult removes this entry again when the
            // digit is wrong.
            inputHistory.add(new InputReturn(selectedRow, selectedColumn, "cell", 0, 0, "" + selectedCell.getText().toString()));
            selectedCell.setText(number);
            selectedCell.setTextSize(22);

            // A new list on each fill, so restoreHiddenCandidates can only bring back the latest
            // fill's marks.
            hiddenCandidates = new ArrayList<>();

            // Slot i sits at (i / 3, i % 3): i = 7 is (2, 1), the mark for digit 8.
            for (int i = 0; i < 9; i++) {
                if (smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                    hiddenCandidates.add(i);
                    smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(i / 3).get(i % 3).setVisibility(INVISIBLE);
                }
            }


            // In point mode this first copies pointRow/pointColumn into the selection, so later
            // steps that read selectedRow/selectedColumn see that location. It also drops this
            // cell's candidate entries from inputHistory.
            clearCellCandidates();


            setCellBackground(selectedRow, selectedColumn, selectedCell,
                    getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                    getResources().getDrawable(R.drawable.bg_select_cell));

            // fillCell stores true under "remind" and fillAnswer stores false, so the host can
            // tell which path made the last entry.
            PrefsUtil.setBoolean("remind", true);
            if (handleResult()) {

                if (gameOverListener != null) {
                    gameOverListener.onGameOver();
                }
            }
        }
    }


    /**
     * Returns true when the entry is wrong. A text equal to the answer character at selectedRow *
     * 9 + selectedColumn returns false at once. Any other text returns true in every path, and the
     * scans only record which rule, if any, was also broken: 1 for a repeated value in the row, 2
     * in the column, 3 in the block (via checkBlock). handleResult resets the kind to 4
     * afterwards.
     */
    public final boolean checkCell(int row, int column) {

        if (cells.get(row).get(column).getText().toString().equals(String.valueOf(answer.charAt(selectedRow * 9 + selectedColumn)))) {
            return false;
        }


        // Looks for any pair of equal non-empty texts in the row, not only the new digit. break
        // leaves only the inner loop, so one pair per value i is enough to set kind 1.
        for (int i = 0; i < 9; i++) {
            String nowValue = cells.get(row).get(i).getText().toString();

            if (!TextUtils.isEmpty(nowValue)) {
                for (int j = i; j < 9; j++) {
                    if ((i != j) && nowValue.equals(cells.get(row).get(j).getText().toString())) {

                        Log.d(TAG, String.format("column error,value:%1$s in row:%2$d and column:%3$d", nowValue, row, column));
                        PrefsUtil.setInt("error_check_kind", 1);
                        break;
                    }
                }
            }
        }


        // A row conflict skips the column and block scans. 4 is the value read when the key is
        // unset.
        if (PrefsUtil.getInt("error_check_kind", 4) == 1) {
            return true;
        }


        for (int i = 0; i < 9; i++) {
            String nowValue = cells.get(i).get(column).getText().toString();

            if (!TextUtils.isEmpty(nowValue)) {
                for (int j = i; j < 9; j++) {
                    if ((i != j) && nowValue.equals(cells.get(j).get(column).getText().toString())) {

                        Log.d(TAG, String.format("row error,value:%1$s in row:%2$d and column:%3$d", nowValue, row, column));
                        PrefsUtil.setInt("error_check_kind", 2);
                        break;
                    }
                }
            }
        }


        // checkBlock runs only when neither the row nor the column had a pair, so at most one kind
        // is recorded per check.
        if (PrefsUtil.getInt("error_check_kind", 4) == 1 || PrefsUtil.getInt("error_check_kind", 4) == 2) {
            return true;
        } else {
            checkBlock(row, column);
        }

        return true;
    }

    /**
     * Checks the 3x3 block of the cell for a duplicate value.
     *
     * @param row
     * @param column
     */
    public final void checkBlock(int row, int column) {
        String nowValue = cells.get(row).get(column).getText().toString();


        int rowBegin = 0, columnBegin = 0, rowEnd = 0, columnEnd = 0;

        // Start of the 3x3 block containing the cell. Example: row 5, column 7 scans rows 3..5 and
        // columns 6..8.
        rowBegin = (row < 3) ? 0 : ((row < 6) ? 3 : 6);
        columnBegin = (column < 3) ? 0 : ((column < 6) ? 3 : 6);
        rowEnd = rowBegin + 3;
        columnEnd = columnBegin + 3;


        for (int i = rowBegin; i < rowEnd; i++) {
            for (int j = columnBegin; j < columnEnd; j++) {
                // Skips the cell itself, which always equals nowValue.
                if (i == row && j == column) continue;
                if (nowValue.equals(cells.get(i).get(j).getText().toString())) {

                    Log.d(TAG, String.format("section error,value:%1$s in row:%2$d and column:%3$d", nowValue, row, column));
                    PrefsUtil.setInt("error_check_kind", 3);
                    break;
                }
            }
        }
    }

    /**
     * Toggles the mark for digit number in the candidate grid at pointRow/pointColumn, although it
     * requires selectedCell to be non-null. It records an undo entry first, and undo toggles the
     * same slot back.
     */
    public void setCandidate(String number) {

        if (selectedCell == null) {
            return;
        }
        // Digit n maps to candidate slot n - 1 in a 3x3 grid. Example: 5 gives small row 1, small
        // column 1; 9 gives (2, 2). A non-numeric string makes Integer.parseInt throw.
        int smallRow = (Integer.parseInt(number) - 1) / 3;
        int smallColumn = (Integer.parseInt(number) - 1) % 3;

        // back_row/back_column hold the point location and small_row/small_column the slot. The
        // back text is empty because undo does not use it for candidate entries.
        inputHistory.add(new InputReturn(pointRow, pointColumn, "small_cell", smallRow, smallColumn, ""));

        // Digits 1..9 toggle their slot. Any other integer still adds the history entry above and
        // notifies the listener, but changes no slot.
        switch (Integer.parseInt(number)) {
            case 1: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(0).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(0).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(0).setVisibility(INVISIBLE);
            }
            break;
            case 2: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(1).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(1).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(1).setVisibility(INVISIBLE);
            }

            break;
            case 3: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(2).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(2).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(0).get(2).setVisibility(INVISIBLE);
            }
            break;
            case 4: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(0).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(0).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(0).setVisibility(INVISIBLE);
            }
            break;
            case 5: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(1).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(1).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(1).setVisibility(INVISIBLE);
            }
            break;
            case 6: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(2).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(2).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(1).get(2).setVisibility(INVISIBLE);
            }
            break;
            case 7: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(0).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(0).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(0).setVisibility(INVISIBLE);
            }
            break;
            case 8: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(1).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(1).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(1).setVisibility(INVISIBLE);
            }
            break;
            case 9: {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(2).getVisibility() == INVISIBLE)
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(2).setVisibility(VISIBLE);
                else
                    smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(2).get(2).setVisibility(INVISIBLE);
            }
            break;
        }
        if (signNumberListener != null) {
            signNumberListener.onSignNumber();
        }
    }


    public long lastToastTime = 0;

    /**
     * Runs after fillCell or fillAnswer writes the selected cell, taking its location from the
     * view tags. A wrong digit gives feedback, counts an error and returns true only once the
     * error limit is passed. A right digit updates highlights and returns true only when no cell
     * is empty. "finish_kind" is "mError" or "success" for the game-over listener.
     */
    public final boolean handleResult() {
        int row = (int) selectedCell.getTag(R.id.row);
        int column = (int) selectedCell.getTag(R.id.column);


        if (checkCell(row, column)) {

            // Vibrates for 400 ms through the application's system service when "vibrator_switch"
            // is on.
            if (PrefsUtil.getBoolean("vibrator_switch", false)) {
                ((Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400);
            }

            // The error sound plays only while the stored "error" count is below maxErrors and
            // sound is on.
            if (PrefsUtil.getInt("error", 0) < PointDetailActivity.maxErrors) {
                if (PrefsUtil.getBoolean("sound_switch", false)) {
                    errorPlayer.start();
                }
            }

            // Drops the wrong digit's undo entry, so undo steps back to the entry before it. The
            // wrong text itself stays until clearErrors.
            inputHistory.remove(inputHistory.size() - 1);

            errorCount++;
            if (gameErrorListener != null) {
                gameErrorListener.onGameError();
            }

            // Resets the kind that checkCell set, so the next check starts from the default.
            PrefsUtil.setInt("error_check_kind", 4);
            highlightSameNumber(row, column, true);
            // With maxErrors 3, counts 1 to 3 continue the game and the fourth error returns true.
            if (errorCount >= PointDetailActivity.maxErrors + 1) {
                PrefsUtil.setString("finish_kind", "mError");
                return true;
            }
        } else {

            PrefsUtil.setBoolean("text", true);
            if (signNumberDefaultListener != null) {
                signNumberDefaultListener.onSignNumberDefault();
            }

            PrefsUtil.setBoolean("wipe_change", false);
            if (wipeChangeListener != null) {
                wipeChangeListener.onWipeChange();
            }
            highlightSameNumber(row, column, false);

            // break leaves only the inner loop, but full stays false once any empty cell is seen.
            boolean full = true;
            for (int i = 0; i < cells.size(); i++) {
                List<TextView> rowCells = cells.get(i);
                for (int j = 0; j < rowCells.size(); j++) {
                    TextView cell = rowCells.get(j);
                    if (TextUtils.isEmpty(cell.getText().toString())) {
                        full = false;
                        break;
                    }
                }
            }
            // the fill sound plays only while the board is not yet full
            if (!full && PrefsUtil.getBoolean("sound_switch", false)) {
                successPlayer.start();
            }
            if (full) {
                PrefsUtil.setString("finish_kind", "success");
                return true;
            }
        }
        // Reached whenever the game continues, after either a right or a wrong entry.
        PrefsUtil.setString("finish_kind", "success");
        return false;
    }


    /**
     * Lists the visible marks of the current cell's grid: the selected location normally, the
     * point location in point mode. It returns slot indexes as strings, so digit 1 is "0" and
     * digit 9 is "8". It also sets "wipe_change" to whether any mark exists and notifies the
     * listener. With no marks it returns null rather than an empty list.
     */
    public List<String> getCandidates() {
        List<String> candidates = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            int smallRow = i / 3;
            int smallColumn = i % 3;
            if (!PrefsUtil.getBoolean("tv_point_sign", false)) {
                if (smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(smallRow).get(smallColumn).getVisibility() == VISIBLE) {
                    candidates.add(String.valueOf(i));
                }
            } else {
                if (smallGrids.get(pointRow * 9 + pointColumn).getTextArrays().get(smallRow).get(smallColumn).getVisibility() == VISIBLE) {
                    candidates.add(String.valueOf(i));
                }
            }
        }
        if (candidates.size() != 0) {
            PrefsUtil.setBoolean("wipe_change", true);
            if (wipeChangeListener != null) {
                wipeChangeListener.onWipeChange();
            }
            return candidates;
        } else {
            PrefsUtil.setBoolean("wipe_change", false);
            if (wipeChangeListener != null) {
                wipeChangeListener.onWipeChange();
            }
            return null;
        }
    }

    /**
     * Repaints the board for an empty selected cell. Cells in its row, column or block get the
     * light background and the rest the plain one. Text colour returns to loaded or input colour
     * unless the cell is red.
     */
    public final void highlightRelated(int row, int column) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                Drawable lt, lb, rt, rb, all;
                TextView topCell = null;


                // Cells outside the selected row and column: givens always get loadedColor, other
                // cells keep red or get inputColor.
                if (i != row && j != column) {

                    if ((boolean) cells.get(i).get(j).getTag(R.id.isLoad)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(loadedColor));
                    } else {
                        cells.get(i).get(j).setTextColor(Color.parseColor(cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor) ? errorColor : inputColor));
                    }
                } else if (i != row || j != column) {

                    if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                    } else {
                        cells.get(i).get(j).setTextColor(Color.parseColor((boolean) cells.get(i).get(j).getTag(R.id.isLoad) ? loadedColor : inputColor));
                    }
                }


                if (i == row && j == column) {

                    if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                    }


                    lt = getResources().getDrawable(R.drawable.bg_cell_select_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_select_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_select_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_select_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_select_cell);
                    topCell = cells.get(i).get(j);
                } else if ((i == row || column == j) || ((i >= (row / 3) * 3 && i < (row / 3 + 1) * 3) && (j >= (column / 3) * 3 && j < (column / 3 + 1) * 3))) {

                    lt = getResources().getDrawable(R.drawable.bg_cell_up_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_up_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_up_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_up_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_cell_up_light);

                    topCell = cells.get(i).get(j);
                } else {

                    lt = getResources().getDrawable(R.drawable.bg_cell_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_cell);

                    topCell = cells.get(i).get(j);
                }


                setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
            }
        }


        // Overrides the select background the loop just gave the selected cell, so an empty
        // selection ends with the "none" drawables.
        setCellBackground(row, column, cells.get(row).get(column),
                getResources().getDrawable(R.drawable.bg_cell_none_left_top),
                getResources().getDrawable(R.drawable.bg_cell_none_left_bottom),
                getResources().getDrawable(R.drawable.bg_cell_none_right_top),
                getResources().getDrawable(R.drawable.bg_cell_none_right_bottom),
                getResources().getDrawable(R.drawable.bg_cell_select_none));
    }


    /**
     * Restores a saved board from an 81-character row-major map where '0' is empty, the format
     * getMap writes. Whether a digit is a given is inferred from the cell's current text. A digit
     * landing on an empty cell is treated as player input; a digit landing on a filled cell
     * becomes a given. So loadPuzzle must have filled the givens first. Example: puzzle '0' and
     * map '3' at one index gives a player 3. A shorter map makes substring throw.
     */
    public void loadGame(String map) {
        PrefsUtil.getBoolean("is_Load_input", true);
        // Drops the selection before the cells change underneath it.
        if (selectedCell != null) {
            selectedCell = null;
        }
        if (TextUtils.isEmpty(map)) return;
        for (int row = 0; row < cells.size(); row++) { // 行
            List<TextView> rowCells = cells.get(row);
            for (int column = 0; column < rowCells.size(); column++) { // 列
                TextView cell = rowCells.get(column);
                String digit = map.substring(row * 9 + column, row * 9 + column + 1); // 先获取每一个格子到底是什么

                String color = inputColor;
                // An empty cell still gets loadedColor, which only shows if a digit is typed into
                // it before a recolour.
                if ("0".equals(digit)) {
                    cell.setText("");
                    cell.setTextSize(22);
                    cell.setTag(R.id.isLoad, false);
                    color = loadedColor;
                } else {
                    if (cell != null && cell.getText().toString().equals("")) {
                        cell.setText(digit);
                        cell.setTextSize(22);
                        cell.setTag(R.id.isLoad, false);
                        color = inputColor;
                    } else {
                        cell.setText(digit);
                        cell.setTextSize(22);
                        cell.setTag(R.id.isLoad, true);
                        color = loadedColor;
                    }
                }
                cell.setTextColor(Color.parseColor(color));
            }
        }
        // 重绘
        invalidate();

    }


    /**
     * Restores the candidates fillCell hid, then removes flagged entries. For each group, the
     * matching errorCells entry is emptied. Within the group, the selected cell gets normal
     * colour, the "none" background and empty text; every other cell drops back to loaded or input
     * colour. Both lists are then replaced, so the same errors are not cleared twice.
     */
    public void clearErrors() {
        restoreHiddenCandidates();
        if (errorGroups == null || errorGroups.size() == 0) {
            return;
        } else {
            for (int i = 0; i < errorGroups.size(); i++) {
                errorCells.get(i).setText("");    //delete error number

                for (int j = 0; j < errorGroups.get(i).size(); j++) {
                    // Only the cell currently selected is emptied. Other members of the group keep
                    // their text and only lose the red colour.
                    if (errorGroups.get(i).get(j).equals(selectedCell)) {

                        errorGroups.get(i).get(j).setTextColor(Color.parseColor(normalColor));
                        setCellBackground(selectedRow, selectedColumn, errorGroups.get(i).get(j),
                                getResources().getDrawable(R.drawable.bg_cell_none_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_none_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_none_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_none_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_select_none));
                        errorGroups.get(i).get(j).setText("");

                    } else {
                        errorGroups.get(i).get(j).setTextColor(Color.parseColor(
                                (boolean) errorGroups.get(i).get(j).getTag(R.id.isLoad) ? loadedColor : inputColor));
                        // 设置颜色初始值
                    }
                }
            }
            errorCells = new ArrayList<>();
            errorGroups = new ArrayList<>();
        }
    }


    /**
     * Chooses the repaint by the cell's content: empty cells get highlightRelated, filled cells
     * get highlightSameNumber without error marking. It stores "text" as false or true first and
     * notifies the default listener each time.
     */
    public final void onCellSelected(int row, int column) {


        if (TextUtils.isEmpty(cells.get(row).get(column).getText().toString())) {

            PrefsUtil.setBoolean("text", false);

            if (signNumberDefaultListener != null) {
                signNumberDefaultListener.onSignNumberDefault();
            }
            highlightRelated(row, column); // 高亮相关的
        } else {

            PrefsUtil.setBoolean("text", true);

            if (signNumberDefaultListener != null) {
                signNumberDefaultListener.onSignNumberDefault();
            }
            highlightSameNumber(row, column, false);
        }
    }


    /**
     * Loads a new puzzle from an 81-character row-major string, '0' meaning empty. It clears the
     * selection and creates new error lists before the empty-string check, so even an empty puzzle
     * resets them. Non-zero digits become givens; every cell gets loadedColor and a plain
     * background.
     */
    public void loadPuzzle(String puzzle) {
        if (selectedCell != null) {
            selectedCell = null;
        }
        errorGroups = new ArrayList<>();
        errorCells = new ArrayList<>();
        if (TextUtils.isEmpty(puzzle)) return;
        for (int row = 0; row < cells.size(); row++) { // 行
            List<TextView> rowCells = cells.get(row);
            for (int column = 0; column < rowCells.size(); column++) { // 列
                TextView cell = rowCells.get(column);
                String digit = puzzle.substring(row * 9 + column, row * 9 + column + 1); // 先获取每一个格子到底是什么

                if ("0".equals(digit)) {
                    cell.setText("");
                    cell.setTextSize(22);
                    cell.setTag(R.id.isLoad, false);
                } else {
                    cell.setText(digit);
                    cell.setTextSize(22);
                    cell.setTag(R.id.isLoad, true);
                }
                cell.setTextColor(Color.parseColor(loadedColor)); // 文字颜色
                setCellBackground(row, column, cell,
                        getResources().getDrawable(R.drawable.bg_cell_left_top),
                        getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                        getResources().getDrawable(R.drawable.bg_cell_right_top),
                        getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                        getResources().getDrawable(R.drawable.bg_cell)); // 背景
            }
        }
        // 重绘
        invalidate();
    }


    /**
     * Same repaint as highlightRelated, but for the stored selectedRow/selectedColumn, with the
     * selected cell ending on the "none" drawables.
     */
    public void refreshHighlight() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                Drawable lt, lb, rt, rb, all;
                TextView topCell = null;


                if (i != selectedRow && j != selectedColumn) {
                    if ((boolean) cells.get(i).get(j).getTag(R.id.isLoad)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(loadedColor));
                    } else {
                        cells.get(i).get(j).setTextColor(Color.parseColor(cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor) ? errorColor : inputColor));
                    }
                } else if (i != selectedRow || j != selectedColumn) {
                    if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                    } else {
                        cells.get(i).get(j).setTextColor(Color.parseColor((boolean) cells.get(i).get(j).getTag(R.id.isLoad) ? loadedColor : inputColor));
                    }
                }


                if (i == selectedRow && j == selectedColumn) {

                    if (cells.get(i).get(j).getCurrentTextColor() == Color.parseColor(errorColor)) {
                        cells.get(i).get(j).setTextColor(Color.parseColor(errorColor));
                    }

                    lt = getResources().getDrawable(R.drawable.bg_cell_select_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_select_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_select_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_select_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_select_cell);
                    topCell = cells.get(i).get(j);
                } else if ((i == selectedRow || selectedColumn == j) || ((i >= (selectedRow / 3) * 3 && i < (selectedRow / 3 + 1) * 3) && (j >= (selectedColumn / 3) * 3 && j < (selectedColumn / 3 + 1) * 3))) {

                    lt = getResources().getDrawable(R.drawable.bg_cell_up_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_up_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_up_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_up_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_cell_up_light);

                    topCell = cells.get(i).get(j);
                } else {

                    lt = getResources().getDrawable(R.drawable.bg_cell_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_cell_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_cell_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_cell_right_bottom);
                    all = getResources().getDrawable(R.drawable.bg_cell);

                    topCell = cells.get(i).get(j);
                }


                setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
            }
        }


        setCellBackground(selectedRow, selectedColumn, cells.get(selectedRow).get(selectedColumn),
                getResources().getDrawable(R.drawable.bg_cell_none_left_top),
                getResources().getDrawable(R.drawable.bg_cell_none_left_bottom),
                getResources().getDrawable(R.drawable.bg_cell_none_right_top),
                getResources().getDrawable(R.drawable.bg_cell_none_right_bottom),
                getResources().getDrawable(R.drawable.bg_cell_select_none));
    }

    /**
     * Point-mode repaint for the grid at (row, column). Its nine marks turn white and it gets the
     * select drawables, while other grids are reset. Board cells in the same row, column or block
     * get the light candidate drawables; others, and their grids, get plain drawables.
     * resetSmallTextColors undoes the white text.
     */
    public final void highlightSmallGrid(int row, int column) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                TextView topCell = null;
                Drawable lt, lb, rt, rb, all;
                if (i == row && j == column) {

                    for (int m = 0; m < 9; m++) {
                        smallGrids.get(i * 9 + j).getTextArrays().get(m / 3).get(m % 3).setTextColor(Color.WHITE);
                    }

                    setSmallCellBackground(i, j, smallGrids.get(i * 9 + j),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_left_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_left_bottom),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_right_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_right_bottom),
                            getResources().getDrawable(R.drawable.bg_small_cell_select));
                } else {

                    smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                }
                // The chosen cell always passes this test (i == row), so the board cell under its
                // grid gets the light candidate drawables while the grid keeps its select
                // background.
                if (i == row || j == column || ((i >= (row / 3) * 3 && i < (row / 3 + 1) * 3) && (j >= (column / 3) * 3 && j < (column / 3 + 1) * 3))) {

                    lt = getResources().getDrawable(R.drawable.bg_small_cell_up_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_small_cell_up_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm);
                    all = getResources().getDrawable(R.drawable.bg_small_cell_up);


                    topCell = cells.get(i).get(j);
                } else {

                    setCellBackground(i, j, cells.get(i).get(j),
                            getResources().getDrawable(R.drawable.bg_cell_left_top),
                            getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                            getResources().getDrawable(R.drawable.bg_cell_right_top),
                            getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                            getResources().getDrawable(R.drawable.bg_cell));
                    smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                    // Outside the related area both layers were just reset here, so the background
                    // call at the end is skipped.
                    continue;
                }


                setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
            }
        }
    }


    /**
     * Hint path: writes the answer digit into the selected cell if it is not a given. The
     * highlight is painted before the text changes. Because the written text equals the answer
     * character at the same index that checkCell compares, handleResult always takes the
     * right-digit branch here.
     */
    public void fillAnswer(String answer) {
        if (selectedCell == null) {

            return;
        }


        if (!(boolean) selectedCell.getTag(R.id.isLoad)) {
            PrefsUtil.setBoolean("text", true);

            if (signNumberDefaultListener != null) {
                signNumberDefaultListener.onSignNumberDefault();
            }
            highlightSameNumber(selectedRow, selectedColumn, false);
            // Records the text the cell had before the hint, so undo can remove the hint.
            inputHistory.add(new InputReturn(selectedRow, selectedColumn, "cell", 0, 0, "" + selectedCell.getText().toString()));
            selectedCell.setText(String.valueOf(answer.charAt(selectedRow * 9 + selectedColumn)));

            selectedCell.setTextSize(22);

            PrefsUtil.setBoolean("wipe_change", false);
            if (wipeChangeListener != null) {
                wipeChangeListener.onWipeChange();
            }

            setCellBackground(selectedRow, selectedColumn, selectedCell,
                    getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                    getResources().getDrawable(R.drawable.bg_select_cell));

            PrefsUtil.setBoolean("remind", false);
            if (handleResult()) {
                if (gameOverListener != null) {
                    gameOverListener.onGameOver();
                }
            }
        }
    }


    /**
     * Does nothing when the selected cell already has a digit. Otherwise it gives the selected
     * cell's grid the select drawables and lights the board cells in its row, column and block
     * with the light candidate drawables, without changing mark colours.
     */
    public void highlightSmallBlock() {
        if (!TextUtils.isEmpty(cells.get(selectedRow).get(selectedColumn).getText().toString())) {
            return;
        }
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                TextView topCell = null;
                Drawable lt, lb, rt, rb, all;


                if (i == selectedRow && j == selectedColumn) {

                    setSmallCellBackground(i, j, smallGrids.get(i * 9 + j),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_left_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_left_bottom),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_right_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_select_right_bottom),
                            getResources().getDrawable(R.drawable.bg_small_cell_select));
                } else {

                    smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                }
                if ((i == selectedRow || j == selectedColumn) || ((i >= (selectedRow / 3) * 3 && i < (selectedRow / 3 + 1) * 3) && (j >= (selectedColumn / 3) * 3 && j < (selectedColumn / 3 + 1) * 3))) {

                    lt = getResources().getDrawable(R.drawable.bg_small_cell_up_left_top);
                    lb = getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom);
                    rt = getResources().getDrawable(R.drawable.bg_small_cell_up_right_top);
                    rb = getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm);
                    all = getResources().getDrawable(R.drawable.bg_small_cell_up);


                    topCell = cells.get(i).get(j);
                } else {

                    setCellBackground(i, j, cells.get(i).get(j),
                            getResources().getDrawable(R.drawable.bg_cell_left_top),
                            getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                            getResources().getDrawable(R.drawable.bg_cell_right_top),
                            getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                            getResources().getDrawable(R.drawable.bg_cell));


                    smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                    continue;
                }


                setCellBackground(i, j, topCell, lt, lb, rt, rb, all);
            }
        }
    }


    /**
     * Puts every cell and grid back on the plain drawables. Filled cells get inputColor or
     * loadedColor by isLoad, which also clears red. onClick calls it first, so each highlight
     * starts from this state.
     */
    public void resetCellColors() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String nowValue = cells.get(i).get(j).getText().toString();
                if (!TextUtils.isEmpty(nowValue)) {
                    cells.get(i).get(j).setTextColor(Color.parseColor((boolean) cells.get(i).get(j).getTag(R.id.isLoad)
                            == false ? inputColor : loadedColor));

                }
                smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));

                setCellBackground(i, j, cells.get(i).get(j), getResources().getDrawable(R.drawable.bg_cell_left_top),
                        getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                        getResources().getDrawable(R.drawable.bg_cell_right_top),
                        getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                        getResources().getDrawable(R.drawable.bg_cell));
            }
        }
    }

    public int getErrorNumber() {
        return errorCount;
    }

    /**
     * Serialises the board row-major, writing "0" for an empty cell, in the format loadGame reads.
     * Example: a first row of 5 then empty then 3 starts the string "503".
     */
    public String getMap() {
        String map = "";
        for (int i = 0; i < cells.size(); i++) {
            List<TextView> rowCells = cells.get(i);
            for (int j = 0; j < rowCells.size(); j++) {
                TextView cell = rowCells.get(j);
                String text = cell.getText().toString();
                if (TextUtils.isEmpty(text) || text == "") {
                    text = "0";
                }
                map += text;
            }
        }
        return map;
    }

    // 保存小格子记号
    public String getSign() {
        String signs = "";
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    if (smallGrids.get(i * 9 + j).getTextArrays().get(k / 3).get(k % 3).getVisibility() == VISIBLE) {
                        signs = signs.equals("") ? signs : (signs + "-");
                        signs += (i * 9 + j) * 9 + k;
                    }
                }
            }
        }
        return signs;
    }

    public boolean hasNoSelection() {
        return selectedCell == null;
    }

    public void resetErrorCount() {
        errorCount = 0;
    }

    /**
     * Saves the selected cell location as the point location.
     */
    public void saveSelection() {
        pointColumn = selectedColumn;
        pointRow = selectedRow;
    }

    /**
     * Restores the selected cell location from the point location.
     */
    public void restoreSelection() {
        selectedColumn = pointColumn;
        selectedRow = pointRow;

    }

    /**
     * Clears the numbers of all small grids.
     */
    public void clearSmallCandidates() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int m = 0; m < 9; m++) {
                    smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                    if (smallGrids.get(i * 9 + j).getTextArrays().get(m / 3).get(m % 3).getVisibility() == VISIBLE) {
                        smallGrids.get(i * 9 + j).getTextArrays().get(m / 3).get(m % 3).setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Puts the text colour of every mark back to the smallCell_text colour, undoing the white set
     * by highlightSmallGrid and highlightCandidates.
     */
    public void resetSmallTextColors() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    smallGrids.get(i * 9 + j).getTextArrays().get(k / 3).get(k % 3).setTextColor(getResources().getColor(R.color.smallCell_text));
                }
            }
        }
    }

    /**
     * Highlights the small grid numbers of the selected cell.
     */
    public void highlightCandidates() {
        for (int i = 0; i < 9; i++) {
            smallGrids.get(selectedRow * 9 + selectedColumn).
                    getTextArrays().get(i / 3).get(i % 3).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Restores the normal color of the small grid numbers at the point location.
     */
    public void dimCandidates() {
        for (int i = 0; i < 9; i++) {
            smallGrids.get(pointRow * 9 + pointColumn).
                    getTextArrays().get(i / 3).get(i % 3).setTextColor(getResources().getColor(R.color.smallCell_text));
        }
    }

    /**
     * Plays the click sound and makes the clicked view selectedCell, then resets all colours. In
     * point mode, an empty cell becomes the point location, its grid is highlighted and the method
     * returns early. A filled cell only resets mark colours and clears "wipe_change", leaving
     * selectedRow/selectedColumn unchanged. Outside point mode the selection moves to the clicked
     * cell and getCandidates refreshes "wipe_change". Both non-returning paths end in
     * onCellSelected.
     */
    @Override
    public void onClick(View v) {

        if (PrefsUtil.getBoolean("sound_switch", false)) {
            clickPlayer.start();
        }

        PrefsUtil.getBoolean("is_Load_input", false);

        selectedCell = (TextView) v;

        resetCellColors();
        if (PrefsUtil.getBoolean("tv_point_sign", false)) {
            if (TextUtils.isEmpty(selectedCell.getText().toString())) {
                pointRow = (int) v.getTag(R.id.row);
                pointColumn = (int) v.getTag(R.id.column);

                if (signNumberListener != null) {
                    signNumberListener.onSignNumber();
                }

                resetSmallTextColors();
                highlightSmallGrid((int) v.getTag(R.id.row), (int) v.getTag(R.id.column));
                return;
            } else {
                resetSmallTextColors();

                PrefsUtil.setBoolean("wipe_change", false);
                if (wipeChangeListener != null) {
                    wipeChangeListener.onWipeChange();
                }
            }

        } else {
            resetSmallTextColors();
            selectedRow = (int) v.getTag(R.id.row);
            selectedColumn = (int) v.getTag(R.id.column);

            getCandidates();
        }


        onCellSelected((int) v.getTag(R.id.row), (int) v.getTag(R.id.column));
    }

    /**
     * clear cell and small grids
     */
    public void clearCellCandidates() {

        if (PrefsUtil.getBoolean("tv_point_sign", false)) {
            restoreSelection();
        }

        smallGrids.get(selectedRow * 9 + selectedColumn).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
        for (int i = 0; i < 9; i++) {
            if (smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(i / 3).get(i % 3).setVisibility(INVISIBLE);
            }
        }
        // Collects the history positions of "small_cell" entries for this location. They are
        // removed last-to-first, so earlier positions stay valid. Example: for positions [1, 4], 4
        // goes first; removing 1 first would shift the second entry to index 3.
        List<Integer> stalePositions = new ArrayList<>();

        if (inputHistory.size() != 0 && inputHistory != null) {
            int position = 0;
            for (InputReturn entry : inputHistory) {

                if (entry.getKind().equals("small_cell")) {
                    if (entry.getBack_row() == selectedRow && entry.getBack_column() == selectedColumn) {
                        stalePositions.add(position);
                    }
                }
                position++;
            }
        }
        if (stalePositions.size() != 0) {
            for (int k = stalePositions.size() - 1; k >= 0; k--) {
                // The int cast makes this call remove(int index) rather than remove(Object).
                inputHistory.remove((int) stalePositions.get(k));
            }
        }

    }


    public final void resetSmallBackgrounds() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                smallGrids.get(i * 9 + j).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));

            }
        }
    }

    /**
     * Shows again the slots fillCell hid, at the current selected location, so the selection must
     * still point at that cell. The list is then emptied, so a second call changes nothing.
     */
    public void restoreHiddenCandidates() {
        if (hiddenCandidates.size() != 0 && hiddenCandidates != null) {
            for (Integer slot : hiddenCandidates) {
                smallGrids.get(selectedRow * 9 + selectedColumn).getTextArrays().get(slot / 3).get(slot % 3).setVisibility(VISIBLE);
            }
            hiddenCandidates = new ArrayList<>();
        }
    }

    /**
     * Reads selectedCell directly, so a selection must exist; hasNoSelection tells callers whether
     * it does.
     */
    public boolean isSelectedFilled() {
        return !TextUtils.isEmpty(selectedCell.getText().toString());
    }

    /**
     * Expects the 81-character row-major solution that checkCell and fillAnswer index with row * 9
     * + column.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }


    /**
     * Lets a resumed game restore the count that handleResult compares with
     * PointDetailActivity.maxErrors + 1.
     */
    public void setErrorNumber(int errorNumber) {
        this.errorCount = errorNumber;
    }


    /**
     * Called by handleResult after every wrong digit, once errorCount has been incremented.
     */
    public interface GameErrorListener {
        void onGameError();
    }
    public void setGameError(GameErrorListener gameErrorListener) {
        this.gameErrorListener = gameErrorListener;
    }
    /**
     * Fired by fillCell and fillAnswer when handleResult returns true. The "finish_kind"
     * preference says whether the game ended by errors ("mError") or by a full board ("success").
     */
    public interface GameOverListener {
        void onGameOver();

    }
    public void setGameOverCallBack(GameOverListener listener) {
        this.gameOverListener = listener;
    }


    /**
     * Fired by undo right after it changes "tv_point_sign", so the host can update its mode.
     */
    public interface ReturnSignListener {
        void onReturnSign();
    }
    public void setReturnSign(ReturnSignListener listener) {
        this.returnSignListener = listener;
    }

    /**
     * Reverses getSign: each "-"-separated number n shows slot n % 9 of grid n / 9, so 103 shows
     * slot 4 (row 1, column 1) of grid 11. It only shows slots and never hides any. An empty
     * string returns at once, and a non-numeric part makes Integer.parseInt throw.
     */
    public void setSign (String signData) {
        String []signArray;
        if (signData.equals("")) {
            return;
        } else {
            signArray = signData.split("-");
        }
        if (signArray != null && signArray.length > 0) {
            for (int i = 0; i < signArray.length; i++) {
                smallGrids.get(Integer.parseInt(signArray[i]) / 9).getTextArrays().
                        get((Integer.parseInt(signArray[i]) % 9) / 3).get(Integer.parseInt(signArray[i]) % 9 % 3).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Fired by setCandidate after every toggle, and by onClick when point mode selects an empty
     * cell.
     */
    public interface SignNumberListener {
        void onSignNumber();
    }
    public void setSignNumber(SignNumberListener listener) {
        this.signNumberListener = listener;
    }
    /**
     * Fired each time the "text" preference is written: by undo, handleResult, onCellSelected and
     * fillAnswer.
     */
    public interface SignNumberDefaultListener {
        void onSignNumberDefault();
    }
    public void setSignNumberDefault(SignNumberDefaultListener listener ) {
        this.signNumberDefaultListener = listener;
    }
    /**
     * Fired each time "wipe_change" is written, by handleResult, getCandidates, fillAnswer and
     * onClick, so the listener can read the new value.
     */
    public interface WipeChangeListener {
        void onWipeChange();
    }
    public void setWipeChangeBack(WipeChangeListener listener) {
        this.wipeChangeListener = listener;
    }

}
