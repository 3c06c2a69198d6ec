/*
 * Lays out a fixed 3 by 3 block of small TextViews numbered 1 to 9, which start invisible. They
 * are placed by RelativeLayout rules and exposed row by row through getTextArrays. Cell sizes come
 * from the screen width: three cells span a ninth of the width left after 66 dp. Leftover pixels
 * go into the right margin of each row's last cell and the bottom margin of the bottom-left cell.
 * onMeasure asks for a 126 dp square.
 */
package app.ui.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

import app.dialog.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberGridView extends RelativeLayout {
    /**
     * Rows go top to bottom and cells left to right; textArrays.get(r).get(c) shows the number r*3
     * + c + 1.
     */
    public List<List<TextView>> textArrays;

    public NumberGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutGrid(context);
    }

    public final void layoutGrid(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // remainders of the cell size division, added to the right and bottom margins
        int widthRemainder = (wm.getDefaultDisplay().getWidth() - DimenUtils.dpToPx(getContext(), 66)) / 9 % 3;
        // A ninth of the screen width less 66 dp, times 1.1, mod 3, minus 1; it can be -1.
        int heightRemainder = (int) ((wm.getDefaultDisplay().getWidth() - DimenUtils.dpToPx(getContext(), 66)) / 9 * 1.1) % 3 - 1;

        // Example: on a 1080 px wide screen at 3x density, 1080 - 198 = 882 and 882 / 9 = 98. Then
        // 98 / 3 = 32 px per cell, and 98 % 3 = 2 is left over as widthRemainder.
        int width = (wm.getDefaultDisplay().getWidth() - DimenUtils.dpToPx(getContext(), 66)) / 9 / 3;

        // Continuing the example: 32 * 1.1 = 35.2, cast to 35, minus 1 dp (3 px) gives a height of
        // 32. heightOffset is then about 0.2.
        double rawHeight = width * 1.1;
        int height = (int) rawHeight - DimenUtils.dpToPx(getContext(), 1);
        // This is the fraction lost to the int cast. It is only logged.
        double heightOffset = rawHeight - DimenUtils.dpToPx(getContext(), 1) - height;

        Log.e("1922","double="+(rawHeight - DimenUtils.dpToPx(getContext(), 1)));
        Log.e("1922","heightOffset="+heightOffset);
        Log.e("1922","height"+height);

        textArrays = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<TextView> textViews = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                TextView textView = new TextView(context);
                textView.setWidth(width);
                textView.setHeight(height);
                textView.setTextSize(8F);
                // INVISIBLE, not GONE, so the hidden cells still take up their space and the
                // neighbours stay in place.
                textView.setVisibility(View.INVISIBLE);
                textView.setBackgroundColor(getResources().getColor(R.color.lucency));

                // The id must exist before the rules below refer to a neighbour by id.
                textView.setId(View.generateViewId());
                textView.setGravity(Gravity.CENTER);
                textView.getPaint().setFakeBoldText(true);
                textView.setText((i * 3 + j + 1)+"");
                // addView gives the cell RelativeLayout.LayoutParams, which the cast below depends
                // on.
                addView(textView);

                textViews.add(textView);

                LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                // Column 0 goes under the first cell of the row above. The other columns sit to
                // the right of their left neighbour and align to its top, so each row follows its
                // first cell.
                if(j == 0){
                    if(i == 0){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    }else{
                        List<TextView> rowAbove;
                        if(i == 1){
                            rowAbove = textArrays.get(0);
                            layoutParams.addRule(RelativeLayout.BELOW,rowAbove.get(0).getId());
                            layoutParams.topMargin = DimenUtils.dpToPx(context,0);
                        }else{
                            rowAbove = textArrays.get(1);
                            layoutParams.addRule(RelativeLayout.BELOW,rowAbove.get(0).getId());
                            layoutParams.topMargin = DimenUtils.dpToPx(context,0);
                            // Only the bottom-left cell gets this bottom margin. In the example,
                            // 98 * 1.1 = 107.8 is cast to 107, 107 % 3 - 1 = 1, and the margin is
                            // 2 px.
                            layoutParams.bottomMargin = heightRemainder + 1;

                        }
                    }
                }else{
                    if(j == 1){
                        layoutParams.addRule(RelativeLayout.RIGHT_OF,textViews.get(j-1).getId());
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,textViews.get(j-1).getId());
                        layoutParams.leftMargin = DimenUtils.dpToPx(context,0);
                    }else{
                        layoutParams.addRule(RelativeLayout.RIGHT_OF,textViews.get(j-1).getId());
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,textViews.get(j-1).getId());
                        layoutParams.leftMargin = DimenUtils.dpToPx(context,0);
                        // Only the last cell of each row gets widthRemainder + 2 as its right
                        // margin. With a remainder of 2, that is 4 px.
                        layoutParams.rightMargin = widthRemainder + 2;
                    }
                    }
            }
            textArrays.add(textViews);
        }
        setBackgroundColor(getResources().getColor(R.color.lucency));
    }

    public List<List<TextView>> getTextArrays() {
        return textArrays;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A plain pixel count passed as a measure spec has mode bits of zero, so it becomes an
        // UNSPECIFIED spec with that size, whatever the parent asked.
        int size = DimenUtils.dpToPx(getContext(), 126);
        super.onMeasure(size, size);
    }
}
