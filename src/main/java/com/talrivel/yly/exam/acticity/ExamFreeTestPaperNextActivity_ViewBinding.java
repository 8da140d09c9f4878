/*
 * Binds the four views of ExamFreeTestPaperNextActivity into its fields and sends clicks on the
 * back and start buttons to its onViewClicked, which switches on the view id. unbind clears those
 * fields and both listeners, and a second call throws because target is already null.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class ExamFreeTestPaperNextActivity_ViewBinding<T extends ExamFreeTestPaperNextActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the two buttons are never stored in the target.
   */
  private View freedomBackView;

  private View freedomBeginExamView;

  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
    target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    freedomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
    freedomBeginExamView = view;
    // Debounced, so a double tap on start sends one request through startBeginExam rather than
    // two.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.freeExamRecyclerView = null;
    target.examTotalNum = null;
    target.examTotalNumSeek = null;
    target.freeCardView = null;

    // Removing the listeners first stops the views from keeping the activity alive through each
    // listener's reference to target.
    freedomBackView.setOnClickListener(null);
    freedomBackView = null;
    freedomBeginExamView.setOnClickListener(null);
    freedomBeginExamView = null;

    this.target = null;
  }
}
