/*
 * Shows whether the user's account is linked to QQ and to WeChat, and lets the user link or unlink
 * either one. initData asks the presenter for the current links, and showDataSuccess sets a
 * per-platform flag and label from the reply. Tapping a row checks its flag: if the account is
 * linked it opens an unbind popup whose choice goes to unBinding, otherwise it opens a confirm
 * popup that calls bindingWith. The presenter reports back through onBindingSuccess or
 * onUnBindingSuccess, which flip the same flag and label, so the next tap opens the opposite
 * popup.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.BindingContract;
import com.talrivel.yly.entity.BindingEntity;
import com.talrivel.yly.presenter.BindingPresenter;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.BindingPop;
import com.talrivel.yly.widget.UnBindingPop;

public class BindingActivity extends BaseActivity<BindingPresenter, BindingEntity> implements
        BindingContract.View {
    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;
    /**
     * Created only in getPresenter; initView, initData and reloadActivity dereference it, so they
     * depend on getPresenter having run first.
     */
    private BindingPresenter bindingPresenter;
    private boolean isWeChatBinding;
    private boolean isQQBinding;
    /**
     * Platform keys passed to unBinding, and QQ_2 is also what the success callbacks compare
     * against; binding instead passes the ShareSDK platform names QQ.NAME and Wechat.NAME.
     */
    private static final String WE_CHAT = "WEIXIN";
    private static final String QQ_2 = "QQ";


    @Override
    protected View injectTarget() {
        return findViewById(R.id.content_layout);
    }


    @Override
    protected void initView() {
        bindingPresenter.attachView(this, this);
        BindingActivity activity = this;
        bindingTitleBack.setOnClickListener(v -> activity.finish());
        bindingQq.setOnClickListener(v -> {
            // The flag decides which popup opens; it is read at tap time, so it reflects the
            // latest query result or callback.
            if (isQQBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(activity);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(state -> bindingPresenter.unBinding(QQ_2, state));
            } else {
                BindingPop bindingPop = new BindingPop(activity);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(QQ.NAME));
            }
        });
        bindingWechat.setOnClickListener(v -> {
            if (isWeChatBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(activity);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(state -> bindingPresenter.unBinding(WE_CHAT, state));
            } else {
                BindingPop bindingPop = new BindingPop(activity);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(Wechat.NAME));
            }
        });
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public BindingPresenter getPresenter() {
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }


    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }


    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        showContentView();
    }

    @Override
    public void showDataSuccess(BindingEntity bindingEntity) {
        // A missing entity or platform entry leaves that flag and label as they were, so this
        // method can set a flag to true but never back to false.
        if (bindingEntity.getEntity() != null) {
            if (bindingEntity.getEntity().getQQ() != null) {
                isQQBinding = true;
                qqBinding.setText(bindingEntity.getEntity().getQQ().getName());
            }
            if (bindingEntity.getEntity().getWEIXIN() != null) {
                isWeChatBinding = true;
                wechatBinding.setText(bindingEntity.getEntity().getWEIXIN().getName());
            }
        }
    }

    @Override
    public void onBindingSuccess(String platform, String name) {
        // Any platform other than "QQ" is treated as WeChat; for example, "WEIXIN" updates the
        // WeChat row and sets isWeChatBinding.
        if (platform.equals(QQ_2)) {
            isQQBinding = true;
            qqBinding.setText(name);
        } else {
            isWeChatBinding = true;
            wechatBinding.setText(name);
        }
        showShortToast("绑定成功");
    }

    /**
     * 解绑成功
     */
    @Override
    public void onUnBindingSuccess(BindingEntity o, String platform) {
        // Uses the same split as onBindingSuccess; the row label goes back to "绑定", and the toast
        // shows the message carried by o.
        if (platform.equals(QQ_2)) {
            isQQBinding = false;
            qqBinding.setText("绑定");
        } else {
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        showShortToast(o.getMessage());
    }

    @Override
    protected void reloadActivity() {
        // Re-runs the same query as initData, refreshing both rows.
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    public void setAdapter() {

    }

}
