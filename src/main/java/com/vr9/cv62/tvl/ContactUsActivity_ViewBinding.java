/*
 * Binds ContactUsActivity's back icon to iv_back and routes its debounced clicks to onViewClicked;
 * backView keeps the view so unbind can remove the listener.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding implements Unbinder {
    public ContactUsActivity target;

    public View backView;

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the layout has no iv_back or it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind fail at the check above.
        this.target = null;

        target.iv_back = null;
        // Detaching the listener stops later clicks from reaching the unbound activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
