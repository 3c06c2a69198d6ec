// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib.base;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * The SDK's base activity: a plain Activity with a swipe-back layout.
 */
public class BFYBaseActivity extends Activity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
