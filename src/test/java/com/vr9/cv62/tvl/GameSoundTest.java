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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameSoundTest {
    static boolean played(MediaPlayer player) {
        State state = shadowOf(player).getState();
        return state == State.STARTED || state == State.PLAYBACK_COMPLETED;
    }

    private static long vibrated() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds();
    }

    @Test
    public void withTheSwitchesOnTheGamePlaysItsSoundsAndAWrongEntryVibrates() {
        // The first launch turns both switches on.
        PointDetailActivity game = AppRun.openFirstLevel(AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_start));
        Board board = game.board;
        assertTrue(played(game.enterSound));
        tap(board.cells.get(0).get(0));
        assertTrue(played(board.clickPlayer));
        press(game, R.id.tv_number_seven);
        assertTrue(played(game.clickSound));
        assertTrue(played(board.successPlayer));
        assertEquals(0, vibrated());
        enter(game, 0, 1, 3);
        assertTrue(played(board.errorPlayer));
        assertEquals(400, vibrated());
    }

    @Test
    public void switchedOffInSettingsTheGameIsSilentAndDoesNotVibrate() {
        MainActivity main = AppRun.firstLaunch();
        tap(main, R.id.iv_home_setting);
        SettingActivity settings = AppRun.next(main, SettingActivity.class);
        tap(settings, R.id.sb_rect);
        tap(settings, R.id.sb_shock);
        main.lastClickTime = 0;
        PointDetailActivity game = AppRun.openFirstLevel(AppRun.openGrade(main, R.id.ll_home_start));
        enter(game, 0, 0, 7);
        enter(game, 0, 1, 3);
        for (MediaPlayer player : new MediaPlayer[]{game.enterSound, game.clickSound, game.board.clickPlayer,
                game.board.successPlayer, game.board.errorPlayer}) {
            assertFalse(played(player));
        }
        assertEquals(0, vibrated());
    }
}
