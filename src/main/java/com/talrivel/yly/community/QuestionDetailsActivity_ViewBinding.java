/*
 * Looks up six views of QuestionDetailsActivity's layout by id and stores them in its fields, then
 * clears those fields again on unbind. No click listeners are set here.
 */
package com.talrivel.yly.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class QuestionDetailsActivity_ViewBinding<T extends QuestionDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has a different type; img is bound to
    // the user_avander_anwser id and pinglun to pinglun_layout, so field and id names differ.
    target.img = Utils.findRequiredViewAsType(source, R.id.user_avander_anwser, "field 'img'", SimpleDraweeView.class);
    target.userAvander = Utils.findRequiredViewAsType(source, R.id.user_avander, "field 'userAvander'", SimpleDraweeView.class);
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    target.yiyuanweiguan = Utils.findRequiredViewAsType(source, R.id.yiyuanweiguan, "field 'yiyuanweiguan'", TextView.class);
    target.xihuan = Utils.findRequiredViewAsType(source, R.id.xihuan, "field 'xihuan'", LinearLayout.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun_layout, "field 'pinglun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.userAvander = null;
    target.publicTitle = null;
    target.yiyuanweiguan = null;
    target.xihuan = null;
    target.pinglun = null;

    this.target = null;
  }
}
