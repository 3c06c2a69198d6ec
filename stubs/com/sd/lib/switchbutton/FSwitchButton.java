// Stand-in for the switch-button library (com.sd.lib.switchbutton), here because no registry
// serves it.
package com.sd.lib.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.i.a.a.d_2;

/**
 * A switch that toggles on tap. It draws only a background colour: green when on, grey when off.
 */
public class FSwitchButton extends FrameLayout implements d_2 {
    private boolean checked;
    private d_2.a callback;

    public FSwitchButton(Context context) {
        this(context, null);
    }

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        updateBackground();
    }

    @Override
    public boolean performClick() {
        a(!checked, true, true);
        return super.performClick();
    }

    @Override
    public void a(boolean checked, boolean animate, boolean notifyCallback) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        updateBackground();
        if (notifyCallback && callback != null) {
            callback.a(checked, this);
        }
    }

    @Override
    public void setOnCheckedChangeCallback(d_2.a callback) {
        this.callback = callback;
    }

    private void updateBackground() {
        setBackgroundColor(checked ? Color.parseColor("#4CAF50") : Color.parseColor("#CCCCCC"));
    }
}
