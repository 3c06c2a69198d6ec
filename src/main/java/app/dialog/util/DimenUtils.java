/*
 * Multiplies dp by the screen density and rounds: 10 dp at density 2.75 gives 28 px.
 */
package app.dialog.util;

import android.content.Context;

public class DimenUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
