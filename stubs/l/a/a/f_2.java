// A small working replacement for the dialog layer library's animator factories (obfuscated as
// l.a.a.f_2), here because no registry serves it: plain alpha fades.
package l.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class f_2 {
    private f_2() {
    }

    /** Fade out, alpha 1 to 0. */
    public static Animator a(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(300);
    }

    /** Fade in, alpha 0 to 1. */
    public static Animator b(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300);
    }
}
