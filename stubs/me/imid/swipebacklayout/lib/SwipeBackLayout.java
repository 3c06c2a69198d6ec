// Stand-in for the swipe-back library that the maker's SDK's base activity uses, here because no
// registry serves it.
package me.imid.swipebacklayout.lib;

/**
 * Only keeps whether the swipe-back gesture is on; every screen turns it off.
 */
public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
