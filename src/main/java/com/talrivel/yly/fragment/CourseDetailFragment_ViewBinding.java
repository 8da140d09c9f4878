/*
 * Connects the views of a course detail screen to a CourseDetailFragment, using ButterKnife. The
 * constructor finds the required views in the source view and stores them in twenty-one fields on
 * the target: text labels, two RecyclerViews, layouts, a CheckBox and a TagFlowLayout. Five views
 * also get debounced click listeners that all forward to target.onViewClicked. unbind nulls those
 * fields, removes the five listeners and forgets the target. A second call to unbind throws.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null check in unbind relies on this field.
   */
  protected T target;

  /**
   * These five fields exist only so that unbind can find each clickable view again and remove its
   * listener.
   */
  private View courseDetailFreeAuditionRlView;

  private View goPlayView;

  private View memberBtnView;

  private View open_advisoryView;

  private View takeCouponView;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the class check; the quoted description
    // appears in the exception if either fails.
    target.courseDetailCourseName = Utils.findRequiredViewAsType(source, R.id.course_detail_course_name, "field 'courseDetailCourseName'", TextView.class);
    target.courseTeachers = Utils.findRequiredViewAsType(source, R.id.course_detail_teachers, "field 'courseTeachers'", TextView.class);
    target.courseDetailValidDay = Utils.findRequiredViewAsType(source, R.id.course_detail_validDay, "field 'courseDetailValidDay'", TextView.class);
    target.courseDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.course_detail_update_to, "field 'courseDetailUpdateTo'", TextView.class);
    target.allStudyNum = Utils.findRequiredViewAsType(source, R.id.all_study_num, "field 'allStudyNum'", TextView.class);
    target.courseTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'courseTeacherListView'", RecyclerView.class);
    target.courseActivityListView = Utils.findRequiredViewAsType(source, R.id.course_detail_activity_list_view, "field 'courseActivityListView'", RecyclerView.class);
    // The free audition row is both a field and a click source, so the lookup and the cast are
    // separate steps that share one view.
    view = Utils.findRequiredView(source, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl' and method 'onViewClicked'");
    target.courseDetailFreeAuditionRl = Utils.castView(view, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl'", RelativeLayout.class);
    courseDetailFreeAuditionRlView = view;
    // Each listener wraps the call in ButterKnife's debouncing, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_detail_brief_content, "field 'courseContent'", TextView.class);
    target.courseService = Utils.findRequiredViewAsType(source, R.id.course_detail_service, "field 'courseService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_play, "field 'goPlay' and method 'onViewClicked'");
    target.goPlay = Utils.castView(view, R.id.go_play, "field 'goPlay'", TextView.class);
    goPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseDetailIsFree = Utils.findRequiredViewAsType(source, R.id.course_detail_is_free, "field 'courseDetailIsFree'", TextView.class);
    target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_btn, "field 'memberBtn' and method 'onViewClicked'");
    target.memberBtn = Utils.castView(view, R.id.member_btn, "field 'memberBtn'", LinearLayout.class);
    memberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name open_advisory is used as it stands, both on the target and in the private
    // view field below.
    view = Utils.findRequiredView(source, R.id.open_advisory, "field 'open_advisory' and method 'onViewClicked'");
    target.open_advisory = Utils.castView(view, R.id.open_advisory, "field 'open_advisory'", LinearLayout.class);
    open_advisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tag CheckBox and the TagFlowLayout are bound as plain fields; any checked-state or
    // tag-click handling is set up by the fragment, not here.
    target.tagsAllTv = Utils.findRequiredViewAsType(source, R.id.course_detail_tags_all, "field 'tagsAllTv'", CheckBox.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.course_detail_tags, "field 'tagsView'", TagFlowLayout.class);
    target.tagsLy = Utils.findRequiredViewAsType(source, R.id.ly_allcourse_tags, "field 'tagsLy'", LinearLayout.class);
    target.allLy = Utils.findRequiredViewAsType(source, R.id.ly_allcourse, "field 'allLy'", LinearLayout.class);
    target.vaildDayLy = Utils.findRequiredViewAsType(source, R.id.ly_vaild_day, "field 'vaildDayLy'", LinearLayout.class);
    target.vaildTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'vaildTimeTv'", TextView.class);
    // The coupon view is click-only and has no target field, so takeCouponView is the only
    // reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
    takeCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, for example when a fragment tears down its view twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the old view hierarchy be collected even though the fragment
    // object itself survives.
    target.courseDetailCourseName = null;
    target.courseTeachers = null;
    target.courseDetailValidDay = null;
    target.courseDetailUpdateTo = null;
    target.allStudyNum = null;
    target.courseTeacherListView = null;
    target.courseActivityListView = null;
    target.courseDetailFreeAuditionRl = null;
    target.courseContent = null;
    target.courseService = null;
    target.goPlay = null;
    target.courseDetailIsFree = null;
    target.memberMsg = null;
    target.memberBtn = null;
    target.open_advisory = null;
    target.tagsAllTv = null;
    target.tagsView = null;
    target.tagsLy = null;
    target.allLy = null;
    target.vaildDayLy = null;
    target.vaildTimeTv = null;

    // Detaching each listener before the reference is dropped stops the view from keeping the
    // fragment reachable through the captured target.
    courseDetailFreeAuditionRlView.setOnClickListener(null);
    courseDetailFreeAuditionRlView = null;
    goPlayView.setOnClickListener(null);
    goPlayView = null;
    memberBtnView.setOnClickListener(null);
    memberBtnView = null;
    open_advisoryView.setOnClickListener(null);
    open_advisoryView = null;
    takeCouponView.setOnClickListener(null);
    takeCouponView = null;

    // Clearing the target last means that a repeated call hits the IllegalStateException above.
    this.target = null;
  }
}
