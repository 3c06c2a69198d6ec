/*
 * Connects AboutActivity to its inflated views: it looks up and assigns seven view fields and
 * attaches a DebouncingOnClickListener to six click targets. Each listener forwards to
 * onViewClicked, where the view id picks the action. Each clicked view is kept in its own field so
 * unbind can later remove its listener. unbind must run once, after the constructor; it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a repeat
     * call.
     */
    public AboutActivity target;
    
    /**
     * Held only so unbind can detach the click listener from each target.
     */
    public View aboutBackView;
    public View scoreView;
    public View invitedView;
    public View updateView;
    public View testGoogleView;
    public View noticeView;
    
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        
        View view;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
        target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
        target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        // The back icon is both a field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "field 'iv_about_back' and method 'onViewClicked'");
        target.iv_about_back = Utils.castView(view, R.id.iv_about_back, "field 'iv_about_back'", ImageView.class);
        aboutBackView = view;
        // The debouncing listener drops quick repeat clicks before they reach onViewClicked, ahead
        // of the activity's own navigating check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);

        // These rows have no field in the activity; they are looked up only to receive clicks.
        scoreView = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        scoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        invitedView = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        invitedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        updateView = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        testGoogleView = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        testGoogleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        noticeView = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }
    
    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so a second unbind hits the check above instead of nulling views
        // again.
        this.target = null;
        
        target.tv_about_version = null;
        target.tv_about_score_en = null;
        target.tv_about_invited_en = null;
        target.tv_update_en = null;
        target.tv_about_title_en = null;
        target.iv_about_back = null;
        target.iv_point = null;
        
        // Removing each listener stops a later click from calling into the unbound activity.
        aboutBackView.setOnClickListener(null);
        aboutBackView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        invitedView.setOnClickListener(null);
        invitedView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        testGoogleView.setOnClickListener(null);
        testGoogleView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;

    }
}
