/*
 * Robolectric tests that play easy level one, plus helpers that PencilMarksTest reuses.
 * openEasyLevelOne drives the app from first launch to the level screen, level reads the puzzle
 * and its answer from LitePal, and cell turns an index 0..80 into a board cell. enter selects a
 * cell and taps a tile; wrongEntry searches the board for a blank cell and a wrong digit whose
 * conflict is of the kind asked for. The tests check filling, the wrong-entry messages and error
 * counter, the error dialog after the fourth mistake, and the star rules with what they store.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.RecordExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import app.dialog.util.MiscUtils;
import app.dialog.util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    /**
     * Ordered so that TILES[d - 1] is the tile for digit d.
     */
    static final int[] TILES = {R.id.tv_number_one, R.id.tv_number_two, R.id.tv_number_three, R.id.tv_number_four,
            R.id.tv_number_five, R.id.tv_number_six, R.id.tv_number_seven, R.id.tv_number_eight, R.id.tv_number_nine};

    static PointDetailActivity openEasyLevelOne() {
        // Runs first launch, then opens a grade with the home start button, then opens that
        // grade's first level.
        return AppRun.openFirstLevel(AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start));
    }

    static TextView cell(PointDetailActivity game, int index) {
        // The board holds rows of nine cells, so index 40 is row 4, column 4.
        return game.board.cells.get(index / 9).get(index % 9);
    }

    /** The level's puzzle (0 for a blank) and its answer, as stored in QuestionBank. */
    static String[] level(int id) {
        // A linear search over every stored level by id. It fails the test with an AssertionError
        // when no row matches.
        for (QuestionBank q : LitePal.findAll(QuestionBank.class)) {
            if (q.getId() == id) {
                return new String[]{MiscUtils.stripWrapper(q.getTitle()), MiscUtils.stripWrapper(q.getContent())};
            }
        }
        throw new AssertionError("no level " + id);
    }

    /** Selects the cell and taps the digit's tile (the game's own debounce reads the real clock). */
    static void enter(PointDetailActivity game, int index, int digit) {
        tap(cell(game, index));
        // The reset comes between the cell tap and the tile tap, so the tile tap is not swallowed
        // by the debounce.
        game.lastClickTime = 0;
        tap(game, TILES[digit - 1]);
    }

    /** A blank cell and a wrong digit for it that repeats a digit of its row (1), column (2), box (3) or none (4). */
    static int[] wrongEntry(PointDetailActivity game, String answer, int kind) {
        for (int i = 0; i < 81; i++) {
            // Skips any filled cell, whether it is a given or an entered digit.
            if (cell(game, i).getText().length() > 0) continue;
            for (int d = 1; d <= 9; d++) {
                // The answer's own digit is never wrong, so it is skipped.
                if (d == answer.charAt(i) - '0') continue;
                boolean row = false, col = false, box = false;
                for (int j = 0; j < 81; j++) {
                    if (!cell(game, j).getText().toString().equals("" + d)) continue;
                    row |= j / 9 == i / 9;
                    col |= j % 9 == i % 9;
                    // j/27 is the band of three rows and j%9/3 the stack of three columns. For
                    // example, index 30 (row 3, col 3) and index 40 (row 4, col 4) both have band
                    // 1 and stack 1, so they share a box.
                    box |= j / 27 == i / 27 && j % 9 / 3 == i % 9 / 3;
                }
                // Row is checked before column and column before box. A digit that clashes in both
                // its row and its column therefore counts as kind 1.
                int k = row ? 1 : col ? 2 : box ? 3 : 4;
                // Returns the first match, scanning cells in index order and digits upward within
                // each cell.
                if (k == kind) return new int[]{i, d};
            }
        }
        throw new AssertionError("no wrong entry of kind " + kind);
    }

    @Test
    public void playingEasyLevelOneFillsRightDigitsRejectsWrongOnesAndWinsWithStars() {
        PointDetailActivity game = openEasyLevelOne();
        String[] level = level(1);
        assertEquals("入门-1关", text(game, R.id.tv_detail_title));
        for (int i = 0; i < 81; i++) {
            // Givens show their digit and blanks show empty text.
            assertEquals(level[0].charAt(i) == '0' ? "" : "" + level[0].charAt(i), cell(game, i).getText().toString());
        }
        assertEquals("0/3", text(game, R.id.tv_detail_error_number));
        // 2100 ms of idle time makes the timer read 00:02.
        idle(2100);
        assertEquals("00:02", text(game, R.id.tv_timer));

        int first = level[0].indexOf('0');
        enter(game, first, level[1].charAt(first) - '0');
        assertEquals("" + level[1].charAt(first), cell(game, first).getText().toString());

        int[] wrong = wrongEntry(game, level[1], 1);
        enter(game, wrong[0], wrong[1]);
        assertEquals("本行已有该数字", text(game, R.id.tv_point_remind));
        assertEquals("1/3", text(game, R.id.tv_detail_error_number));
        assertEquals("" + wrong[1], cell(game, wrong[0]).getText().toString());
        // The wrong digit stays visible until 1000 ms pass; then the cell is cleared and the
        // reminder is removed.
        idle(1000);
        assertEquals("", cell(game, wrong[0]).getText().toString());
        assertNull(find(game, R.id.tv_point_remind));

        // Fills every remaining blank with its answer digit, including the cell whose wrong digit
        // was cleared. The final fill opens the success dialog, and with one error it shows three
        // stars.
        for (int i = 0; i < 81; i++) {
            if (cell(game, i).getText().length() == 0) enter(game, i, level[1].charAt(i) - '0');
        }
        ImageView star = (ImageView) find(game, R.id.iv_dialog_star_three);
        // Compares the resource id the third star's drawable was created from.
        assertEquals(R.mipmap.icon_star_right_o, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(3, LitePal.findAll(Checkpoint.class).get(0).getStar());
    }

    @Test
    public void wrongEntriesNameTheirColumnBoxOrNoneAndTheFourthOpensTheErrorDialog() {
        PointDetailActivity game = openEasyLevelOne();
        String answer = level(1)[1];
        String[] texts = {"本列已有该数字", "本宫已有该数字", "请重新推算该结果"};
        // Kinds 2, 3 and 4 raise the counter to 1/3, 2/3 and 3/3. The idle after each lets the
        // wrong digit clear; otherwise the next search would treat that cell as filled and count
        // its digit as a conflict.
        for (int kind = 2; kind <= 4; kind++) {
            int[] wrong = wrongEntry(game, answer, kind);
            enter(game, wrong[0], wrong[1]);
            assertEquals(texts[kind - 2], text(game, R.id.tv_point_remind));
            assertEquals(kind - 1 + "/3", text(game, R.id.tv_detail_error_number));
            idle(1000);
        }
        assertNull(find(game, R.id.tv_dialog_error_restart));
        // The fourth wrong entry, a row conflict, opens the error dialog.
        int[] wrong = wrongEntry(game, answer, 1);
        enter(game, wrong[0], wrong[1]);
        assertNotNull(find(game, R.id.tv_dialog_error_restart));
    }

    @Test
    public void starsFollowTheGradeRuleAreNeverLoweredAndAWonExpertLevelKeepsNoBoard() {
        PointDetailActivity game = openEasyLevelOne();
        // Set in advance so the stored expert record shows a time of 42.
        game.elapsedSeconds = 42;
        // grade, errors, stars
        int[][] cases = {{1, 5, 3}, {1, 6, 2}, {2, 6, 2}, {3, 7, 1}, {3, 4, 2}, {3, 6, 2}, {3, 3, 3},
                {4, 7, 1}, {4, 0, 3}};
        // Each case stores a grade and an error count and reopens the success dialog on the same
        // activity. Grade 1 gives 3 stars at 5 errors and 2 at 6; grade 3 gives 3 at 3 errors, 2
        // at 4 to 6, and 1 at 7.
        for (int[] c : cases) {
            PrefsUtil.setInt("gameGrade", c[0]);
            PrefsUtil.setInt("error", c[1]);
            game.openSuccessDialog();
            assertEquals("grade " + c[0] + ", " + c[1] + " errors", c[2], game.stars);
        }
        // Later cases earned fewer stars, yet the first stored Checkpoint and CheckpointHard rows
        // still hold 3.
        assertEquals(3, LitePal.findAll(Checkpoint.class).get(0).getStar());
        assertEquals(3, LitePal.findAll(CheckpointHard.class).get(0).getStar());
        // The grade 4 cases leave a RecordExpert row with title "0" and the preset 42 seconds.
        RecordExpert record = LitePal.findAll(RecordExpert.class).get(0);
        assertEquals("0", record.getTitle());
        assertEquals(42, record.getTime());
    }
}
