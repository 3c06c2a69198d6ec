/*
 * Connects a PointDetailActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and gives the clickable ones a debounced
 * listener that calls target.onViewClicked. unbind undoes all of this: it clears every field it
 * set and detaches each listener. The constructor is meant to run once on the UI thread and unbind
 * once after it; calling unbind a second time throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.utils.Board;

public class PointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public PointDetailActivity target;

  /**
   * Clickable views are also kept here, apart from the activity's fields, so unbind can still
   * reach them to remove their listeners after it has nulled the target's fields; the six fields
   * below serve the same purpose.
   */
  public View viewPointReminder;

  public View viewPointReminderTwo;

  public View viewPointReminderAd;

  public View viewPointSign;

  public View viewPointSignOn;

  public View viewPointWipe;

  public View viewPause;

  @UiThread
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted description is used in that error message.
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", Board.class);
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_error_number = Utils.findRequiredViewAsType(source, R.id.tv_detail_error_number, "field 'tv_detail_error_number'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_point_remind = Utils.findRequiredViewAsType(source, R.id.tv_point_remind, "field 'tv_point_remind'", TextView.class);
    target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
    // One scratch variable is reused for each clickable lookup.
    View view;
    // Clickable views are fetched first and cast separately, so one View object can be both stored
    // in the typed activity field and kept in viewPointReminder for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_point_reminder, "field 'tv_point_reminder' and method 'onViewClicked'");
    target.tv_point_reminder = Utils.castView(view, R.id.tv_point_reminder, "field 'tv_point_reminder'", TextView.class);
    viewPointReminder = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced click has
    // been released, so a rapid double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity has to tell the buttons apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_reminder_two, "field 'tv_point_reminder_two' and method 'onViewClicked'");
    target.tv_point_reminder_two = Utils.castView(view, R.id.tv_point_reminder_two, "field 'tv_point_reminder_two'", TextView.class);
    viewPointReminderTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_reminder_ad, "field 'tv_point_reminder_ad' and method 'onViewClicked'");
    target.tv_point_reminder_ad = Utils.castView(view, R.id.tv_point_reminder_ad, "field 'tv_point_reminder_ad'", TextView.class);
    viewPointReminderAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_sign, "field 'tv_point_sign' and method 'onViewClicked'");
    target.tv_point_sign = Utils.castView(view, R.id.tv_point_sign, "field 'tv_point_sign'", TextView.class);
    viewPointSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_sign_on, "field 'tv_point_sign_on' and method 'onViewClicked'");
    target.tv_point_sign_on = Utils.castView(view, R.id.tv_point_sign_on, "field 'tv_point_sign_on'", TextView.class);
    viewPointSignOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine number views and tv_point_wipe_two are bound without listeners, so taps on them
    // never reach onViewClicked through this class.
    target.tv_number_one = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tv_number_one'", TextView.class);
    target.tv_number_two = Utils.findRequiredViewAsType(source, R.id.tv_number_two, "field 'tv_number_two'", TextView.class);
    target.tv_number_three = Utils.findRequiredViewAsType(source, R.id.tv_number_three, "field 'tv_number_three'", TextView.class);
    target.tv_number_four = Utils.findRequiredViewAsType(source, R.id.tv_number_four, "field 'tv_number_four'", TextView.class);
    target.tv_number_five = Utils.findRequiredViewAsType(source, R.id.tv_number_five, "field 'tv_number_five'", TextView.class);
    target.tv_number_six = Utils.findRequiredViewAsType(source, R.id.tv_number_six, "field 'tv_number_six'", TextView.class);
    target.tv_number_seven = Utils.findRequiredViewAsType(source, R.id.tv_number_seven, "field 'tv_number_seven'", TextView.class);
    target.tv_number_eight = Utils.findRequiredViewAsType(source, R.id.tv_number_eight, "field 'tv_number_eight'", TextView.class);
    target.tv_number_nine = Utils.findRequiredViewAsType(source, R.id.tv_number_nine, "field 'tv_number_nine'", TextView.class);
    target.tv_point_wipe_two = Utils.findRequiredViewAsType(source, R.id.tv_point_wipe_two, "field 'tv_point_wipe_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point_wipe, "field 'tv_point_wipe' and method 'onViewClicked'");
    target.tv_point_wipe = Utils.castView(view, R.id.tv_point_wipe, "field 'tv_point_wipe'", TextView.class);
    viewPointWipe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_pause is cast to ImageView rather than TextView; if the layout declares a different type,
    // castView throws here.
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onViewClicked'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    viewPause = view;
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
    // A local copy lets the target's fields be cleared after this.target has already been set to
    // null.
    PointDetailActivity target = this.target;
    // A second unbind fails loudly instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null for every bound view, so any code that runs later and
    // touches them must check for null first.
    target.board = null;
    target.tv_detail_title = null;
    target.tv_detail_error_number = null;
    target.tv_timer = null;
    target.tv_point_remind = null;
    target.rl_test = null;
    target.tv_point_reminder = null;
    target.tv_point_reminder_two = null;
    target.tv_point_reminder_ad = null;
    target.tv_point_sign = null;
    target.tv_point_sign_on = null;
    target.tv_number_one = null;
    target.tv_number_two = null;
    target.tv_number_three = null;
    target.tv_number_four = null;
    target.tv_number_five = null;
    target.tv_number_six = null;
    target.tv_number_seven = null;
    target.tv_number_eight = null;
    target.tv_number_nine = null;
    target.tv_point_wipe_two = null;
    target.tv_point_wipe = null;
    target.iv_pause = null;

    // The anonymous listeners capture target, so detaching them cuts the references from the views
    // back to the activity.
    viewPointReminder.setOnClickListener(null);
    viewPointReminder = null;
    viewPointReminderTwo.setOnClickListener(null);
    viewPointReminderTwo = null;
    viewPointReminderAd.setOnClickListener(null);
    viewPointReminderAd = null;
    viewPointSign.setOnClickListener(null);
    viewPointSign = null;
    viewPointSignOn.setOnClickListener(null);
    viewPointSignOn = null;
    viewPointWipe.setOnClickListener(null);
    viewPointWipe = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
  }
}
