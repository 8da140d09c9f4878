/*
 * Butter Knife binding for MyCourseFragment. The constructor finds four required views (the main
 * list, the refresh layout, the recommendation title and the recommendation list) and writes them
 * into the fragment's fields. unbind sets each back to null and clears the target. A view missing
 * from the layout makes the lookup fail at bind time, and a second unbind throws.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the named class, and the string names the field in any failure message.
    target.myCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_course_recyclerView, "field 'myCourseRecyclerView'", RecyclerView.class);
    target.myCourseRefresh = Utils.findRequiredViewAsType(source, R.id.my_course_refresh, "field 'myCourseRefresh'", BGARefreshLayout.class);
    target.myCourseRecommendTitle = Utils.findRequiredViewAsType(source, R.id.my_course_recommend_title, "field 'myCourseRecommendTitle'", TextView.class);
    target.myCourseRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_course_recommend_recyclerView, "field 'myCourseRecommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCourseRecyclerView = null;
    target.myCourseRefresh = null;
    target.myCourseRecommendTitle = null;
    target.myCourseRecommendRecyclerView = null;

    this.target = null;
  }
}
