/*
 * Builds a 3 by 3 block of TextViews on a grid-coloured background and exposes them row by row
 * through getTextArrays. The 3 dp gaps between cells let the background show through as grid
 * lines. Cell width is a ninth of the screen width less 60 dp. Height is 1.1 times a ninth of the
 * width less 66 dp. onMeasure asks for a 126 dp square whatever the parent requests.
 */
package app.ui.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;

import app.dialog.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class TextGridView extends RelativeLayout {
    public List<List<TextView>> textArrays;

    public TextGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutGrid(context);
    }

    public final void layoutGrid(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Example: on a 1080 px screen at 3x density, the width is (1080 - 180) / 9 = 100 px. For
        // the height, (1080 - 198) / 9 = 98, times 1.1 is 107.8, cast to 107 px. The integer
        // division happens before the 1.1 factor.
        int width = (wm.getDefaultDisplay().getWidth() - DimenUtils.dpToPx(getContext(), 60)) / 9;
        int height = (int) ((wm.getDefaultDisplay().getWidth() - DimenUtils.dpToPx(getContext(), 66)) / 9 * 1.1);

        textArrays = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<TextView> textViews = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                TextView textView = new TextView(context);
                textView.setWidth(width);
                textView.setHeight(height);
                // App.typeface is read when the grid is built; setting it later does not reach
                // these cells.
                textView.setTypeface(App.typeface);
                int padding = DimenUtils.dpToPx(context, 0);
                int bottomPadding = DimenUtils.dpToPx(context, 4);
                // With Gravity.CENTER, the 4 dp bottom padding lifts the text a little above the
                // cell's middle.
                textView.setPadding(padding, padding, padding, bottomPadding);
                textView.setBackgroundColor(getResources().getColor(R.color.grid_text_bg));
                // The id must be set before later cells refer to this one in their rules.
                textView.setId(View.generateViewId());
                textView.setGravity(Gravity.CENTER);
                addView(textView);

                textViews.add(textView);

                LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                // Column 0 stacks under the first cell of the row above. The other columns sit to
                // the right of their left neighbour and align to its top.
                if(j == 0){
                    if(i == 0){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    }else{
                        List<TextView> rowAbove;
                        if(i == 1){
                            rowAbove = textArrays.get(0);
                        }else{
                            rowAbove = textArrays.get(1);
                        }
                        layoutParams.addRule(RelativeLayout.BELOW,rowAbove.get(0).getId());
                        // The 3 dp margins here and at line start leave gaps where the grid colour
                        // set at the end shows through.
                        layoutParams.topMargin = DimenUtils.dpToPx(context,3);
                    }
                }else{
                    layoutParams.addRule(RelativeLayout.RIGHT_OF,textViews.get(j-1).getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,textViews.get(j-1).getId());
                    layoutParams.leftMargin = DimenUtils.dpToPx(context,3);
                }
            }
            textArrays.add(textViews);
        }
        setBackgroundColor(getResources().getColor(R.color.grid));
    }
    public List<List<TextView>> getTextArrays() {
        return textArrays;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The plain pixel count acts as an UNSPECIFIED measure spec of 126 dp for both width and
        // height.
        int size = DimenUtils.dpToPx(getContext(), 126);
        super.onMeasure(size, size);
    }
}
