/*
 * A progress dialog that cannot be cancelled, with no title bar, a message line and an animated
 * spinner. The constructor builds the content view right away, so setMessage works before show. On
 * large screens, onCreate narrows the window to 360 dp when that is less than the screen width.
 * The spinner animation is started from onWindowFocusChanged.
 */
package app.ui.grid;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.vr9.cv62.tvl.R;

public class LoadingDialog extends Dialog {

    /**
     * Shared by all instances and computed on the first isLargeScreen call; null means not
     * computed yet.
     */
    public static Boolean largeScreen;

    public Context context;
    public TextView messageView;

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setUpView(context);
    }


    public float dpToPx(float dp) {
        // densityDpi / 160 is the dp scale. Example: at 480 dpi the scale is 3, so 360 dp is 1080
        // px.
        float density = (float) getDisplayMetrics().densityDpi / 160;
        return dp * density;
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public final void setUpView(Context context) {
        setCancelable(false);
        // Must be requested before setContentView or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout_ attributes are dropped and the dialog
        // window sizes the view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress, null);
        this.messageView = view.findViewById(R.id.waiting_tv);
        // Must be set before onCreate, which reads the display metrics through this context.
        this.context = context;
        setContentView(view);
    }
    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    public float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public final boolean isLargeScreen() {
        if (largeScreen == null) {
            // The mask keeps only the screen-size bits. Large and xlarge both count as large.
            largeScreen = ((context.getResources()
                    .getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        }
        return largeScreen;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLargeScreen()){
            int width = (int) dpToPx(360);
            // Example: at 480 dpi, 1080 px is not less than a 1080 px wide screen, so the window
            // keeps the width from its theme.
            if(width < getScreenWidth()){
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.width = width;
                getWindow().setAttributes(attr);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView spinnerImageView = findViewById(R.id.spinnerImageView);
        // The spinner's background must be an AnimationDrawable or this cast throws. start is
        // called whenever focus changes, whether it is gained or lost.
        AnimationDrawable spinner = (AnimationDrawable) spinnerImageView.getBackground();
        spinner.start();
    }
}
