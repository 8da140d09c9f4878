/*
 * Binds a WeChat or Alipay account for settlement. The user enters a real name, the account and a
 * phone number, asks for a verification code, and saves. initView reads the account type and sets
 * the title and hint to match. The send-code button passes the trimmed phone number to
 * sendBindingMsg, and showDataSuccess answers it. The save button passes the name, type and
 * account to saveOrUpdateAccount, and applyResult answers it.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.WeChatBindingContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.WeChatBindingPresenter;
import com.talrivel.yly.util.Constant;

/**
 * 绑定结算账户: binds a WeChat or Alipay account for settlement. Started with Constant.AGENTID
 * and Constant.ACCOUNT_TYPE (1 Alipay, 2 WeChat).
 */
public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {
    @BindView(R.id.binding_account_title)
    TextView bindingAccountTitle;
    @BindView(R.id.binding_real_name)
    EditText bindingRealName;
    @BindView(R.id.binding_account)
    EditText bindingAccount;
    @BindView(R.id.binding_phone)
    EditText bindingPhone;
    @BindView(R.id.binding_send_code)
    TextView bindingSendCode;
    private WeChatBindingPresenter presenter;
    /**
     * 2 selects the WeChat wording; any other value, including the default 1, selects Alipay. It
     * is passed to the presenter as a string.
     */
    private int accountType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_binding;
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        presenter = new WeChatBindingPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_account_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, 1);
        bindingAccountTitle.setText(accountType == 2 ? "绑定微信" : "绑定支付宝");
        bindingAccount.setHint(accountType == 2 ? "请输入微信账号" : "请输入支付宝账号");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.binding_account_back, R.id.binding_send_code, R.id.binding_account_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_account_back:
                finish();
                break;
            case R.id.binding_send_code:
                // The phone number is sent trimmed as it stands; this screen does no check of its
                // own.
                presenter.sendBindingMsg(bindingPhone.getText().toString().trim());
                break;
            case R.id.binding_account_save:
                // The save request carries the trimmed name, the type as a string and the trimmed
                // account; the phone number is not part of it.
                presenter.saveOrUpdateAccount(bindingRealName.getText().toString().trim(),
                        String.valueOf(accountType), bindingAccount.getText().toString().trim());
                break;
        }
    }

    /**
     * The verification code was sent.
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast(entity.getMessage());
        // The button stays disabled while the screen is open, so a code can be requested only once
        // per visit.
        bindingSendCode.setEnabled(false);
        bindingSendCode.setText("已发送");
    }

    /**
     * The account was saved.
     */
    @Override
    public void applyResult() {
        showShortToast("绑定成功");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        // A failure of either request only shows a toast, so the send button stays enabled after a
        // failed send.
        showShortToast(msg);
    }

    @Override
    public void setAdapter() {
    }
}
