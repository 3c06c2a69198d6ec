/*
 * Robolectric tests reach the about screen the way a user does: a first launch, the settings icon
 * on the home screen, then the about row. The helpers return the about screen's controller, so a
 * test can pause and resume it after a row sends the user elsewhere and can read the data URI of
 * any activity a row starts. System properties set before opening the screens steer the update
 * check and the privacy red dot, and are cleared after each test.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dialog.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    /**
     * System properties outlive a test in the same JVM, so clearing them keeps a later test from
     * inheriting an update dialog or a red dot.
     */
    @After
    public void clearProperties() {
        System.clearProperty("bfy.update");
        System.clearProperty("bfy.PrivacyPolicy");
    }

    private static SettingActivity openSettings() {
        MainActivity main = AppRun.firstLaunch();
        tap(main, R.id.iv_home_setting);
        return AppRun.next(main, SettingActivity.class);
    }

    /** The about row: the about screen with its controller, to pause and resume it. */
    private static ActivityController<AboutActivity> openAbout(SettingActivity settings) {
        // This clears the settings screen's last-click time, so that opening the row again from
        // the same screen, as the red-dot test does, is not dropped as a repeat tap.
        settings.lastClickTime = 0;
        tap(settings, R.id.rly_l_about);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the about screen from the exact intent the settings
        // screen sent.
        return Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    /** A row that leaves the app, then the return to the about screen. */
    private static String leave(ActivityController<AboutActivity> about, int row) {
        tap(about.get(), row);
        String data = shadowOf(about.get()).getNextStartedActivity().getDataString();
        // Pausing and resuming stands in for coming back from the other app, which is when the
        // screen can refresh.
        about.pause().resume();
        return data;
    }

    /**
     * This asserts that the row opens the given page and that the page's back button finishes it.
     */
    private static void openAndGoBack(Activity about, int row, Class<? extends Activity> page) {
        tap(about, row);
        Activity opened = AppRun.next(about, page);
        tap(opened, R.id.iv_back);
        assertTrue(opened.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndItsRowsWork() {
        ActivityController<AboutActivity> controller = openAbout(openSettings());
        AboutActivity about = controller.get();
        assertEquals("数独", text(about, R.id.tv_about_title_en));
        assertEquals("版本 1.0/1", text(about, R.id.tv_about_version));
        // With no privacy property set, find returns null because the red dot is not shown.
        assertNull(find(about, R.id.iv_point));

        tap(about, R.id.rl_about_update);
        // ToastUtils shows its text in its own view of the toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("当前已是最新版本！", toast.getText().toString());
        assertEquals("https://example.com/agreement", leave(controller, R.id.rl_setting_invited));
        assertEquals("https://example.com/privacy", leave(controller, R.id.rl_test_google));
        openAndGoBack(about, R.id.rl_about_notice, AboutNoticeActivity.class);
        // The about screen was left for the notice page, so it is paused and resumed before the
        // next row is tapped.
        controller.pause().resume();
        openAndGoBack(about, R.id.rl_setting_score, ContactUsActivity.class);
        tap(about, R.id.iv_about_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateDialogClosesAndFreesTheRows() {
        System.setProperty("bfy.update", "ShowUpdateTypeUpdate");
        AboutActivity about = openAbout(openSettings()).get();
        // The check on opening shows the dialog at once.
        tap(about, R.id.iv_data_error_close);
        assertNull(find(about, R.id.btn_update));
        // Tapping the update row shows the dialog again; the second close then checks that it
        // closes the same way.
        tap(about, R.id.rl_about_update);
        tap(about, R.id.iv_data_error_close);
        assertNull(find(about, R.id.btn_update));
        // After both closes, the rows under the dialog still respond.
        openAndGoBack(about, R.id.rl_about_notice, AboutNoticeActivity.class);
    }

    @Test
    public void redDotShowsUntilThePrivacyRow() {
        System.setProperty("bfy.PrivacyPolicy", "2");
        SettingActivity settings = openSettings();
        assertNotNull(find(settings, R.id.iv_point));
        ActivityController<AboutActivity> controller = openAbout(settings);
        assertNotNull(find(controller.get(), R.id.iv_point));
        leave(controller, R.id.rl_test_google);
        // Visiting the privacy row hides the dot and stores the property's value under
        // HomeFragment_point.
        assertNull(find(controller.get(), R.id.iv_point));
        assertEquals("2", PrefsUtil.getString("HomeFragment_point", "0"));
        tap(controller.get(), R.id.iv_about_back);
        AboutActivity again = openAbout(settings).get();
        // The field is read directly because find skips hidden views and would return null.
        assertEquals(View.GONE, again.iv_point.getVisibility());
    }
}
