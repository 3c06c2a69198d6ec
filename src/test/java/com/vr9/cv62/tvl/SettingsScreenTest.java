/*
 * Robolectric tests of the settings screen opened from home. They check that the sound and
 * vibration switches are stored in PrefsUtil, that the rows start intents through the SDK, and
 * that the click sound plays only once sound is on. They also check that a more-app banner appears
 * when the bfy.moreAppPics property lists pictures, turns its pages on a timer, and stays closed
 * once dismissed. System properties decide the SDK's answers, so the @After method clears the one
 * a test sets.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.util.PrefsUtil;
import app.dialog.util.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Raised by the media info provider once for each data source a MediaPlayer looks up, which
     * counts the sounds played.
     */
    private int sounds;

    @After
    public void clearProperties() {
        // System properties are shared by the whole JVM, so clearing this one keeps the banner off
        // in the other tests.
        System.clearProperty("bfy.moreAppPics");
    }

    private static SettingActivity openSettings(MainActivity main) {
        // Resets the home screen's debounce, then takes the SettingActivity that the tap started.
        main.lastClickTime = 0;
        tap(main, R.id.iv_home_setting);
        return AppRun.next(main, SettingActivity.class);
    }

    /** Taps a row (past the screen's own 500 ms guard) and returns the intent it started. */
    private static Intent row(SettingActivity settings, int id) {
        settings.lastClickTime = 0;
        tap(settings, id);
        // getNextStartedActivity takes the intent off the queue, so each call sees only the intent
        // its own row started.
        return shadowOf(settings).getNextStartedActivity();
    }

    private void countSounds() {
        // MediaInfo(100, 0) gives each source a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @Test
    public void switchesAreStoredAndRowsAskTheSdk() {
        MainActivity main = AppRun.firstLaunch();
        SettingActivity settings = openSettings(main);
        // Both switches start on (first-run defaults): a tap turns each off and stores it.
        countSounds();
        // sb_rect drives sound_switch and sb_shock drives vibrator_switch, as the two asserts
        // below show.
        tap(settings, R.id.sb_rect);
        tap(settings, R.id.sb_shock);
        assertFalse(PrefsUtil.getBoolean("sound_switch", true));
        assertFalse(PrefsUtil.getBoolean("vibrator_switch", true));

        assertEquals("market://details?id=com.vr9.cv62.tvl", row(settings, R.id.rly_score).getDataString());
        assertEquals(Intent.ACTION_SEND, row(settings, R.id.rly_share).getAction());
        assertEquals("https://example.com/feedback", row(settings, R.id.rly_feedback).getDataString());
        assertEquals("https://example.com/more-apps", row(settings, R.id.rly_moreapp).getDataString());
        // Reset by hand because this tap is followed by AppRun.next rather than row.
        settings.lastClickTime = 0;
        tap(settings, R.id.rly_l_about);
        AppRun.next(settings, AboutActivity.class);
        tap(settings, R.id.iv_setting_close);
        assertTrue(settings.isFinishing());
        // With sound off, none of the taps above looked up a sound.
        assertEquals(0, sounds);

        // Reopened, both switches show off: a tap turns each on again, and the click sound plays.
        settings = openSettings(main);
        tap(settings, R.id.sb_rect);
        tap(settings, R.id.sb_shock);
        assertTrue(PrefsUtil.getBoolean("sound_switch", false));
        assertTrue(PrefsUtil.getBoolean("vibrator_switch", false));
        List<MediaPlayer> players = new ArrayList<>();
        // Records each player created from here on, so its state can be checked afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        row(settings, R.id.rly_score);
        // The count rises from 0 to exactly 1 once the score row is tapped with sound back on.
        assertEquals(1, sounds);
        // The click's player is released once it has played.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void moreAppBannerShowsAPagePerPictureUntilClosed() {
        MainActivity main = AppRun.firstLaunch();
        SettingActivity settings = openSettings(main);
        // With the property unset there are no pictures, so the banner stays gone.
        assertEquals(View.GONE, settings.banner_more.getVisibility());
        tap(settings, R.id.iv_setting_close);

        // "a,b" splits into two pictures, which gives two pages.
        System.setProperty("bfy.moreAppPics", "a,b");
        settings = openSettings(main);
        ViewGroup banner = settings.banner_more;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Each picture's rounding keeps its own radius when one of another size is made.
        RoundedCornersTransformation rounding = new RoundedCornersTransformation(settings, 6);
        String id = rounding.getId();
        new RoundedCornersTransformation(settings, 12);
        assertEquals(id, rounding.getId());
        View first = banner.getChildAt(0);
        // After one 3000 ms turn the second page is shown. After the next turn, (1 + 1) % 2 wraps
        // back to the first page.
        idle(3000);
        assertNotSame(first, banner.getChildAt(0));
        idle(3000);
        assertSame(first, banner.getChildAt(0));
        first.performClick();
        assertEquals("https://example.com/more-apps", shadowOf(settings).getNextStartedActivity().getDataString());

        // Closing hides both the banner and iv_ad. After the screen is reopened, the banner is
        // still gone and its close button is not shown.
        tap(settings, R.id.iv_close);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, settings.iv_ad.getVisibility());
        tap(settings, R.id.iv_setting_close);
        settings = openSettings(main);
        assertEquals(View.GONE, settings.banner_more.getVisibility());
        assertNull(find(settings, R.id.iv_close));
    }
}
