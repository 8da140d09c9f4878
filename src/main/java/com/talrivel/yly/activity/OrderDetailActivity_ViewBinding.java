/*
 * Connects OrderDetailActivity's @BindView fields and @OnClick method to its layout with
 * ButterKnife. The constructor looks up each id in the source view, checks its type and stores it
 * in the activity's field, then puts a debouncing click listener on the back, my-course and
 * my-coupon views that forwards to onViewClicked. unbind undoes this in reverse: it nulls the
 * fields, removes the listeners and drops the target, and a second call throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Kept until unbind so the listeners and unbind can reach the activity.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can later remove its listener.
   */
  private View orderDetailBackView;

  private View orderMyCourseView;

  private View orderMyCouponView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.orderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_detail_list_view, "field 'orderDetailListView'", RecyclerView.class);
    target.orderCourseList = Utils.findRequiredViewAsType(source, R.id.order_course_list, "field 'orderCourseList'", RecyclerView.class);
    target.orderCouponList = Utils.findRequiredViewAsType(source, R.id.order_coupon_list, "field 'orderCouponList'", RecyclerView.class);
    target.orderDetailNum = Utils.findRequiredViewAsType(source, R.id.order_detail_num, "field 'orderDetailNum'", TextView.class);
    target.orderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderDetailTime'", TextView.class);
    target.orderDetailRealPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_realPrice, "field 'orderDetailRealPrice'", TextView.class);
    target.orderDetailYhPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_yhPrice, "field 'orderDetailYhPrice'", TextView.class);
    target.orderDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_allPrice, "field 'orderDetailAllPrice'", TextView.class);
    target.orderCourseCoupon = Utils.findRequiredViewAsType(source, R.id.order_course_coupon, "field 'orderCourseCoupon'", LinearLayout.class);
    target.orderCourse = Utils.findRequiredViewAsType(source, R.id.order_course, "field 'orderCourse'", LinearLayout.class);
    target.orderCoupon = Utils.findRequiredViewAsType(source, R.id.order_coupon, "field 'orderCoupon'", LinearLayout.class);
    // These three views need only a listener, not a field, so findRequiredView is used without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.order_detail_back, "method 'onViewClicked'");
    orderDetailBackView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_course, "method 'onViewClicked'");
    orderMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_coupon, "method 'onViewClicked'");
    orderMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderDetailListView = null;
    target.orderCourseList = null;
    target.orderCouponList = null;
    target.orderDetailNum = null;
    target.orderDetailTime = null;
    target.orderDetailRealPrice = null;
    target.orderDetailYhPrice = null;
    target.orderDetailAllPrice = null;
    target.orderCourseCoupon = null;
    target.orderCourse = null;
    target.orderCoupon = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    orderDetailBackView.setOnClickListener(null);
    orderDetailBackView = null;
    orderMyCourseView.setOnClickListener(null);
    orderMyCourseView = null;
    orderMyCouponView.setOnClickListener(null);
    orderMyCouponView = null;

    this.target = null;
  }
}
