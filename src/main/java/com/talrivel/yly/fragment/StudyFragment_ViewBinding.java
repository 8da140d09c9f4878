/*
 * Connects the four study entries in an inflated view tree to StudyFragment.onViewClicked and
 * disconnects them again. The constructor runs on the UI thread after the layout exists, and it
 * keeps each view so unbind can clear that view's listener. unbind works once per binding.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  private View studyMyCourseView;

  private View studyPlayHistoryView;

  private View studyDownloadView;

  private View studyLearningView;

  @UiThread
  public StudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the tree, and the
    // quoted text names the method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.study_my_course, "method 'onViewClicked'");
    studyMyCourseView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens one screen;
    // each entry passes the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_play_history, "method 'onViewClicked'");
    studyPlayHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_download, "method 'onViewClicked'");
    studyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_learning, "method 'onViewClicked'");
    studyLearningView = view;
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
    // A second unbind finds the target already nulled at the end of the first and fails at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    studyMyCourseView.setOnClickListener(null);
    studyMyCourseView = null;
    studyPlayHistoryView.setOnClickListener(null);
    studyPlayHistoryView = null;
    studyDownloadView.setOnClickListener(null);
    studyDownloadView = null;
    studyLearningView.setOnClickListener(null);
    studyLearningView = null;

    this.target = null;
  }
}
