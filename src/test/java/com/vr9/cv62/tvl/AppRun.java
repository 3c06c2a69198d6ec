package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Drives the app as a user would, from SplashActivity on, under Robolectric.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Robolectric's MediaPlayer prepares only sources it knows: every sound is a 100 ms clip. */
    public static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown view with this id in the topmost layer (dialog or screen) of the activity. */
    public static View find(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View view = content.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public static void tap(Activity activity, int id) {
        View view = find(activity, id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** Clicks and lets the click's posted work run (ButterKnife blocks clicks until then). */
    public static void tap(View view) {
        // Clicks of earlier tests must not count as fast double clicks.
        BaseActivity.lastClickTime = 0;
        view.performClick();
        idle(600);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    public static SplashActivity startSplash() {
        allowSounds();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(300);
        return splash;
    }

    /** Starts the activity the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A first launch: agree to privacy, confirm the permission dialog, grant, wait for the splash. */
    public static MainActivity firstLaunch() {
        SplashActivity splash = startSplash();
        tap(splash, R.id.tvKnow);
        tap(splash, R.id.tvKnow);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(1315, permissions, new int[]{0, 0});
        idle(1600);
        return next(splash, MainActivity.class);
    }

    /** From the home screen: the grade's tile (R.id.ll_home_start ...), then level select. */
    public static ModeSelectActivity openGrade(MainActivity main, int gradeTileId) {
        tap(main, gradeTileId);
        return next(main, ModeSelectActivity.class);
    }

    /** From level select: the first level's tile. */
    public static PointDetailActivity openFirstLevel(ModeSelectActivity modeSelect) {
        tap(modeSelect, R.id.csl_default);
        PointDetailActivity game = next(modeSelect, PointDetailActivity.class);
        idle(100);
        return game;
    }
}
