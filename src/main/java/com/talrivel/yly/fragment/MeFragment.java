/*
 * Shows the user's profile page: avatar, name, signature, VIP badge, agent marker and member row.
 * It also sends taps on its rows to other screens. Profile data comes from
 * MeFragmentPresenter.getUserInfo into showDataSuccess, which caches entity, publicEntity,
 * userName, userAvatarUrl and explain for the click handlers to read later. getCouponList results
 * arrive in showCouponData, which may open a TakeCouponDialog, and taking a coupon goes back
 * through the presenter to takeCouponSuccess. The fragment also listens on EventBus for a
 * logged-out message, and it refetches when it is shown again, resumed, or returned to from an
 * activity started for result.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.CouponActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyAccountByH5Activity;
import com.talrivel.yly.activity.MyCourseAct;
import com.talrivel.yly.activity.MyMemberActivity;
import com.talrivel.yly.activity.MyMsgActivity;
import com.talrivel.yly.activity.MyOrderActivity;
import com.talrivel.yly.activity.MyPlayHisToryAct;
import com.talrivel.yly.activity.MyQuestionActivity;
import com.talrivel.yly.activity.MyTopicActivity;
import com.talrivel.yly.activity.PersonalCenterActivity;
import com.talrivel.yly.activity.PrePromotionCenterActivity;
import com.talrivel.yly.activity.PromotionCenterActivity;
import com.talrivel.yly.activity.SysFeedBackActivity;
import com.talrivel.yly.activity.SysSettingActivity;
import com.talrivel.yly.activity.TotalIncomeActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.MeFragmentContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.MeFragmentPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NoDoubleClickUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.ClosePop;
import com.talrivel.yly.widget.TakeCouponDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {
    /**
     * The view fields below are filled when MeFragment_ViewBinding is constructed and set back to
     * null by its unbind, so they can only be used between those two points.
     */
    @BindView(R.id.me_state_View)
    LinearLayout mainView;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.me_nickName)
    TextView meNickName;
    @BindView(R.id.me_sign_text)
    TextView meSignText;
    @BindView(R.id.me_my_course)
    RelativeLayout meMyCourse;
    @BindView(R.id.me_my_exam)
    RelativeLayout meMyExam;
    @BindView(R.id.me_my_order)
    RelativeLayout meMyOrder;
    @BindView(R.id.me_my_ticket)
    RelativeLayout meMyTicket;
    @BindView(R.id.me_my_account)
    RelativeLayout meMyAccount;
    @BindView(R.id.me_my_playHistory)
    RelativeLayout me_my_playHistory;
    @BindView(R.id.me_my_popularize)
    RelativeLayout meMyPopularize;
    @BindView(R.id.me_my_msg)
    RelativeLayout meMyMsg;
    @BindView(R.id.me_my_feedback)
    RelativeLayout meMyFeedback;
    @BindView(R.id.me_my_setting)
    RelativeLayout meMySetting;
    @BindView(R.id.me_my_member)
    RelativeLayout meMyMember;
    @BindView(R.id.is_apply_promotion)
    ImageView applyPromotion;
    @BindView(R.id.me_is_vip)
    ImageView meIsVip;
    /**
     * One shared instance handed out by getInstance, so the fragment and every cached field below
     * live as long as this static reference.
     */
    private static MeFragment instance = null;
    /**
     * Assigned only in getPresenter. initData, onResume, onHiddenChanged and the callbacks all
     * dereference it, so getPresenter must have run before any of them.
     */
    private MeFragmentPresenter meFragmentPresenter;
    private Bundle bundle;
    /**
     * Last profile from showDataSuccess. It is null until the first success, which is why the
     * personal-center and promotion branches check before using it.
     */
    private PublicEntity.EntityBean entity;
    private PublicEntity publicEntity;
    /**
     * userAvatarUrl stays null while no loaded profile has had an avatar. Both values are passed
     * to MyMemberActivity as they are, null included.
     */
    private String userAvatarUrl, userName;
    /**
     * isAgentUser mirrors the last profile. isInMySettlement picks the branch in
     * showCheckAgentSuccess and is set to false before each agent check started from the promotion
     * row.
     */
    private boolean isInMySettlement,isAgentUser;
    /**
     * Profile text handed to PromotionCenterActivity under the key "explain" once the agent check
     * answers 2.
     */
    private String explain;
    /**
     * One dialog kept for the fragment's life, so its isVisible state tells showCouponData whether
     * to open it or only refresh its list.
     */
    private TakeCouponDialog takeCouponDialog;
    private Bundle firstBundle;

    /**
     * Creates the instance lazily under a class-wide lock, so simultaneous first calls still share
     * one object.
     */
    public static MeFragment getInstance() {
        synchronized (MeFragment.class) {
            if (instance == null) {
                instance = new MeFragment();
            }
        }
        return instance;
    }

    /**
     * Repeats the two requests from initData. The user id is read from preferences as an int and
     * sent as its decimal string.
     */
    @Override
    protected void doRetry() {
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }

    /**
     * Builds a new presenter on every call and overwrites the field, so a later call replaces the
     * one attached in initData.
     */
    @Override
    public MeFragmentPresenter getPresenter() {
        meFragmentPresenter = new MeFragmentPresenter(getActivity());
        return meFragmentPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Only constructs the dialog; whether it appears is decided in showCouponData.
        takeCouponDialog = new TakeCouponDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.firstBundle = savedInstanceState;
        // The isRegistered guard makes repeated initData calls harmless. Because updateUserInfo is
        // sticky, registering delivers any logout message posted earlier right away.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The view is attached before the requests are issued, so their callbacks have a view to
        // report to.
        meFragmentPresenter.attachView(this, getActivity());
        bundle = new Bundle();
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }

    @Override
    public void showDataError(String message) {
        // Only the logout case is handled: if the error text equals the logout string resource,
        // the host, cast to MainActivity, shows its logout dialog. Any other error is ignored.
        if (getResources().getString(R.string.logout).equals(message))
            ((MainActivity) getActivity()).showLogoutDialog();
    }

    @Override
    protected void showFragment() {
    }

    /**
     * Becoming visible again refetches both profile and coupons; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            meFragmentPresenter.getUserInfo();
            meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the profile is refetched on resume; coupons are not.
        meFragmentPresenter.getUserInfo();
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // Cached for the personal-center, member and promotion branches of onViewClicked.
        entity = publicEntity.getEntity();
        this.publicEntity = publicEntity;
        // The avatar is replaced only when the profile has one; otherwise the previously shown
        // image stays.
        if (publicEntity.getEntity().getAvatar()!=null){
            userAvatarUrl= publicEntity.getEntity().getAvatar();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, userAvatarUrl));
        }
        // The nickname falls back to the mobile number when it is null or empty. For example, a
        // nickname of "" with a mobile present shows the mobile.
        userName= TextUtils.isEmpty(publicEntity.getEntity().getNickname())?publicEntity.getEntity().getMobile():publicEntity.getEntity().getNickname();
        meNickName.setText(TextUtils.isEmpty(publicEntity.getEntity().getNickname())?publicEntity.getEntity().getMobile():publicEntity.getEntity().getNickname());
        // The default prompt is used only when the signature is null, so an empty signature shows
        // as blank text.
        meSignText.setText(publicEntity.getEntity().getUserInfo() == null ? "还没有个性签名呢,快去设置吧!" : publicEntity.getEntity().getUserInfo());
        isAgentUser=publicEntity.getEntity().isAgentUser();
        publicEntity.getAgentSwitch();
        // The apply-promotion marker is shown only to users who are not agents.
        if (isAgentUser) {
            applyPromotion.setVisibility(View.GONE);
        } else {
            applyPromotion.setVisibility(View.VISIBLE);
        }
        // The member row is made visible whenever the sale switch is not 1. When it is 1, its
        // visibility is left as it was.
        if (publicEntity.getSelaSwitch() != 1) {
            meMyMember.setVisibility(View.VISIBLE);
        }
        explain = publicEntity.getEntity().getExplain();
        // The VIP badge follows the member flag on every update, so it also hides again after
        // membership ends.
        if (publicEntity.getEntity().isMemberUser()) {
            meIsVip.setVisibility(View.VISIBLE);
        } else {
            meIsVip.setVisibility(View.GONE);
        }

    }

    /**
     * Handles all 15 bound taps. Taps inside the fast-click window are dropped. When the stored
     * user id equals the default id, the user counts as logged out and is sent to login instead of
     * the chosen screen.
     */
    @OnClick({R.id.me_my_course, R.id.me_personal_center, R.id.me_my_exam, R.id.me_my_order,
            R.id.me_my_ticket, R.id.me_my_account, R.id.me_my_popularize, R.id.me_my_msg,
            R.id.me_my_feedback, R.id.me_my_setting, R.id.me_my_question, R.id.me_my_topic,
            R.id.me_avator_simg, R.id.me_my_member, R.id.me_my_playHistory

    })
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isFastClick()) {
            if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            switch (view.getId()) {
                case R.id.me_my_course:
                    startActivity(MyCourseAct.class);
                    break;
                case R.id.me_my_ticket:
                    startActivity(CouponActivity.class);
                    break;
                case R.id.me_my_order:
                    startActivity(MyOrderActivity.class);
                    break;
                case R.id.me_my_popularize:
                    // With agent switch "ON", agents trigger an asynchronous server check answered
                    // in showCheckAgentSuccess, while other users get the pre-promotion screen.
                    // Any other switch value shows a closing popup. Nothing happens before the
                    // first profile arrives.
                    if (publicEntity != null) {
                        if (publicEntity.getAgentSwitch().equals("ON")) {
                            if (isAgentUser) {
                                isInMySettlement = false;
                                meFragmentPresenter.checkAgentUser();
                            } else {
                                startActivity(PrePromotionCenterActivity.class);
                            }
                        } else {
                            new ClosePop(getActivity()).showPopupWindow();
                        }
                    }
                    break;
                case R.id.me_my_account:
                    startActivity(MyAccountByH5Activity.class);
                    break;
                case R.id.me_my_msg:
                    startActivity(MyMsgActivity.class);
                    break;
                case R.id.me_my_setting:
                    startActivity(SysSettingActivity.class);
                    break;
                case R.id.me_my_feedback:
                    startActivity(SysFeedBackActivity.class);
                    break;
                case R.id.me_my_exam:
                    // Exam opens no screen here. It posts a sticky Message with what 112, so a
                    // subscriber that registers later still receives it.
                    Message message = new Message();
                    message.what = 112;
                    EventBus.getDefault().postSticky(message);
                    break;
                case R.id.me_my_question:
                    startActivity(MyQuestionActivity.class);
                    break;
                case R.id.me_my_topic:
                    startActivity(MyTopicActivity.class);
                    break;
                case R.id.me_avator_simg:
                case R.id.me_personal_center:
                    // Avatar and header share this branch. The cached entity goes into the field
                    // bundle, and request code 1 makes onActivityResult refetch when the screen
                    // returns.
                    if (entity != null) {
                        bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                        Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.me_my_member:
                    // This local bundle shadows the field. The name and avatar URL may be null if
                    // no profile has loaded yet.
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.USER_NAME_KEY, userName);
                    bundle.putString(Constant.USER_HEAD_URL, userAvatarUrl);
                    startActivity(MyMemberActivity.class, bundle);
                    break;
                case R.id.me_my_playHistory:
                    startActivity(MyPlayHisToryAct.class);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored: any activity started for result triggers a full
        // refetch of profile and coupons on return.
        super.onActivityResult(requestCode, resultCode, data);
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected int injectTarget() {
        // Same id that the binding assigns to mainView.
        return R.id.me_state_View;
    }

    @Override
    public void unRegisterSomething() {
        // Checks registration first, so calling it again after unregistering does nothing.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 登录状态发生改变
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        // Delivered on the main thread, so the views can be touched directly. Only a message with
        // what 27 and arg1 28 resets the avatar and texts to their defaults and hides the VIP
        // badge; any other message is ignored.
        if (message.what == 27 && message.arg1 == 28) {
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            meNickName.setText("未登录");
            meSignText.setText("说点什么吧...");
            meIsVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCheckAgentSuccess(BaseBean<Integer> base) {
        // While isInMySettlement is true, total income opens whatever the server answered.
        if (isInMySettlement) {
            startActivity(TotalIncomeActivity.class);
            return;
        }
        // An answer of 2 opens the promotion center with the cached explain text. Any other value
        // shows the server message as a toast.
        if (base.getEntity() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("explain", explain);
            startActivity(PromotionCenterActivity.class, bundle);
        } else {
            showShortToast(base.getMessage());
        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * 显示领取优惠券的弹窗
     */
    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> couponData) {
        // Shows the dialog at most once per 24 h window (24 × 60 × 60 × 1000 = 86,400,000 ms). The
        // window is measured from the last time the dialog was shown. A dialog that is already
        // showing always gets the new data.
        if (takeCouponDialog.isVisible() || System.currentTimeMillis() >= PreferencesUtils.getLong(getActivity(), "currentTime") + 24 * 60 * 60 * 1000) {
            if (!takeCouponDialog.isVisible()) {
                takeCouponDialog.setCouponData(couponData);
                // A single coupon passes false and take-all passes true. takeCouponSuccess
                // branches on the same flag.
                takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
                    @Override
                    public void onTakeCoupon(String couponId) {
                        mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)), couponId, false);
                    }

                    @Override
                    public void onTakeAllCoupon(String couponId) {
                        mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)), couponId, true);
                    }
                });
                takeCouponDialog.show(getFragmentManager(), "TakeCouponDialog");
                // Written only when the dialog is shown, which starts the 24 h window.
                PreferencesUtils.putLong(getActivity(), "currentTime", System.currentTimeMillis());
            } else {
                // The dialog is already open, so its list is replaced in place and the stored
                // timestamp is not reset.
                takeCouponDialog.setCouponData(couponData);
            }
        }
    }


    /**
     * 领取优惠券成功的回调
     */
    @Override
    public void takeCouponSuccess(boolean takeAll) {
        // After one coupon is taken, the list is refetched. That reaches showCouponData while the
        // dialog is still visible, so only its data refreshes. Take-all closes the dialog instead.
        if (!takeAll) {
            mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        } else {
            takeCouponDialog.cancel();
        }
    }

}
