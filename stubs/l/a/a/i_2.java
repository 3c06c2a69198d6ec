// A small working replacement for the dialog layer library's listener types (obfuscated as
// l.a.a.i_2), here because no registry serves it. Used with l.a.a.g_2.
package l.a.a;

import android.animation.Animator;
import android.view.View;

public final class i_2 {
    private i_2() {
    }

    /** Animators for the layer: a gives the in animator, b the out animator. */
    public interface m {
        Animator a(View view);

        Animator b(View view);
    }

    /** Called once the layer is shown. */
    public interface n {
        void a(g_2 dialog);
    }

    /** Click on a view of the layer. */
    public interface o {
        void a(g_2 dialog, View view);
    }

    /** Dismissal: a while dismissing, b after. */
    public interface p {
        void a(g_2 dialog);

        void b(g_2 dialog);
    }
}
