/*
 * Binds the views of a course-directory layout into fields of a target fragment and sends clicks
 * on nine views to the target's onViewClicked. The constructor finds each view in the source
 * hierarchy and assigns typed fields on the target. It also keeps every clickable view in a
 * private field of its own. unbind later walks those same fields to clear the target's references
 * and detach the listeners. The constructor runs once per source view, and unbind may run at most
 * once after it.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

/**
 * Implements ButterKnife's Unbinder. The type parameter lets one binder serve the fragment class
 * and its subclasses.
 */
public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind uses null here
   * to detect a second call.
   */
  protected T target;

  /**
   * Each of these nine view fields keeps a clickable view only so unbind can remove its listener.
   * Five of them, the four title views and the advisory view, have no matching field on the
   * target.
   */
  private View downloadRbtView;

  private View feedbackRbtView;

  private View questionRbtView;

  private View shareRbtView;

  private View dirTitleLastView;

  private View dirTitleLastTvView;

  private View dirTitleNextView;

  private View dirTitleNextTvView;

  private View advisoryView;

  @UiThread
  public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view has another
    // type. The quoted text only names the member in that error message.
    target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
    // For views that are both a field and a click target, the view is found once without a type.
    // castView then checks its type before the field is set, and the same object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    downloadRbtView = view;
    // Every listener forwards the clicked view to the same target method, which has to tell the
    // buttons apart by id. The debouncing base drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    feedbackRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt' and method 'onViewClicked'");
    target.course_detail_directory_question_rbt = Utils.castView(view, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt'", RadioButton.class);
    questionRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    shareRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dirCourseName = Utils.findRequiredViewAsType(source, R.id.dir_courseName, "field 'dirCourseName'", TextView.class);
    target.directoryTitle = Utils.findRequiredViewAsType(source, R.id.directory_title, "field 'directoryTitle'", RelativeLayout.class);
    // The four title views and the advisory view have no target field, so they are only looked up
    // and given the shared click listener.
    view = Utils.findRequiredView(source, R.id.dir_title_last, "method 'onViewClicked'");
    dirTitleLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_last_tv, "method 'onViewClicked'");
    dirTitleLastTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next, "method 'onViewClicked'");
    dirTitleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next_tv, "method 'onViewClicked'");
    dirTitleNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    advisoryView = view;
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
    // Reading the field into a local first lets the null check reject a second unbind with an
    // IllegalStateException before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailDirectoryRecyclerView = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.course_detail_directory_question_rbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.dirCourseName = null;
    target.directoryTitle = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // hold the anonymous listeners that capture target.
    downloadRbtView.setOnClickListener(null);
    downloadRbtView = null;
    feedbackRbtView.setOnClickListener(null);
    feedbackRbtView = null;
    questionRbtView.setOnClickListener(null);
    questionRbtView = null;
    shareRbtView.setOnClickListener(null);
    shareRbtView = null;
    dirTitleLastView.setOnClickListener(null);
    dirTitleLastView = null;
    dirTitleLastTvView.setOnClickListener(null);
    dirTitleLastTvView = null;
    dirTitleNextView.setOnClickListener(null);
    dirTitleNextView = null;
    dirTitleNextTvView.setOnClickListener(null);
    dirTitleNextTvView = null;
    advisoryView.setOnClickListener(null);
    advisoryView = null;

    // Cleared last. From here on, any further call to unbind fails at the null check.
    this.target = null;
  }
}
