/*
 * Covers the game screen's mistake limit. Entering a digit that clashes with its row counts as a
 * mistake, and the mistake past the limit opens an error dialog. That dialog can continue,
 * restart, return home, open settings or go to level select. The tests reach level 1 through
 * AppRun and drive it with PauseRestoreTest's press, enter and reopen helpers. They check the
 * counter text, the board map against GIVENS and elapsedSeconds. The ad switch is a system
 * property, and the @After method clears it after each test.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static com.vr9.cv62.tvl.PauseRestoreTest.GIVENS;
import static com.vr9.cv62.tvl.PauseRestoreTest.enter;
import static com.vr9.cv62.tvl.PauseRestoreTest.press;
import static com.vr9.cv62.tvl.PauseRestoreTest.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {
    @After
    public void clearAds() {
        System.clearProperty("bfy.showAd");
    }

    /** Wrong digits: 3 repeats a digit of the first row. */
    private static void mistakes(PointDetailActivity game, int count) {
        for (int i = 0; i < count; i++) {
            // Row 0, column 1 is blank in GIVENS and row 0 already holds a 3, so each call counts
            // exactly one mistake.
            enter(game, 0, 1, 3);
        }
    }

    private static boolean errorDialogShown(PointDetailActivity game) {
        // The continue button exists only while the error dialog is up, so its presence stands for
        // the dialog.
        return find(game, R.id.csl_dialog_error_continue) != null;
    }

    @Test
    public void theFourthMistakeOpensTheErrorDialogAndLeavingItOffersMoreErrors() {
        MainActivity main = AppRun.firstLaunch();
        ModeSelectActivity levels = AppRun.openGrade(main, R.id.ll_home_start);
        tap(levels, R.id.csl_default);
        // The activity is built by hand rather than through AppRun so the test keeps the
        // controller and can drive pause, stop, restart and resume itself.
        ActivityController<PointDetailActivity> screen = Robolectric.buildActivity(PointDetailActivity.class,
                shadowOf(levels).getNextStartedActivity()).setup();
        PointDetailActivity game = screen.get();
        mistakes(game, 3);
        // With a limit of 3, three mistakes fill the counter to 3/3, but the dialog waits for a
        // fourth.
        assertEquals("3/3", text(game, R.id.tv_detail_error_number));
        assertFalse(errorDialogShown(game));
        mistakes(game, 1);
        assertTrue(errorDialogShown(game));
        // The open dialog must freeze the clock: 2 s of idle time leave elapsedSeconds unchanged.
        int stopped = game.elapsedSeconds;
        idle(2000);
        assertEquals(stopped, game.elapsedSeconds);
        // To settings and back, the game paused and resumed as the system does.
        press(game, R.id.tv_dialog_error_setting);
        AppRun.next(game, SettingActivity.class);
        screen.pause().stop();
        screen.restart().start().resume();
        idle(1000);
        // The clock stays stopped behind the open dialog.
        assertEquals(stopped, game.elapsedSeconds);

        press(game, R.id.csl_dialog_error_continue);
        assertFalse(errorDialogShown(game));
        // Continue leaves the board at the givens, so none of the wrong digits stayed on it.
        assertEquals(GIVENS, game.board.getMap());
        // The clock runs again after continue: 900 ms gives one tick, and 2000 ms more reach
        // stopped + 3.
        idle(900);
        assertEquals(stopped + 1, game.elapsedSeconds);
        idle(2000);
        assertEquals(stopped + 3, game.elapsedSeconds);

        mistakes(game, 1);
        assertTrue(errorDialogShown(game));
        press(game, R.id.tv_dialog_error_restart);
        assertFalse(errorDialogShown(game));
        // Restart resets the counter to 0 of the usual 3.
        assertEquals("0/3", text(game, R.id.tv_detail_error_number));
        assertEquals(GIVENS, game.board.getMap());

        mistakes(game, 4);
        press(game, R.id.tv_dialog_error_return_home);
        // 101 is the result for going home, and level select finishes when it receives it.
        assertEquals(101, shadowOf(game).getResultCode());
        levels.onActivityResult(0, 101, null);
        assertTrue(levels.isFinishing());
        // Zeroing lastClickTime keeps the home tile's debounce from swallowing this second tap.
        main.lastClickTime = 0;
        PointDetailActivity next = AppRun.openFirstLevel(AppRun.openGrade(main, R.id.ll_home_start));
        idle(1000);
        // The lost game is not restored; the first tick offers more errors, free with ads off.
        assertEquals(GIVENS, next.board.getMap());
        assertNull(find(next, R.id.iv_ad));
        press(next, R.id.btn_well_received);
        // Accepting the offer raises the limit from 3 to 5.
        assertEquals("0/5", text(next, R.id.tv_detail_error_number));
    }

    @Test
    public void theRaisedLimitAllowsFiveMistakesAndIsSavedWithTheGame() {
        ModeSelectActivity levels = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start);
        PointDetailActivity game = AppRun.openFirstLevel(levels);
        mistakes(game, 4);
        press(game, R.id.tv_dialog_error_select_point);
        // Select-point finishes the game; reopen hands its result to level select and opens level
        // 1 again.
        game = reopen(game, levels);
        idle(1000);
        // A second after reopening, the raised-limit offer is accepted, so five mistakes fit
        // without the dialog.
        press(game, R.id.btn_well_received);
        mistakes(game, 5);
        assertEquals("5/5", text(game, R.id.tv_detail_error_number));
        assertFalse(errorDialogShown(game));

        press(game, R.id.iv_pause);
        press(game, R.id.tv_dialog_pause_select_point);
        game = reopen(game, levels);
        // The 5/5 count survives leaving through the pause dialog, so the raised limit is saved
        // with the game.
        assertEquals("5/5", text(game, R.id.tv_detail_error_number));
        mistakes(game, 1);
        assertTrue(errorDialogShown(game));
        // Restart goes back to the usual limit.
        press(game, R.id.tv_dialog_error_restart);
        assertEquals("0/3", text(game, R.id.tv_detail_error_number));
    }

    @Test
    public void withAdsARewardRequestShowsTheLoadingDialogUntilTheAdAnswers() {
        System.setProperty("bfy.showAd", "true");
        ModeSelectActivity levels = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start);
        PointDetailActivity game = AppRun.openFirstLevel(levels);
        mistakes(game, 4);
        // With ads on, continue still closes the dialog and keeps the givens.
        press(game, R.id.csl_dialog_error_continue);
        assertFalse(errorDialogShown(game));
        assertEquals(GIVENS, game.board.getMap());
        mistakes(game, 1);
        press(game, R.id.tv_dialog_error_select_point);
        game = reopen(game, levels);
        idle(1000);
        assertNotNull(find(game, R.id.iv_ad));
        // Before the offer is accepted, the latest dialog is not the loading dialog.
        assertNotSame(game.loadingDialog, ShadowDialog.getLatestDialog());
        press(game, R.id.btn_well_received);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertSame(game.loadingDialog, loading);
        assertEquals("loading...", ((TextView) loading.findViewById(R.id.waiting_tv)).getText().toString());
        // The loading dialog was shown with its text and is closed again once the reward answered,
        // and the limit is raised to 5.
        assertFalse(loading.isShowing());
        assertEquals("0/5", text(game, R.id.tv_detail_error_number));
    }
}
