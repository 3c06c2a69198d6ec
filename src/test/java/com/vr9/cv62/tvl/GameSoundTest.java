/*
 * Checks the game screen's sounds and vibration through Robolectric's MediaPlayer and Vibrator
 * shadows. After a first launch, the sound and vibration switches are on. Each player the game and
 * its board use then reaches a played state, and a wrong entry vibrates for 400 ms. Restarting and
 * destroying the screen put the players into END. With both switches turned off in settings, all
 * five players stay unplayed and the vibrator records 0.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.PauseRestoreTest.enter;
import static com.vr9.cv62.tvl.PauseRestoreTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.vr9.cv62.tvl.utils.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameSoundTest {
    static boolean played(MediaPlayer player) {
        State state = shadowOf(player).getState();
        // A short clip may already be over when checked, so PLAYBACK_COMPLETED counts as played
        // along with STARTED.
        return state == State.STARTED || state == State.PLAYBACK_COMPLETED;
    }

    private static long vibrated() {
        // Reads the milliseconds the shadow vibrator recorded; 0 means it was never asked to
        // vibrate.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds();
    }

    @Test
    public void withTheSwitchesOnTheGamePlaysItsSoundsAndAWrongEntryVibrates() {
        // The first launch turns both switches on.
        ModeSelectActivity levels = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start);
        tap(levels, R.id.csl_default);
        // The controller is kept so the test can pause, stop and destroy the screen at the end.
        ActivityController<PointDetailActivity> screen = Robolectric.buildActivity(PointDetailActivity.class,
                shadowOf(levels).getNextStartedActivity()).setup();
        PointDetailActivity game = screen.get();
        Board board = game.board;
        assertTrue(played(game.enterSound));
        // Cell (0,0) is blank in level 1, and 7 is accepted there, so the success sound plays and
        // nothing vibrates.
        tap(board.cells.get(0).get(0));
        assertTrue(played(board.clickPlayer));
        press(game, R.id.tv_number_seven);
        assertTrue(played(game.clickSound));
        assertTrue(played(board.successPlayer));
        assertEquals(0, vibrated());
        // 3 clashes with the 3 already in row 0, so the error player runs and the vibrator records
        // 400 ms.
        enter(game, 0, 1, 3);
        assertTrue(played(board.errorPlayer));
        assertEquals(400, vibrated());

        // A restart makes new players and releases the old ones; leaving releases the rest.
        MediaPlayer enter = game.enterSound;
        MediaPlayer click = game.clickSound;
        press(game, R.id.iv_pause);
        press(game, R.id.csl_restart);
        assertEquals(State.END, shadowOf(enter).getState());
        assertEquals(State.END, shadowOf(click).getState());
        screen.pause().stop().destroy();
        // After destroy, the players made by the restart and the board's click player are in END
        // too.
        for (MediaPlayer player : new MediaPlayer[]{game.enterSound, game.victorySound, board.clickPlayer}) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void switchedOffInSettingsTheGameIsSilentAndDoesNotVibrate() {
        MainActivity main = AppRun.firstLaunch();
        tap(main, R.id.iv_home_setting);
        SettingActivity settings = AppRun.next(main, SettingActivity.class);
        // One tap on each switch turns off the sound and vibration that the first launch turned
        // on.
        tap(settings, R.id.sb_rect);
        tap(settings, R.id.sb_shock);
        // Zeroed so the home tile's debounce accepts the next tap.
        main.lastClickTime = 0;
        PointDetailActivity game = AppRun.openFirstLevel(AppRun.openGrade(main, R.id.ll_home_start));
        // One correct and one wrong entry, so any sound or vibration still enabled would show up
        // below.
        enter(game, 0, 0, 7);
        enter(game, 0, 1, 3);
        for (MediaPlayer player : new MediaPlayer[]{game.enterSound, game.clickSound, game.board.clickPlayer,
                game.board.successPlayer, game.board.errorPlayer}) {
            assertFalse(played(player));
        }
        assertEquals(0, vibrated());
    }
}
