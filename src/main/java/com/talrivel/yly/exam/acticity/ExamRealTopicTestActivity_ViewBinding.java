/*
 * Binds ExamRealTopicTestActivity's filter bar, its refresh layout and list, and its back button,
 * and undoes this in unbind. Three filter groups each have a text, an image and a layout. Each
 * layout is both stored in the activity and wired to onViewClicked, while back is only wired.
 * unbind nulls every activity field and detaches the four listeners, and it throws if run twice.
 */
package com.talrivel.yly.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class ExamRealTopicTestActivity_ViewBinding<T extends ExamRealTopicTestActivity> implements Unbinder {
  protected T target;

  private View realTopicBackView;

  private View realClassificationLayoutView;

  private View realSortLayoutView;

  private View realFilterLayoutView;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the stated class, so
    // the layout must keep these ids and types.
    target.realClassificationText = Utils.findRequiredViewAsType(source, R.id.real_classification_text, "field 'realClassificationText'", TextView.class);
    target.realClassificationImage = Utils.findRequiredViewAsType(source, R.id.real_classification_image, "field 'realClassificationImage'", ImageView.class);
    // One lookup serves both the field and the click: castView checks that the same view is a
    // LinearLayout, then the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.real_classification_layout, "field 'realClassificationLayout' and method 'onViewClicked'");
    target.realClassificationLayout = Utils.castView(view, R.id.real_classification_layout, "field 'realClassificationLayout'", LinearLayout.class);
    realClassificationLayoutView = view;
    // Debouncing ignores a repeated tap until the main thread has run again, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realSortText = Utils.findRequiredViewAsType(source, R.id.real_sort_text, "field 'realSortText'", TextView.class);
    target.realSortImage = Utils.findRequiredViewAsType(source, R.id.real_sort_image, "field 'realSortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_sort_layout, "field 'realSortLayout' and method 'onViewClicked'");
    target.realSortLayout = Utils.castView(view, R.id.real_sort_layout, "field 'realSortLayout'", LinearLayout.class);
    realSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realFilterText = Utils.findRequiredViewAsType(source, R.id.real_filter_text, "field 'realFilterText'", TextView.class);
    target.realFilterImage = Utils.findRequiredViewAsType(source, R.id.real_filter_image, "field 'realFilterImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_filter_layout, "field 'realFilterLayout' and method 'onViewClicked'");
    target.realFilterLayout = Utils.castView(view, R.id.real_filter_layout, "field 'realFilterLayout'", LinearLayout.class);
    realFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom line is bound as a plain View, so any widget type under that id passes the check.
    target.realExamTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.real_exam_title_bottom_line, "field 'realExamTitleBottomLine'", View.class);
    target.examListRefresh = Utils.findRequiredViewAsType(source, R.id.exam_list_refresh, "field 'examListRefresh'", BGARefreshLayout.class);
    target.realTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.real_topic_recyclerView, "field 'realTopicRecyclerView'", RecyclerView.class);
    // The back button has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.real_topic_back, "method 'onViewClicked'");
    realTopicBackView = view;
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

    // Fields are cleared so the activity does not keep views after unbinding; it must not use them
    // afterwards.
    target.realClassificationText = null;
    target.realClassificationImage = null;
    target.realClassificationLayout = null;
    target.realSortText = null;
    target.realSortImage = null;
    target.realSortLayout = null;
    target.realFilterText = null;
    target.realFilterImage = null;
    target.realFilterLayout = null;
    target.realExamTitleBottomLine = null;
    target.examListRefresh = null;
    target.realTopicRecyclerView = null;

    // Detaching each listener removes the view's reference to the activity through the anonymous
    // class.
    realTopicBackView.setOnClickListener(null);
    realTopicBackView = null;
    realClassificationLayoutView.setOnClickListener(null);
    realClassificationLayoutView = null;
    realSortLayoutView.setOnClickListener(null);
    realSortLayoutView = null;
    realFilterLayoutView.setOnClickListener(null);
    realFilterLayoutView = null;

    // A null target makes any later unbind throw.
    this.target = null;
  }
}
