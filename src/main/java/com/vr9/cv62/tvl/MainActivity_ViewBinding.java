/*
 * Connects MainActivity's view fields to the inflated layout and sends clicks on five of those
 * views to its onViewClicked method. The constructor looks up each view by id in the given source
 * view, casts it to the field's type and stores it on the activity. For the clickable views it
 * also keeps its own reference and attaches a debouncing listener. unbind reverses this by nulling
 * the activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    public MainActivity target;

    /**
     * Kept apart from the activity's field so unbind can still detach the listener after the
     * activity's copy has been nulled.
     */
    public View homeSettingView;

    public View homeMasterView;

    public View homeStartView;

    public View homeMiddleView;

    public View homeHardView;

    /**
     * Must run on the UI thread. Each required lookup throws with the quoted field text if the id
     * is missing from source or the view has the wrong type, so the layout must contain all
     * fifteen ids.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast for the activity field, saved
        // in this binding, then given a listener.
        View view;
        target.tv_main_start_start_number = Utils.findRequiredViewAsType(source, R.id.tv_main_start_start_number, "field 'tv_main_start_start_number'", TextView.class);
        target.iv_start_star = Utils.findRequiredViewAsType(source, R.id.iv_start_star, "field 'iv_start_star'", ImageView.class);
        target.tv_main_start_start_number_medium = Utils.findRequiredViewAsType(source, R.id.tv_main_start_start_number_medium, "field 'tv_main_start_start_number_medium'", TextView.class);
        target.iv_start_star_medium = Utils.findRequiredViewAsType(source, R.id.iv_start_star_medium, "field 'iv_start_star_medium'", ImageView.class);
        target.tv_main_start_start_number_hard = Utils.findRequiredViewAsType(source, R.id.tv_main_start_start_number_hard, "field 'tv_main_start_start_number_hard'", TextView.class);
        target.iv_start_star_expert = Utils.findRequiredViewAsType(source, R.id.iv_start_star_expert, "field 'iv_start_star_expert'", ImageView.class);
        target.tv_main_start_start_number_expert = Utils.findRequiredViewAsType(source, R.id.tv_main_start_start_number_expert, "field 'tv_main_start_start_number_expert'", TextView.class);
        target.iv_start_star_hard = Utils.findRequiredViewAsType(source, R.id.iv_start_star_hard, "field 'iv_start_star_hard'", ImageView.class);
        target.iv_home_bg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'iv_home_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClicked'");
        target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", ImageView.class);
        homeSettingView = view;
        // All five listeners forward to the same target.onViewClicked, so that method must tell
        // the views apart by id. ButterKnife's debouncing base class drops a repeat click that
        // arrives before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_start, "field 'll_home_start' and method 'onViewClicked'");
        target.ll_home_start = Utils.castView(view, R.id.ll_home_start, "field 'll_home_start'", ConstraintLayout.class);
        homeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_middle, "field 'll_home_middle' and method 'onViewClicked'");
        target.ll_home_middle = Utils.castView(view, R.id.ll_home_middle, "field 'll_home_middle'", ConstraintLayout.class);
        homeMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_hard, "field 'll_home_hard' and method 'onViewClicked'");
        target.ll_home_hard = Utils.castView(view, R.id.ll_home_hard, "field 'll_home_hard'", ConstraintLayout.class);
        homeHardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_master, "field 'll_home_master' and method 'onViewClicked'");
        target.ll_home_master = Utils.castView(view, R.id.ll_home_master, "field 'll_home_master'", ConstraintLayout.class);
        homeMasterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, like the star and number views above.
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    }

    /**
     * Throws if called twice. The activity's fields are cleared first, and the listeners are then
     * removed through this binding's own saved references, because the activity's copies are
     * already null by that point.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_main_start_start_number = null;
        target.iv_start_star = null;
        target.tv_main_start_start_number_medium = null;
        target.iv_start_star_medium = null;
        target.tv_main_start_start_number_hard = null;
        target.iv_start_star_expert = null;
        target.tv_main_start_start_number_expert = null;
        target.iv_start_star_hard = null;
        target.iv_home_bg = null;
        target.iv_home_setting = null;
        target.ll_home_start = null;
        target.ll_home_middle = null;
        target.ll_home_hard = null;
        target.ll_home_master = null;
        target.iv_point = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable.
        homeSettingView.setOnClickListener(null);
        homeSettingView = null;
        homeStartView.setOnClickListener(null);
        homeStartView = null;
        homeMiddleView.setOnClickListener(null);
        homeMiddleView = null;
        homeHardView.setOnClickListener(null);
        homeHardView = null;
        homeMasterView.setOnClickListener(null);
        homeMasterView = null;
    }
}
