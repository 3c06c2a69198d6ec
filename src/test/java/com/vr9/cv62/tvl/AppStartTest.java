/*
 * Checks app start-up under Robolectric. The first launch fills each of the four checkpoint tables
 * with 100 rows. A second splash start skips the privacy dialog and reaches the home screen
 * without adding rows. Starting with the splash ad on seeds the same tables. Refusing the privacy
 * terms twice finishes the splash. Each test starts from AppRun's helpers, which drive the splash
 * and main screens.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstLaunchSeedsTheLevelsAndALaterLaunchSkipsTheDialogs() {
        AppRun.firstLaunch();
        assertEquals(100, LitePal.findAll(Checkpoint.class).size());
        assertEquals(100, LitePal.findAll(CheckpointMedium.class).size());
        assertEquals(100, LitePal.findAll(CheckpointHard.class).size());
        assertEquals(100, LitePal.findAll(CheckpointExpert.class).size());
        // Index 99 is the last of the 100 rows, so its SNumber "100" shows the levels run from 1
        // up in the order findAll returns them.
        assertEquals("100", LitePal.findAll(Checkpoint.class).get(99).getSNumber());

        SplashActivity again = AppRun.startSplash();
        // No tvKnow view on the second start means the privacy dialog is not shown again.
        assertNull(find(again, R.id.tvKnow));
        // Idle time lets the splash move on by itself before the home screen is expected.
        idle(1600);
        AppRun.next(again, MainActivity.class);
        // Still 100 after the second launch, so seeding does not run twice.
        assertEquals(100, LitePal.findAll(Checkpoint.class).size());
    }

    @Test
    public void whenTheSplashAdRunsTheLevelsAreSeededToo() {
        System.setProperty("bfy.showAd", "true");
        System.setProperty("bfy.splashReport", "false");
        // The finally clears both properties even if the launch throws, so later tests start with
        // ads off.
        try {
            AppRun.firstLaunch();
        } finally {
            System.clearProperty("bfy.showAd");
            System.clearProperty("bfy.splashReport");
        }
        assertEquals(100, LitePal.findAll(CheckpointExpert.class).size());
    }

    @Test
    public void decliningPrivacyTwiceClosesTheApp() {
        SplashActivity splash = AppRun.startSplash();
        // Two refusals are tapped before the splash is expected to be finishing.
        tap(splash, R.id.tvNotKnow);
        tap(splash, R.id.tvNotKnow);
        assertTrue(splash.isFinishing());
    }
}
