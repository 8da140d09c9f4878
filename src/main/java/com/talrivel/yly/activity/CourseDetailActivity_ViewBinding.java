/*
 * Butter Knife view binding for CourseDetailActivity. The constructor looks up the tab layout, the
 * pager, the back image and the video player in the source view and assigns them to the activity.
 * Each lookup fails with a descriptive error if the id is missing or has the wrong type. No click
 * listeners are set, so unbind only nulls the four fields and throws if it is called a second
 * time.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;
import com.talrivel.yly.widget.SampleControlVideo;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'back'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.back = null;
    target.videoView = null;

    this.target = null;
  }
}
