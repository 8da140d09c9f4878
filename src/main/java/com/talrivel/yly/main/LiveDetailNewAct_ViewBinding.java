/*
 * Fills the view fields of LiveDetailNewAct from its inflated layout and routes the back and
 * join-button taps to its onViewClicked. Views that only need a field are looked up and cast in
 * one step. The join button is both a field and a click source, so it is looked up once, cast for
 * the field and kept for unbind. unbind nulls every field, removes both listeners and then drops
 * the target, after which a second call throws.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;

public class LiveDetailNewAct_ViewBinding<T extends LiveDetailNewAct> implements Unbinder {
  protected T target;

  private View backView;

  private View tvJoinBtnView;

  @UiThread
  public LiveDetailNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, so a layout change shows up here at bind time rather than later.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    // castView reuses the view found just above, so the field and the click listener refer to the
    // same button.
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    tvJoinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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

    // Nulling the fields lets the activity drop its references to the view tree once unbound.
    target.ivHead = null;
    target.titleHead = null;
    target.liveDetailImage = null;
    target.titleName = null;
    target.tvTeacher = null;
    target.tvBuyCount = null;
    target.tvLiveTime = null;
    target.tvJoinBtn = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;

    backView.setOnClickListener(null);
    backView = null;
    tvJoinBtnView.setOnClickListener(null);
    tvJoinBtnView = null;

    this.target = null;
  }
}
