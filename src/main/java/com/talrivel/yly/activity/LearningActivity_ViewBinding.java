/*
 * Binds LearningActivity's views from a root view into the activity's fields and sends clicks on
 * four views to its onViewClicked(View). unbind reverses all of this. The constructor runs on the
 * UI thread, and the source view must contain every listed id, because ButterKnife's Utils throws
 * when an id is missing or the view has the wrong type. The four clickable views are kept in this
 * binder's own fields so that unbind can detach their listeners. A null target marks the binding
 * as cleared.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LearningActivity_ViewBinding<T extends LearningActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as on the target. Back and close have no activity field
   * at all, and unbind still has to reach every one of them to drop its listener.
   */
  private View addSubjectView;

  private View addChildsubjectView;

  private View learningTitleBackView;

  private View titleCloseView;

  @UiThread
  public LearningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleMsgLayout = Utils.findRequiredViewAsType(source, R.id.title_msg_layout, "field 'titleMsgLayout'", RelativeLayout.class);
    target.subjectMsg = Utils.findRequiredViewAsType(source, R.id.subject_msg, "field 'subjectMsg'", TextView.class);
    // One lookup serves both the field and the click handler. The description string names both
    // uses, so a missing-view error points at each of them.
    view = Utils.findRequiredView(source, R.id.add_subject, "field 'addSubject' and method 'onViewClicked'");
    target.addSubject = Utils.castView(view, R.id.add_subject, "field 'addSubject'", LinearLayout.class);
    addSubjectView = view;
    // Each listener forwards the clicked view to the single onViewClicked(View), which tells the
    // buttons apart by the view it receives. The debouncing base class drops repeat taps that
    // arrive before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learningRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_recyclerView, "field 'learningRecyclerView'", RecyclerView.class);
    target.subjectChildMsg = Utils.findRequiredViewAsType(source, R.id.subject_child_msg, "field 'subjectChildMsg'", TextView.class);
    // This lookup and cast follow the same pattern as addSubject. The field type here is TextView
    // rather than LinearLayout, so the layout must match it.
    view = Utils.findRequiredView(source, R.id.add_childsubject, "field 'addChildsubject' and method 'onViewClicked'");
    target.addChildsubject = Utils.castView(view, R.id.add_childsubject, "field 'addChildsubject'", TextView.class);
    addChildsubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learningChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_child_recyclerView, "field 'learningChildRecyclerView'", RecyclerView.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
    target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
    // Back and close have no field on the activity, so they are only looked up and wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.learning_title_back, "method 'onViewClicked'");
    learningTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_close, "method 'onViewClicked'");
    titleCloseView = view;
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
    // A null target means unbind already ran, so a second call fails with an error instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMsgLayout = null;
    target.subjectMsg = null;
    target.addSubject = null;
    target.learningRecyclerView = null;
    target.subjectChildMsg = null;
    target.addChildsubject = null;
    target.learningChildRecyclerView = null;
    target.nodata_lin = null;
    target.empty_message = null;

    // The anonymous listeners capture the final target, so clearing them stops these views from
    // keeping the activity reachable.
    addSubjectView.setOnClickListener(null);
    addSubjectView = null;
    addChildsubjectView.setOnClickListener(null);
    addChildsubjectView = null;
    learningTitleBackView.setOnClickListener(null);
    learningTitleBackView = null;
    titleCloseView.setOnClickListener(null);
    titleCloseView = null;

    this.target = null;
  }
}
