/*
 * Robolectric tests of pencil-mark mode on easy level one. The player selects a blank cell,
 * switches mark mode on and taps digit tiles; that adds candidates to the cell's small grid, dims
 * the marked tiles, and lets the wipe button and undo take the marks away. The helpers reset the
 * activity's lastClickTime before a tap, so the game's click debounce never drops quick presses.
 * The puzzle comes from PlayLevelTest.level, and cells are reached through PlayLevelTest's cell
 * and enter helpers.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppRun.find;
import static com.vr9.cv62.tvl.AppRun.tap;
import static com.vr9.cv62.tvl.PlayLevelTest.TILES;
import static com.vr9.cv62.tvl.PlayLevelTest.cell;
import static com.vr9.cv62.tvl.PlayLevelTest.enter;
import static com.vr9.cv62.tvl.PlayLevelTest.level;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PencilMarksTest {
    /**
     * Clearing lastClickTime makes the debounce compare against zero instead of the previous tap.
     * Without it, a second press soon after the first would be ignored.
     */
    static void press(PointDetailActivity game, int id) {
        game.lastClickTime = 0;
        tap(game, id);
    }

    static void undo(PointDetailActivity game) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the button by its text across the whole decor view, not by id. get(0) throws if no
        // such view is shown.
        game.getWindow().getDecorView().findViewsWithText(found, "撤销", View.FIND_VIEWS_WITH_TEXT);
        game.lastClickTime = 0;
        tap(found.get(0));
    }

    /** The shown candidates of a cell's small grid, e.g. "25". */
    static String marks(PointDetailActivity game, int index) {
        String shown = "";
        for (int k = 0; k < 9; k++) {
            // The small grid is 3 by 3, so k/3 picks the row and k%3 the column; k=5 is row 1,
            // column 2. Hidden marks add nothing, so the result lists the visible digits in grid
            // order.
            TextView mark = game.board.smallGrids.get(index).getTextArrays().get(k / 3).get(k % 3);
            shown += mark.getVisibility() == View.VISIBLE ? mark.getText() : "";
        }
        return shown;
    }

    static int tileColor(PointDetailActivity game, int digit) {
        // TILES starts at digit 1, so digit 5 reads TILES[4].
        return ((TextView) find(game, TILES[digit - 1])).getCurrentTextColor();
    }

    @Test
    public void markModeShowsCandidatesWipeClearsThemAndUndoStepsBack() {
        PointDetailActivity game = PlayLevelTest.openEasyLevelOne();
        String[] level = level(1);
        // In the puzzle string a 0 marks a blank, so this is the first blank cell.
        int blank = level[0].indexOf('0');
        tap(cell(game, blank));
        press(game, R.id.tv_point_sign);
        assertNotNull(find(game, R.id.tv_point_sign_on));
        press(game, TILES[1]);
        press(game, TILES[4]);
        assertEquals("25", marks(game, blank));
        // Tile 5 is marked and drawn in text_dim, while tile 1, never marked, stays white.
        assertEquals(game.getColor(R.color.text_dim), tileColor(game, 5));
        assertEquals(Color.WHITE, tileColor(game, 1));

        // One undo removes only the last mark (5), which leaves "2" and turns tile 5 white again.
        undo(game);
        assertEquals("2", marks(game, blank));
        assertEquals(Color.WHITE, tileColor(game, 5));
        press(game, R.id.tv_point_wipe);
        assertEquals("", marks(game, blank));
        assertEquals(Color.WHITE, tileColor(game, 2));

        // Tapping the "on" sign leaves mark mode, so the next digit fills the cell instead of
        // marking it.
        press(game, R.id.tv_point_sign_on);
        enter(game, blank, level[1].charAt(blank) - '0');
        assertEquals("" + level[1].charAt(blank), cell(game, blank).getText().toString());
        undo(game);
        assertEquals("", cell(game, blank).getText().toString());
    }

    @Test
    public void undoAfterFillingAMarkedCellStepsBackThePreviousEntryNotItsOldMarks() {
        PointDetailActivity game = PlayLevelTest.openEasyLevelOne();
        String[] level = level(1);
        int first = level[0].indexOf('0');
        // The search starts just past the first blank, so this finds the second one.
        int marked = level[0].indexOf('0', first + 1);
        enter(game, first, level[1].charAt(first) - '0');
        tap(cell(game, marked));
        press(game, R.id.tv_point_sign);
        press(game, TILES[1]);
        press(game, TILES[4]);
        press(game, R.id.tv_point_sign_on);
        enter(game, marked, level[1].charAt(marked) - '0');

        // The first undo takes back the fill of the marked cell and the second takes back the
        // earlier entry. The marks do not return, and the sign button is back in its off state.
        undo(game);
        undo(game);
        assertEquals("", cell(game, marked).getText().toString());
        assertEquals("", cell(game, first).getText().toString());
        assertNotNull(find(game, R.id.tv_point_sign));
    }
}
