/*
 * Binds SearchCourseActivity's input box, list and refresh layout by id, and sends taps on the
 * back and search buttons to onViewClicked. unbind clears the fields and both listeners and may
 * run only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class SearchCourseActivity_ViewBinding<T extends SearchCourseActivity> implements Unbinder {
  protected T target;

  /**
   * The back and search button views are held only here, not on the activity, so that unbind can
   * detach their listeners.
   */
  private View searchBackView;

  private View searchBtnView;

  @UiThread
  public SearchCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // the layout or the view is not of the given class.
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    // Both listeners forward the tapped view, so the switch on getId in onViewClicked decides
    // between back and search; debouncing drops a second tap in the same frame.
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
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCourse = null;
    target.searchRecyclerView = null;
    target.searchRefresh = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // activity through this binding.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
