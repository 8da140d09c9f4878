/*
 * Butter Knife view binding for DateCheckInActivity. The constructor looks up seven views in the
 * source view and assigns them to the activity's fields. The back image and the check-in button
 * are looked up once and used both as fields and as click sources. Clicks on those two go through
 * debouncing listeners to the same onViewClicked method, which branches on the view id. The two
 * views are also kept here, so unbind can remove their listeners after nulling the fields. A
 * second unbind throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.talrivel.yly.R;

public class DateCheckInActivity_ViewBinding<T extends DateCheckInActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only to detach the back button's listener in unbind; the activity field is nulled
   * separately.
   */
  private View checkInBackView;

  private View checkInBtnView;

  @UiThread
  public DateCheckInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.check_in_back, "field 'checkInBack' and method 'onViewClicked'");
    // castView checks the view already found, so the same view instance serves as both field and
    // click source.
    target.checkInBack = Utils.castView(view, R.id.check_in_back, "field 'checkInBack'", ImageView.class);
    checkInBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkInContinuous = Utils.findRequiredViewAsType(source, R.id.check_in_continuous, "field 'checkInContinuous'", TextView.class);
    target.checkInTotal = Utils.findRequiredViewAsType(source, R.id.check_in_total, "field 'checkInTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_in_btn, "field 'checkInBtn' and method 'onViewClicked'");
    target.checkInBtn = Utils.castView(view, R.id.check_in_btn, "field 'checkInBtn'", TextView.class);
    checkInBtnView = view;
    // A debouncing listener, in the same way as the back button; both call onViewClicked, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkInMonth = Utils.findRequiredViewAsType(source, R.id.check_in_month, "field 'checkInMonth'", TextView.class);
    target.checkInDays = Utils.findRequiredViewAsType(source, R.id.check_in_days, "field 'checkInDays'", TextView.class);
    target.checkInCalendar = Utils.findRequiredViewAsType(source, R.id.check_in_calendar, "field 'checkInCalendar'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkInBack = null;
    target.checkInContinuous = null;
    target.checkInTotal = null;
    target.checkInBtn = null;
    target.checkInMonth = null;
    target.checkInDays = null;
    target.checkInCalendar = null;

    // The listeners hold the target, so they are removed to let the activity be released after
    // unbinding.
    checkInBackView.setOnClickListener(null);
    checkInBackView = null;
    checkInBtnView.setOnClickListener(null);
    checkInBtnView = null;

    this.target = null;
  }
}
