// Stand-in for the switch-button library (com.sd.lib.switchbutton), under the name the code uses
// for its switch-button interface; here because no registry serves it.
package e.i.a.a;

/**
 * A switch button.
 */
public interface d_2 {

    /** Told when the checked state changes. */
    interface a {
        void a(boolean checked, d_2 view);
    }

    /** Sets the state; the callback is told only if notifyCallback and the state changed. */
    void a(boolean checked, boolean animate, boolean notifyCallback);

    void setOnCheckedChangeCallback(a callback);
}
