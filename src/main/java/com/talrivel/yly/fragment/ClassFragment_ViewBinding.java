/*
 * Binds ClassFragment's title text, back icon, sliding tab strip and view pager from the inflated
 * layout into the fragment's fields, and clears them on unbind. The constructor runs on the UI
 * thread once the layout exists, and unbind may be called only once.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type, so a layout change shows up when binding starts.
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    target.classTablayout = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'classTablayout'", SlidingTabLayout.class);
    target.classViewpager = Utils.findRequiredViewAsType(source, R.id.class_viewpager, "field 'classViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicTitle = null;
    target.toolbarPublicBack = null;
    target.classTablayout = null;
    target.classViewpager = null;

    // Dropping the target releases the fragment and makes a repeated unbind throw.
    this.target = null;
  }
}
