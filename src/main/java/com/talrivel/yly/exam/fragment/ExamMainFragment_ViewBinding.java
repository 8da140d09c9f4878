/*
 * Binds the exam home layout to an ExamMainFragment, filling its view fields and routing six
 * clickable views to its onViewClicked method. The constructor keeps each clickable view in a
 * private field, so unbind can remove its listener. unbind nulls the fragment's fields, detaches
 * each listener and then the target, and works only once.
 */
package com.talrivel.yly.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.yly.R;

/**
 * Only fields and the method declared on ExamMainFragment are used, so subclasses bind through the
 * same code.
 */
public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  protected T target;

  /**
   * These six references exist only so unbind can call setOnClickListener(null) on the same views
   * that received listeners.
   */
  private View examDirView;

  private View examTimeView;

  private View testSitesView;

  private View wrongTestView;

  private View freeGroupView;

  private View realTestView;

  /**
   * target is final because the anonymous listeners capture it. Each listener calls
   * target.onViewClicked, whose switch on the view id decides the action.
   */
  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    View view;
    // examDir is both a field and a click source. The view is found once, cast for the field, and
    // then given a listener; the quoted text names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    examDirView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    examTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    // test_sites, wrong_test, free_group and real_test have no field on the fragment and are bound
    // only for clicks, yet each id is still required to exist.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    testSitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    wrongTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    freeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    realTestView = view;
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
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Listeners are removed so that the views no longer hold the listeners, which capture the
    // fragment, after unbinding.
    examDirView.setOnClickListener(null);
    examDirView = null;
    examTimeView.setOnClickListener(null);
    examTimeView = null;
    testSitesView.setOnClickListener(null);
    testSitesView = null;
    wrongTestView.setOnClickListener(null);
    wrongTestView = null;
    freeGroupView.setOnClickListener(null);
    freeGroupView = null;
    realTestView.setOnClickListener(null);
    realTestView = null;

    // Cleared last, once the fields and listeners are released, marking the binding as spent.
    this.target = null;
  }
}
