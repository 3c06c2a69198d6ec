/*
 * Checks pausing, saving and restoring a game. The pause dialog stops the timer. Leaving to level
 * select saves the board, pencil marks, mistake count and time, and reopening the level restores
 * them with a toast. Restart clears all of these, and a won level opens fresh. The press, enter
 * and reopen helpers and GIVENS here are shared with the other game tests.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.util.MiscUtils;

@RunWith(RobolectricTestRunner.class)
public class PauseRestoreTest {
    /** Easy level 1. */
    static final String GIVENS = "000345081080670935005008040150409070603001090042000060209004803800000009004090627";

    /** The game screen keeps its own 500 ms debounce on the real clock. */
    static void press(PointDetailActivity game, int id) {
        game.lastClickTime = 0;
        tap(game, id);
    }

    /** Selects the cell and taps the digit's tile; a wrong one is cleared after a second. */
    static void enter(PointDetailActivity game, int row, int column, int digit) {
        tap(game.board.cells.get(row).get(column));
        press(game, game.numberViews.get(digit - 1).getId());
        // The idle lets the screen handle the entry before the test goes on.
        idle(500);
    }

    /**
     * Puts a pencil mark of the digit in the cell; marks end up in board.getSign() rather than the
     * map.
     */
    private static void mark(PointDetailActivity game, int row, int column, int digit) {
        tap(game.board.cells.get(row).get(column));
        press(game, R.id.tv_point_sign);
        press(game, game.numberViews.get(digit - 1).getId());
        press(game, R.id.tv_point_sign_on);
    }

    /** Hands the left game's result to level select and opens the level again. */
    static PointDetailActivity reopen(PointDetailActivity game, ModeSelectActivity levels) {
        assertTrue(game.isFinishing());
        // Passing the game's result code on lets level select react to it before the level opens
        // again.
        levels.onActivityResult(0, shadowOf(game).getResultCode(), null);
        idle(100);
        return AppRun.openFirstLevel(levels);
    }

    private static PointDetailActivity leaveAndReopen(PointDetailActivity game, ModeSelectActivity levels) {
        press(game, R.id.iv_pause);
        press(game, R.id.tv_dialog_pause_select_point);
        return reopen(game, levels);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text of the latest toast's message view, or null when no toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pauseDialogStopsTheTimerAndLeavingSavesTheGameForTheNextVisit() {
        ModeSelectActivity levels = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start);
        PointDetailActivity game = AppRun.openFirstLevel(levels);
        idle(2000);
        // Two idle seconds from the start of the level read as 00:02.
        assertEquals("00:02", text(game, R.id.tv_timer));
        enter(game, 0, 0, 7);
        enter(game, 0, 1, 3);
        mark(game, 0, 2, 2);
        press(game, R.id.iv_pause);
        assertNotNull(find(game, R.id.csl_pause_continue));
        // With the pause dialog up, 3 s of idle leave the timer text at the stopped value.
        int stopped = game.elapsedSeconds;
        idle(3000);
        assertEquals(MiscUtils.formatDuration(stopped), text(game, R.id.tv_timer));
        press(game, R.id.csl_pause_continue);
        // Continue restarts the clock, and 400 ms are enough for the next tick to show.
        idle(400);
        assertEquals(MiscUtils.formatDuration(stopped + 1), text(game, R.id.tv_timer));

        String map = game.board.getMap();
        press(game, R.id.iv_pause);
        int time = game.elapsedSeconds;
        press(game, R.id.tv_dialog_pause_select_point);
        // 102 is the result for going back to level select.
        assertEquals(102, shadowOf(game).getResultCode());
        PointDetailActivity again = reopen(game, levels);
        assertEquals("已恢复历史填充进度！", toast());
        assertEquals(map, again.board.getMap());
        assertEquals("19", again.board.getSign());
        // 1/3: the 3 entered at (0,1) counted as one mistake and was saved.
        assertEquals("1/3", text(again, R.id.tv_detail_error_number));
        idle(1000);
        // The saved time carries over: one idle second adds one to it.
        assertEquals(MiscUtils.formatDuration(time + 1), text(again, R.id.tv_timer));

        press(again, R.id.iv_pause);
        press(again, R.id.tv_dialog_pause_setting);
        AppRun.next(again, SettingActivity.class);

        mark(again, 1, 0, 4);
        press(again, R.id.iv_pause);
        press(again, R.id.csl_restart);
        // Restart brings back the givens, no marks, no mistakes and 00:00.
        assertEquals(GIVENS, again.board.getMap());
        assertEquals("", again.board.getSign());
        assertEquals("0/3", text(again, R.id.tv_detail_error_number));
        assertEquals("00:00", text(again, R.id.tv_timer));
        // Undo has nothing of the old game to step back to.
        again.lastClickTime = 0;
        tap(((ViewGroup) again.tv_point_wipe.getParent()).getChildAt(0));
        assertEquals("", again.board.getSign());
        // The control shown by tv_point_sign_on stays hidden after the undo tap.
        assertFalse(again.tv_point_sign_on.isShown());

        press(again, R.id.iv_pause);
        press(again, R.id.tv_dialog_pause_return_home);
        assertTrue(again.isFinishing());
        // Return home leaves with 101.
        assertEquals(101, shadowOf(again).getResultCode());
    }

    @Test
    public void eachLeaveUpdatesTheSavedGameAndAWonLevelOpensFresh() {
        ModeSelectActivity levels = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start);
        PointDetailActivity game = AppRun.openFirstLevel(levels);
        enter(game, 0, 0, 7);
        game = leaveAndReopen(game, levels);
        enter(game, 0, 1, 9);
        String map = game.board.getMap();
        game = leaveAndReopen(game, levels);
        assertEquals(map, game.board.getMap());

        String answer = game.board.answer;
        // Filling every blank of the saved map from board.answer wins the level; i / 9 and i % 9
        // give row and column, so index 10 is row 1, column 1.
        for (int i = 0; i < 81; i++) {
            if (map.charAt(i) == '0') {
                enter(game, i / 9, i % 9, answer.charAt(i) - '0');
            }
        }
        assertTrue(GameSoundTest.played(game.victorySound));
        press(game, R.id.tv_dialog_success_select_point);
        // 102 makes level select reload, and the next visit must show the givens because the won
        // game is not restored.
        levels.onActivityResult(0, 102, null);
        idle(100);
        int toasts = ShadowToast.shownToastCount();
        tap(levels, R.id.csl_play_always);
        game = AppRun.next(levels, PointDetailActivity.class);
        idle(100);
        assertEquals(GIVENS, game.board.getMap());
        // No new toast was shown, so nothing was restored.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
