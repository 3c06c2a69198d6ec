/*
 * Checks the level select screen. A grade's grid lists 100 numbered tiles, and a rating saved in a
 * game shows as stars on its tile and in the grade's x/300 total. Results 101 and 102 from the
 * game close the screen or reload it. A banner ad shows only while ads are on, until its close is
 * tapped. The helpers build tiles straight from the grid's adapter, count visible stars and hand a
 * left game's result back to the screen. The third test writes ratings straight into the four
 * checkpoint tables to check each grade's colours and icons.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.idle;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    @After
    public void clearSdkAnswers() {
        System.clearProperty("bfy.showAd");
    }

    private static RecyclerView grid(ModeSelectActivity modeSelect) {
        // The short idle lets the first page lay out, whose child at index 0 is the grid.
        idle(100);
        return (RecyclerView) modeSelect.vp_mode_select.getChildAt(0);
    }

    /** The tile the grid's adapter makes for a position, laid out on screen or not. */
    @SuppressWarnings("unchecked")
    private static View tile(RecyclerView grid, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // Creating and binding a holder by hand reaches positions the grid has not laid out, such
        // as 99; it uses view type 0 for every position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String number(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    private static int starsShown(View tile) {
        int shown = 0;
        for (int id : new int[]{R.id.iv_star_one, R.id.iv_star_two, R.id.iv_star_three}) {
            shown += tile.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Stars count only while csl_play_always is visible, so an unrated tile counts 0 whatever
        // its star views say.
        return tile.findViewById(R.id.csl_play_always).getVisibility() == View.VISIBLE ? shown : 0;
    }

    /** Leaves the game by its pause dialog's button and hands its result to level select. */
    private static void leaveGame(ModeSelectActivity modeSelect, PointDetailActivity game, int button) {
        tap(game, R.id.iv_pause);
        // Zeroed so the game's debounce accepts the pause-dialog button right after the pause tap.
        game.lastClickTime = 0;
        tap(game, button);
        assertTrue(game.isFinishing());
        // receiveResult passes the game's intent and result code on as if the game had returned
        // them.
        shadowOf(modeSelect).receiveResult(game.getIntent(), shadowOf(game).getResultCode(), null);
    }

    @Test
    public void aLevelClearedWithTwoStarsShowsOnItsTileAndInTheTotals() {
        MainActivity main = AppRun.firstLaunch();
        ModeSelectActivity modeSelect = AppRun.openGrade(main, R.id.ll_home_start);
        assertEquals("入门模式", text(modeSelect, R.id.tv_mode_title));
        assertEquals("0/300", text(modeSelect, R.id.tv_mode_select_start_number));
        RecyclerView grid = grid(modeSelect);
        assertEquals(100, grid.getAdapter().getItemCount());
        for (int i = 0; i < 100; i++) {
            assertEquals(String.valueOf(i + 1), number(tile(grid, i), R.id.tv_item_checkpoint));
        }

        PointDetailActivity game = AppRun.openFirstLevel(modeSelect);
        assertEquals(1, game.getIntent().getIntExtra("id", 0));
        // Setting stars and saving directly gives level 1 a rating without playing it.
        game.stars = 2;
        game.saveStarRating();
        leaveGame(modeSelect, game, R.id.tv_dialog_pause_select_point);
        // 2/300: level 1's two stars are now counted in the grade total.
        assertEquals("2/300", text(modeSelect, R.id.tv_mode_select_start_number));
        View first = grid(modeSelect).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, starsShown(first));
        // A rated tile shows its level number in tv_item_checkpoint_write.
        assertEquals("1", number(first, R.id.tv_item_checkpoint_write));

        tap(modeSelect, R.id.iv_mode_select_return_home);
        assertTrue(modeSelect.isFinishing());
        // Resuming the home screen makes it read its totals again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("2/300", text(main, R.id.tv_main_start_start_number));
    }

    @Test
    public void leavingAGameForHomeClosesLevelSelect() {
        ModeSelectActivity modeSelect = AppRun.openGrade(AppRun.firstLaunch(), R.id.ll_home_master);
        leaveGame(modeSelect, AppRun.openFirstLevel(modeSelect), R.id.tv_dialog_pause_return_home);
        // Leaving for home returns 101, and level select finishes on it.
        assertTrue(modeSelect.isFinishing());
    }

    @Test
    public void eachGradesTilesShowItsClearedLevelsStarsAndOpenThem() {
        Checkpoint easy = new Checkpoint();
        CheckpointMedium medium = new CheckpointMedium();
        CheckpointHard hard = new CheckpointHard();
        CheckpointExpert expert = new CheckpointExpert();
        MainActivity main = AppRun.firstLaunch();
        // Stored as the game stores a rating: the row of the level's SNumber.
        easy.setStar(3);
        // Each grade gets one rated level, and the medium one is the last level, 100.
        easy.updateAll("SNumber=?", "5");
        medium.setStar(1);
        medium.updateAll("SNumber=?", "100");
        hard.setStar(2);
        hard.updateAll("SNumber=?", "2");
        expert.setStar(3);
        expert.updateAll("SNumber=?", "7");
        int[] tiles = {R.id.ll_home_start, R.id.ll_home_middle, R.id.ll_home_hard, R.id.ll_home_master};
        int[] levels = {5, 100, 2, 7};
        int[] stars = {3, 1, 2, 3};
        int[] icons = {R.mipmap.icon_star_item_pink, R.mipmap.icon_star_yellow, R.mipmap.icon_star_red, R.mipmap.icon_star_item_expert};
        // The four arrays below line up with the grades, easy to expert, by g.
        int[] colors = {R.color.text_easy, R.color.text_yellow, R.color.text_red, R.color.text_expert};
        int[] totals = {R.id.tv_main_start_start_number, R.id.tv_main_start_start_number_medium,
                R.id.tv_main_start_start_number_hard, R.id.tv_main_start_start_number_expert};
        for (int g = 0; g < 4; g++) {
            main.lastClickTime = 0;
            ModeSelectActivity modeSelect = AppRun.openGrade(main, tiles[g]);
            assertEquals(stars[g] + "/300", text(modeSelect, R.id.tv_mode_select_start_number));
            RecyclerView grid = grid(modeSelect);
            assertEquals(100, grid.getAdapter().getItemCount());
            // Positions count from 0, so level 5 is position 4.
            View cleared = tile(grid, levels[g] - 1);
            assertEquals(stars[g], starsShown(cleared));
            assertEquals(String.valueOf(levels[g]), number(cleared, R.id.tv_item_checkpoint_write));
            TextView write = cleared.findViewById(R.id.tv_item_checkpoint_write);
            // Each grade colours its level number with its own text colour.
            assertEquals(modeSelect.getResources().getColor(colors[g]), write.getCurrentTextColor());
            ImageView star = cleared.findViewById(R.id.iv_star_one);
            assertEquals(icons[g], shadowOf(star.getDrawable()).getCreatedFromResId());
            // An unrated neighbour: position levels[g] is the next level, but level 100 has none,
            // so position 98 (level 99) is used instead.
            View other = tile(grid, levels[g] == 100 ? 98 : levels[g]);
            assertEquals(View.VISIBLE, other.findViewById(R.id.csl_default).getVisibility());
            assertEquals(0, starsShown(other));

            tap(cleared.findViewById(R.id.csl_play_always));
            Intent level = shadowOf(modeSelect).getNextStartedActivity();
            // Tapping a rated tile starts the game with that level's number in the id extra.
            assertEquals(levels[g], level.getIntExtra("id", 0));
            // Back from the level with 102: the grade's own tables and tiles are read again.
            shadowOf(modeSelect).receiveResult(level, 102, null);
            assertEquals(stars[g] + "/300", text(modeSelect, R.id.tv_mode_select_start_number));
            assertEquals(stars[g], starsShown(tile(grid(modeSelect), levels[g] - 1)));
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            assertEquals(stars[g] + "/300", text(main, totals[g]));
        }
    }

    @Test
    public void bannerAdShowsWhileAdsAreOnUntilItsCloseIsTapped() {
        MainActivity main = AppRun.firstLaunch();
        ModeSelectActivity modeSelect = AppRun.openGrade(main, R.id.ll_home_middle);
        assertEquals(View.GONE, modeSelect.flt_ad.getVisibility());

        System.setProperty("bfy.showAd", "true");
        main.lastClickTime = 0;
        modeSelect = AppRun.openGrade(main, R.id.ll_home_middle);
        // With ads on, the banner is on screen.
        assertTrue(modeSelect.flt_ad.isShown());
        tap(modeSelect, R.id.iv_close);
        assertEquals(View.GONE, modeSelect.flt_ad.getVisibility());
        // The close button hides both the banner and itself.
        assertEquals(View.GONE, modeSelect.iv_close.getVisibility());

        main.lastClickTime = 0;
        modeSelect = AppRun.openGrade(main, R.id.ll_home_middle);
        // After the close, a new level select keeps the banner hidden even with ads still on.
        assertEquals(View.GONE, modeSelect.flt_ad.getVisibility());
    }
}
