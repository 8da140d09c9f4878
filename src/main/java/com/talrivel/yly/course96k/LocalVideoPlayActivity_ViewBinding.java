/*
 * Sets LocalVideoPlayActivity's player field to the layout view with id local_video_player when
 * the binding is built, and clears it on unbind. findRequiredViewAsType throws if that view is
 * missing or has another type.
 */
package com.talrivel.yly.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.yly.R;
import com.talrivel.yly.widget.SampleControlVideo;

public class LocalVideoPlayActivity_ViewBinding<T extends LocalVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.localVideoPlayer = Utils.findRequiredViewAsType(source, R.id.local_video_player, "field 'localVideoPlayer'", SampleControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localVideoPlayer = null;

    this.target = null;
  }
}
