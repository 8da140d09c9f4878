/*
 * Connects the fields of a LiveDetailNewDescFrg to views found under a root view, and routes
 * clicks on six views to its onViewClicked. The constructor does all lookups at once, and unbind
 * later releases them. Twelve views are stored directly on the target. The six clickable views are
 * kept only in this object, so unbind can detach their listeners. The pair must be used in order:
 * unbind works once per constructed binding and throws if called again.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LiveDetailNewDescFrg_ViewBinding<T extends LiveDetailNewDescFrg> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held here rather than on the target so unbind can remove their listeners;
   * they belong to this binding only.
   */
  private View llApplyView;

  private View llConsultView;

  private View rbFeedbackView;

  private View rbShareView;

  private View rbConsultView;

  private View takeCouponView;

  @UiThread
  public LiveDetailNewDescFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout and fields must stay in step.
    target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
    target.liveDetailActivityListView = Utils.findRequiredViewAsType(source, R.id.live_detail_activity_list_view, "field 'liveDetailActivityListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
    target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
    target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
    target.liveDetailTeachers = Utils.findRequiredViewAsType(source, R.id.live_detail_teachers, "field 'liveDetailTeachers'", TextView.class);
    target.liveDetailValidDay = Utils.findRequiredViewAsType(source, R.id.live_detail_validDay, "field 'liveDetailValidDay'", TextView.class);
    target.liveDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.live_detail_update_to, "field 'liveDetailUpdateTo'", TextView.class);
    target.liveAllStudyNum = Utils.findRequiredViewAsType(source, R.id.live_all_study_num, "field 'liveAllStudyNum'", TextView.class);
    target.liveDetailService = Utils.findRequiredViewAsType(source, R.id.live_detail_service, "field 'liveDetailService'", TextView.class);
    target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", TextView.class);
    // The apply, consult, feedback, share, consult-tab and coupon views all call the same
    // onViewClicked, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    llApplyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
    llConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
    takeCouponView = view;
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
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveDetailTeacherListView = null;
    target.liveDetailActivityListView = null;
    target.llTop = null;
    target.llBelow = null;
    target.tvApplyPrice = null;
    target.liveDetailName = null;
    target.liveDetailTeachers = null;
    target.liveDetailValidDay = null;
    target.liveDetailUpdateTo = null;
    target.liveAllStudyNum = null;
    target.liveDetailService = null;
    target.liveDetailContent = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the target and would keep it reachable through the views.
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    llConsultView.setOnClickListener(null);
    llConsultView = null;
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;
    takeCouponView.setOnClickListener(null);
    takeCouponView = null;

    // Cleared last; its null value marks this binding as spent.
    this.target = null;
  }
}
