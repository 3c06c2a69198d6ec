/*
 * Checks that the hint buttons put the level's answer into the selected blank cell, both with ads
 * off and with ads on. With ads on, the second hint goes through a reward and the loading dialog.
 * PlayLevelTest supplies the opened easy level 1 and its puzzle and answer strings, indexed 0 and
 * 1.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.PencilMarksTest.press;
import static com.vr9.cv62.tvl.PlayLevelTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {
    @After
    public void adsOff() {
        System.clearProperty("bfy.showAd");
    }

    /** Selects the level's n-th blank cell, taps the hint button and checks the cell got its answer. */
    static void hint(PointDetailActivity game, String[] level, int n, int button) {
        int blank = -1;
        // Each pass finds the next '0' after the previous blank, so n = 0 gives the first blank
        // and n = 1 the second; for a puzzle starting 000 these are indexes 0 and 1.
        for (int i = 0; i <= n; i++) blank = level[0].indexOf('0', blank + 1);
        tap(cell(game, blank));
        press(game, button);
        assertEquals("" + level[1].charAt(blank), cell(game, blank).getText().toString());
    }

    @Test
    public void hintsFillTheSelectedCellWithItsAnswer() {
        PointDetailActivity game = PlayLevelTest.openEasyLevelOne();
        String[] level = PlayLevelTest.level(1);
        hint(game, level, 0, R.id.tv_point_reminder_two);
        hint(game, level, 1, R.id.tv_point_reminder_two);
        // Without ads, neither hint ever shows the loading dialog.
        assertFalse(ShadowDialog.getShownDialogs().contains(game.loadingDialog));
    }

    @Test
    public void withAdsOnTheSecondHintGoesThroughTheRewardAndStillFills() {
        System.setProperty("bfy.showAd", "true");
        PointDetailActivity game = PlayLevelTest.openEasyLevelOne();
        String[] level = PlayLevelTest.level(1);
        hint(game, level, 0, R.id.tv_point_reminder);
        assertFalse(ShadowDialog.getShownDialogs().contains(game.loadingDialog));
        hint(game, level, 1, R.id.tv_point_reminder_ad);
        // rewardShown and the loading dialog having been shown mark the reward path, and the
        // dialog is closed again once the hint has filled the cell.
        assertTrue(game.rewardShown);
        assertTrue(ShadowDialog.getShownDialogs().contains(game.loadingDialog));
        assertFalse(game.loadingDialog.isShowing());
    }
}
