/*
 * Connects the views of a course feedback screen to fields and click handling on a
 * CourseDetailFeedbackFragment, using ButterKnife. The constructor looks up each view by id in the
 * source view, stores it on the target, and routes eight clickable views to one target method,
 * onViewClicked. unbind reverses this by clearing the fields, removing the listeners and dropping
 * the target. It must be called at most once per binding.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps a click-bound view only so that unbind can remove its listener
   * later.
   */
  private View courseDetailDirectoryDownloadRbtView;

  private View courseDetailDirectoryFeedbackRbtView;

  private View courseDetailDirectoryShareRbtView;

  private View courseDetailDirectoryQuestionRbtView;

  private View rbFeedbackView;

  private View rbShareView;

  private View rbConsultView;

  private View courseDetailDirectoryAdvisoryView;

  @UiThread
  public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a LinearLayout; the quoted text
    // names the field in that error message.
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.include_ll_below, "field 'llBelow'", LinearLayout.class);
    target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
    // The view is found once, then cast for the field, so the same instance serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    courseDetailDirectoryDownloadRbtView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding them; all eight
    // listeners call the same method, so the fragment must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    courseDetailDirectoryFeedbackRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    courseDetailDirectoryShareRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
    // The RadioGroup field is bound to the ll_top id; the name of the field and the name of the id
    // differ.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'radioGroup'", RadioGroup.class);
    // This radio button is bound only for clicks and gets no target field, so rbFeedbackView is
    // its sole reference here.
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    courseDetailDirectoryAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    courseDetailDirectoryQuestionRbtView = view;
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
    // Copies the field to a local so the null check and every later write use one snapshot of the
    // target.
    T target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes, fragment code that touches the bound views will get null, so it must not
    // run after unbind.
    target.llBelow = null;
    target.allFeedbackRecyclerView = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.courseDeailFeedbackRefresh = null;
    target.radioGroup = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener keeps through its captured target.
    courseDetailDirectoryDownloadRbtView.setOnClickListener(null);
    courseDetailDirectoryDownloadRbtView = null;
    courseDetailDirectoryFeedbackRbtView.setOnClickListener(null);
    courseDetailDirectoryFeedbackRbtView = null;
    courseDetailDirectoryShareRbtView.setOnClickListener(null);
    courseDetailDirectoryShareRbtView = null;
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;
    courseDetailDirectoryAdvisoryView.setOnClickListener(null);
    courseDetailDirectoryAdvisoryView = null;
    courseDetailDirectoryQuestionRbtView.setOnClickListener(null);
    courseDetailDirectoryQuestionRbtView = null;

    // Cleared last, so the guard above only trips once every listener has been removed.
    this.target = null;
  }
}
