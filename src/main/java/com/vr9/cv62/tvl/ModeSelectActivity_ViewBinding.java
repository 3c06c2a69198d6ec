/*
 * Fills ModeSelectActivity's seven @BindView fields from the inflated layout and sends clicks on
 * its return-home and close images to onViewClicked through debouncing listeners. The constructor
 * must run on the UI thread and throws if any id is missing or has the wrong view type. unbind
 * clears the fields, detaches both listeners and throws if called a second time.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModeSelectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind call throw.
     */
    public ModeSelectActivity target;

    /**
     * Held here so unbind can still detach the listener after the activity's own field has been
     * nulled.
     */
    public View returnHomeView;

    public View closeView;

    @UiThread
    public ModeSelectActivity_ViewBinding(final ModeSelectActivity target, View source) {
        this.target = target;

        View view;
        target.vp_mode_select = Utils.findRequiredViewAsType(source, R.id.vp_mode_select, "field 'vp_mode_select'", ViewPager.class);
        target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
        target.tv_mode_title = Utils.findRequiredViewAsType(source, R.id.tv_mode_title, "field 'tv_mode_title'", TextView.class);
        target.tv_mode_select_start_number = Utils.findRequiredViewAsType(source, R.id.tv_mode_select_start_number, "field 'tv_mode_select_start_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_mode_select_return_home, "field 'iv_mode_select_return_home' and method 'onViewClicked'");
        target.iv_mode_select_return_home = Utils.castView(view, R.id.iv_mode_select_return_home, "field 'iv_mode_select_return_home'", ImageView.class);
        returnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        closeView = view;
        // Both listeners call the same method, which switches on the view id either to finish the
        // screen or to hide the banner.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModeSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_mode_select = null;
        target.ll_point_group = null;
        target.tv_mode_title = null;
        target.tv_mode_select_start_number = null;
        target.iv_mode_select_return_home = null;
        target.flt_ad = null;
        target.iv_close = null;

        // Detaching the listeners releases the anonymous classes' reference to the activity.
        returnHomeView.setOnClickListener(null);
        returnHomeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
