/*
 * Connects CourseListActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view in source, casts it to the field's type and assigns it to
 * the target. The four clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in fields so unbind can detach them. unbind nulls every bound
 * field, removes those listeners and clears target, so a second call throws IllegalStateException.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;

/**
 * Bound to the concrete activity type, so the package-private fields and onViewClicked can be
 * reached without casts.
 */
public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three below are held only so unbind can remove their click listeners.
   */
  private View classificationLayoutView;

  private View sortLayoutView;

  private View filterLayoutView;

  private View courseListTitleBackView;

  @UiThread
  public CourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string if the layout lacks the
    // id, and castView does the same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.courseList_title_back, "field 'courseListTitleBack' and method 'onViewClicked'");
    target.courseListTitleBack = Utils.castView(view, R.id.courseList_title_back, "field 'courseListTitleBack'", ImageView.class);
    courseListTitleBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that take no
    // click handler.
    target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseList_recyclerView, "field 'courseListRecyclerView'", RecyclerView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
    target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
    target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
    classificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
    target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onViewClicked'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classificationTitle = Utils.findRequiredViewAsType(source, R.id.classification_title, "field 'classificationTitle'", LinearLayout.class);
    target.courseListTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'", TextView.class);
    target.courseTitleName = Utils.findRequiredViewAsType(source, R.id.courseList_subjectName, "field 'courseTitleName'", TextView.class);
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and the field clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.courseListTitleBack = null;
    target.courseListRecyclerView = null;
    target.courseListRefresh = null;
    target.classificationText = null;
    target.classificationImage = null;
    target.classificationLayout = null;
    target.sortText = null;
    target.sortImage = null;
    target.sortLayout = null;
    target.filterText = null;
    target.filterImage = null;
    target.filterLayout = null;
    target.classificationTitle = null;
    target.courseListTitleBottomLine = null;
    target.courseTitleName = null;
    target.searchCourse = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the activity.
    courseListTitleBackView.setOnClickListener(null);
    courseListTitleBackView = null;
    classificationLayoutView.setOnClickListener(null);
    classificationLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
