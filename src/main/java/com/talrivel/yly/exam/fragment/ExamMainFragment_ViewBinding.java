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
 * Binds ExamMainFragment's views and routes six click targets to onViewClicked. Lookups are
 * required: a missing id or a wrong view type throws IllegalStateException during construction.
 */
public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener.
   */
  private View view2131297061;

  private View view2131297144;

  private View view2131298596;

  private View view2131298869;

  private View view2131297278;

  private View view2131298274;

  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    View view;
    // examDir and examTime are both a bound field and a click target. The view is found once and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    view2131297061 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so one
    // tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    view2131297144 = view;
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
    // From here on the views have no field in the fragment; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    view2131298596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    view2131298869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    view2131298274 = view;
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
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Removing the listeners stops the views from reaching target through the anonymous listeners
    // after unbind.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131298596.setOnClickListener(null);
    view2131298596 = null;
    view2131298869.setOnClickListener(null);
    view2131298869 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;

    this.target = null;
  }
}
