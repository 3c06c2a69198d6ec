/*
 * Checks the home screen. It shows an empty 0/300 total per grade, and each grade tile opens level
 * select with its title and saves gameGrade. The settings button opens settings, and the question
 * banks are seeded once from the assets. Back exits only on a second press within two seconds. The
 * update and invite dialogs follow system properties. launchAgain reaches home on a later start,
 * and @After clears those properties so no dialog reaches the next test.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;
import com.vr9.cv62.tvl.bean.QuestionBankHard;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.util.MiscUtils;
import app.dialog.util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * TILES, TOTALS and TITLES are parallel arrays indexed by grade minus 1.
     */
    private static final int[] TILES = {R.id.ll_home_start, R.id.ll_home_middle, R.id.ll_home_hard, R.id.ll_home_master};
    private static final int[] TOTALS = {R.id.tv_main_start_start_number, R.id.tv_main_start_start_number_medium,
            R.id.tv_main_start_start_number_hard, R.id.tv_main_start_start_number_expert};
    private static final String[] TITLES = {"入门模式", "中级模式", "困难模式", "大师模式"};

    @After
    public void clearSdkAnswers() {
        System.clearProperty("bfy.update");
        System.clearProperty("bfy.activeWindow");
    }

    /** A later launch, straight to the home screen. */
    private static MainActivity launchAgain() {
        SplashActivity splash = AppRun.startSplash();
        idle(1600);
        return AppRun.next(splash, MainActivity.class);
    }

    @Test
    public void homeShowsEmptyTotalsAndOpensEachGradeAndSettings() {
        MainActivity main = AppRun.firstLaunch();
        for (int grade = 1; grade <= 4; grade++) {
            // 0/300 is no stars out of 3 for each of the 100 levels.
            assertEquals("0/300", text(main, TOTALS[grade - 1]));
            main.lastClickTime = 0; // the tiles' 500 ms guard reads the wall clock
            ModeSelectActivity modeSelect = AppRun.openGrade(main, TILES[grade - 1]);
            // The tile stores its grade, 1 to 4, in prefs under gameGrade.
            assertEquals(grade, PrefsUtil.getInt("gameGrade", 0));
            assertEquals(TITLES[grade - 1], text(modeSelect, R.id.tv_mode_title));
        }
        main.lastClickTime = 0;
        tap(main, R.id.iv_home_setting);
        AppRun.next(main, SettingActivity.class);
    }

    @Test
    public void questionBanksAreSeededOnceFromTheAssets() {
        AppRun.firstLaunch();
        // The second launch must not add rows, so each bank still holds 100.
        launchAgain();
        Class<?>[] banks = {QuestionBank.class, QuestionBankMedium.class, QuestionBankHard.class, QuestionBankExpert.class};
        for (Class<?> bank : banks) {
            assertEquals(bank.getSimpleName(), 100, LitePal.findAll(bank).size());
        }
        QuestionBankHard first = LitePal.findAll(QuestionBankHard.class).get(0);
        QuestionBankExpert last = LitePal.findAll(QuestionBankExpert.class).get(99);
        // Title and content keep the quotes of the parse; the game strips them.
        assertTrue(first.getTitle(), first.getTitle().matches("\"[0-9]{81}\""));
        // stripWrapper removes the quotes, leaving an answer of 81 digits from 1 to 9.
        assertTrue(MiscUtils.stripWrapper(last.getContent()).matches("[1-9]{81}"));
        // Ids 1 and 100 show that each table's rows are numbered from 1.
        assertEquals(1, first.getId());
        assertEquals(100, last.getId());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity main = AppRun.firstLaunch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The app reads the wall clock: a first press 2.1 s ago is too old to count.
        main.lastBackPressTime -= 2100;
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateAndInviteDialogsFollowTheSdk() {
        System.setProperty("bfy.update", "ShowUpdateTypeUpdate");
        System.setProperty("bfy.activeWindow", "ShowActiveWindowTypeShare");
        MainActivity main = AppRun.firstLaunch();
        assertNotNull(find(main, R.id.btn_update));
        // Closing the optional update dialog removes it.
        tap(main, R.id.iv_data_error_close);
        assertNull(find(main, R.id.btn_update));
        tap(main, R.id.btn_share);
        // Sharing closes the invite dialog and starts an ACTION_SEND intent.
        assertNull(find(main, R.id.btn_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        System.setProperty("bfy.update", "ShowUpdateTypeForceUpdate");
        System.clearProperty("bfy.activeWindow");
        main = launchAgain();
        // A forced update hides its close button, and even a tap on it leaves the dialog up.
        View close = main.findViewById(R.id.iv_data_error_close);
        assertEquals(View.GONE, close.getVisibility());
        tap(close);
        assertNotNull(find(main, R.id.btn_update));
        tap(main, R.id.btn_update);
        // The update button opens an ACTION_VIEW intent, and the forced dialog stays after it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertNotNull(find(main, R.id.btn_update));
    }
}
