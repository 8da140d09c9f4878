/*
 * Connects ClassScreenShotActivity's five view fields and its click handler to the layout through
 * Butter Knife's helpers. The constructor looks up the card, image, title, content and link views
 * by id, and routes the back and save buttons to onViewClicked. unbind clears all of them and
 * fails if called again.
 */
package com.talrivel.yly.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class ClassScreenShotActivity_ViewBinding<T extends ClassScreenShotActivity> implements Unbinder {
  protected T target;

  /**
   * The back and save views have no activity field, so these references exist only to remove their
   * listeners in unbind.
   */
  private View screenShotBackView;

  private View screenShotSaveView;

  @UiThread
  public ClassScreenShotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type.
    target.screenShotCard = Utils.findRequiredViewAsType(source, R.id.screen_shot_card, "field 'screenShotCard'", LinearLayout.class);
    target.screenShotImage = Utils.findRequiredViewAsType(source, R.id.screen_shot_image, "field 'screenShotImage'", SimpleDraweeView.class);
    target.screenShotTitle = Utils.findRequiredViewAsType(source, R.id.screen_shot_title, "field 'screenShotTitle'", TextView.class);
    target.screenShotContent = Utils.findRequiredViewAsType(source, R.id.screen_shot_content, "field 'screenShotContent'", TextView.class);
    target.screenShotUrl = Utils.findRequiredViewAsType(source, R.id.screen_shot_url, "field 'screenShotUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_shot_back, "method 'onViewClicked'");
    screenShotBackView = view;
    // Debounced, so a quick double tap on save writes one picture rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot_save, "method 'onViewClicked'");
    screenShotSaveView = view;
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

    target.screenShotCard = null;
    target.screenShotImage = null;
    target.screenShotTitle = null;
    target.screenShotContent = null;
    target.screenShotUrl = null;

    screenShotBackView.setOnClickListener(null);
    screenShotBackView = null;
    screenShotSaveView.setOnClickListener(null);
    screenShotSaveView = null;

    this.target = null;
  }
}
