/*
 * Connects MeFragment to its inflated layout. Each id is looked up in the source view, cast to the
 * field's type and stored on the fragment, and clickable views get a debouncing listener that
 * forwards to onViewClicked. The binder keeps its own reference to every clickable view so that
 * unbind can detach exactly the listeners it attached. unbind then clears the fragment's fields
 * and the target, which makes a second unbind fail instead of running twice.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these holds a view that received a click listener, including the three that have no
   * fragment field, so unbind can remove every listener.
   */
  private View meAvatorSimgView;

  private View meMyCourseView;

  private View meMyExamView;

  private View meMyOrderView;

  private View meMyTicketView;

  private View meMyAccountView;

  private View meMyPlayHistoryView;

  private View meMyPopularizeView;

  private View meMyMsgView;

  private View meMyFeedbackView;

  private View meMySettingView;

  private View meMyMemberView;

  private View mePersonalCenterView;

  private View meMyQuestionView;

  private View meMyTopicView;

  /**
   * Must run on the UI thread with source as the inflated layout. A missing id or a view of the
   * wrong type throws, and the description string names the field or method affected.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
    target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    meAvatorSimgView = view;
    // Each listener hands the tapped view to onViewClicked, whose id picks the branch there. The
    // debouncing base class drops repeated rapid clicks before doClick, on top of the fragment's
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_course, "field 'meMyCourse' and method 'onViewClicked'");
    target.meMyCourse = Utils.castView(view, R.id.me_my_course, "field 'meMyCourse'", RelativeLayout.class);
    meMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_exam, "field 'meMyExam' and method 'onViewClicked'");
    target.meMyExam = Utils.castView(view, R.id.me_my_exam, "field 'meMyExam'", RelativeLayout.class);
    meMyExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_order, "field 'meMyOrder' and method 'onViewClicked'");
    target.meMyOrder = Utils.castView(view, R.id.me_my_order, "field 'meMyOrder'", RelativeLayout.class);
    meMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_ticket, "field 'meMyTicket' and method 'onViewClicked'");
    target.meMyTicket = Utils.castView(view, R.id.me_my_ticket, "field 'meMyTicket'", RelativeLayout.class);
    meMyTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_account, "field 'meMyAccount' and method 'onViewClicked'");
    target.meMyAccount = Utils.castView(view, R.id.me_my_account, "field 'meMyAccount'", RelativeLayout.class);
    meMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_playHistory, "field 'me_my_playHistory' and method 'onViewClicked'");
    target.me_my_playHistory = Utils.castView(view, R.id.me_my_playHistory, "field 'me_my_playHistory'", RelativeLayout.class);
    meMyPlayHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_popularize, "field 'meMyPopularize' and method 'onViewClicked'");
    target.meMyPopularize = Utils.castView(view, R.id.me_my_popularize, "field 'meMyPopularize'", RelativeLayout.class);
    meMyPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_msg, "field 'meMyMsg' and method 'onViewClicked'");
    target.meMyMsg = Utils.castView(view, R.id.me_my_msg, "field 'meMyMsg'", RelativeLayout.class);
    meMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_feedback, "field 'meMyFeedback' and method 'onViewClicked'");
    target.meMyFeedback = Utils.castView(view, R.id.me_my_feedback, "field 'meMyFeedback'", RelativeLayout.class);
    meMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_setting, "field 'meMySetting' and method 'onViewClicked'");
    target.meMySetting = Utils.castView(view, R.id.me_my_setting, "field 'meMySetting'", RelativeLayout.class);
    meMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_member, "field 'meMyMember' and method 'onViewClicked'");
    target.meMyMember = Utils.castView(view, R.id.me_my_member, "field 'meMyMember'", RelativeLayout.class);
    meMyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get fields but no click listener.
    target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
    target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
    target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
    target.meIsVip = Utils.findRequiredViewAsType(source, R.id.me_is_vip, "field 'meIsVip'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.me_state_View, "field 'mainView'", LinearLayout.class);
    // The last three ids are click targets only: no fragment field is set, just the local
    // reference used by unbind.
    view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
    mePersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
    meMyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
    meMyTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields, then detaches every listener, then drops the target. Calling it
   * again throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meAvatorSimg = null;
    target.meMyCourse = null;
    target.meMyExam = null;
    target.meMyOrder = null;
    target.meMyTicket = null;
    target.meMyAccount = null;
    target.me_my_playHistory = null;
    target.meMyPopularize = null;
    target.meMyMsg = null;
    target.meMyFeedback = null;
    target.meMySetting = null;
    target.meMyMember = null;
    target.meNickName = null;
    target.meSignText = null;
    target.applyPromotion = null;
    target.meIsVip = null;
    target.mainView = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable after unbinding.
    meAvatorSimgView.setOnClickListener(null);
    meAvatorSimgView = null;
    meMyCourseView.setOnClickListener(null);
    meMyCourseView = null;
    meMyExamView.setOnClickListener(null);
    meMyExamView = null;
    meMyOrderView.setOnClickListener(null);
    meMyOrderView = null;
    meMyTicketView.setOnClickListener(null);
    meMyTicketView = null;
    meMyAccountView.setOnClickListener(null);
    meMyAccountView = null;
    meMyPlayHistoryView.setOnClickListener(null);
    meMyPlayHistoryView = null;
    meMyPopularizeView.setOnClickListener(null);
    meMyPopularizeView = null;
    meMyMsgView.setOnClickListener(null);
    meMyMsgView = null;
    meMyFeedbackView.setOnClickListener(null);
    meMyFeedbackView = null;
    meMySettingView.setOnClickListener(null);
    meMySettingView = null;
    meMyMemberView.setOnClickListener(null);
    meMyMemberView = null;
    mePersonalCenterView.setOnClickListener(null);
    mePersonalCenterView = null;
    meMyQuestionView.setOnClickListener(null);
    meMyQuestionView = null;
    meMyTopicView.setOnClickListener(null);
    meMyTopicView = null;

    this.target = null;
  }
}
