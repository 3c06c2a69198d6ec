package app.lib.core.common.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {
    /**
     * Fades the view out and back in once; the caller sets the repeat count and starts it.
     */
    public static ObjectAnimator createFlash(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f, 1f);
        animator.setDuration(500);
        return animator;
    }
}
