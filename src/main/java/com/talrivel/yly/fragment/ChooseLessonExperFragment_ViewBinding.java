/*
 * Assigns the recycler view, the title row and the refresh layout from the inflated layout to the
 * fragment's fields, and fails at once if any id is missing or has another type. unbind sets all
 * three back to null and forgets the target, so it works only once.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.yly.R;

public class ChooseLessonExperFragment_ViewBinding<T extends ChooseLessonExperFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonExperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chexperRec = Utils.findRequiredViewAsType(source, R.id.chexper_rec, "field 'chexperRec'", RecyclerView.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
    target.chooselessonExperRefresh = Utils.findRequiredViewAsType(source, R.id.chooselesson_exper_refresh, "field 'chooselessonExperRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chexperRec = null;
    target.titleLin = null;
    target.chooselessonExperRefresh = null;

    this.target = null;
  }
}
