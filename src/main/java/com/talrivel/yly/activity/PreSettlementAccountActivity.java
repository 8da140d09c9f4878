/*
 * Lets an agent choose where settlement money goes. The agent's saved accounts are queried on
 * first load and again on every restart. showDataSuccess sorts the returned entries into a WeChat
 * slot and an Alipay slot and shows either a bind label or a change-binding label for each. Clicks
 * are gated by isClick, which only a successful query sets; until then any tap just retries the
 * query. A use button with a bound account opens SettlementAccountActivity with that account, and
 * the other buttons open WeChatBindingActivity for the chosen account type.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.PreSettlementAccountContract;
import com.talrivel.yly.entity.CheckAgentAccountEntity;
import com.talrivel.yly.presenter.PreSettlementAccountPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.Collection;

/**
 * class:预结算账户
 */

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {
    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;
    /**
     * Assigned in getPresenter; initView attaches it, and every query and click path goes through
     * it.
     */
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    /**
     * True whenever the response carries an entity map, even an empty one.
     */
    private boolean isBinding;
    private boolean isBindingWechat;
    private boolean isBindingAliPay;
    /**
     * Read from preferences in initView and put into the bundle for both follow-up screens.
     */
    private int agentId;
    /**
     * These account strings and ids keep the last values seen for each type and are not cleared
     * when a later response lacks that type. Only the isBinding flags, which are reset on every
     * success, decide whether they are used.
     */
    private String alipayAccount;
    private String weChatAccount;
    private int wechatAccountId;
    private int alipayAccountId;
    /**
     * Type for the next binding request, 1 for Alipay and 2 for WeChat, written just before each
     * bindingWeChatAlipay call that reads it.
     */
    private int accountType;
    /**
     * False until a query succeeds and false again after any error; onViewClicked checks it before
     * handling any tap.
     */
    private boolean isClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected void initView() {
        // The agent id is read before anything can be clicked, so every bundle built later carries
        // it.
        agentId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        preSettlementAccountPresenter.attachView(this, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-queries whenever the screen comes back from being stopped, for example after
        // WeChatBindingActivity closes, so the labels match the accounts now saved.
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity data) {
        // Both per-type flags are reset first so each response is judged on its own and a removed
        // account stops counting as bound.
        isClick = true;
        isBindingWechat = false;
        isBindingAliPay = false;
        // A missing map means no accounts at all: both bind labels show and both change labels
        // hide.
        if (data.getEntity() == null) {
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
            settlementChangeBindingWechat.setVisibility(View.GONE);
            settlementChangeBindingAlipay.setVisibility(View.GONE);
        } else {
            isBinding = true;
            // Only the map's values are read and the keys are ignored. If two entries share a
            // type, the last one iterated wins, and types other than 1 and 2 are skipped.
            Collection<CheckAgentAccountEntity.EntityBean> collection = data.getEntity().values();
            for (CheckAgentAccountEntity.EntityBean entityBean : collection) {
                if (entityBean.getAccountType() == 2) {//账户类型 1支付宝 2微信
                    isBindingWechat = true;
                    weChatAccount = entityBean.getAccount();
                    wechatAccountId = entityBean.getId();
                } else if (entityBean.getAccountType() == 1) {
                    isBindingAliPay = true;
                    alipayAccount = entityBean.getAccount();
                    alipayAccountId = entityBean.getId();
                }
            }
            // isBinding is always true in this branch, so each per-type flag alone decides its
            // label. For example, a map with only a type 1 entry shows WeChat's bind label and
            // Alipay's change label.
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Blocks normal handling until a later query succeeds; each tap before then re-queries
        // instead.
        isClick = false;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.settlement_binding_wechat, R.id.settlement_change_binding_wechat, R.id.settlement_binding_alipay, R.id.settlement_change_binding_alipay, R.id.use_wechat_btn, R.id.use_alipay_btn,R.id.settlement_account_back})
    public void onViewClicked(View view) {
        // While isClick is false even the back button is not handled: the tap only shows a retry
        // toast and starts a new query.
        if (isClick) {
            switch (view.getId()) {
                case R.id.settlement_account_back:
                    finish();
                    break;
                case R.id.settlement_binding_wechat:
                // The bind and change labels take the same path and open the binding screen with
                // type 2; the same holds for Alipay with type 1.
                case R.id.settlement_change_binding_wechat:
                    accountType = 2;
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_binding_alipay:
                case R.id.settlement_change_binding_alipay:
                    accountType = 1;
                    bindingWeChatAlipay();
                    break;
                case R.id.use_wechat_btn:
                    // A bound WeChat account goes straight to settlement; otherwise the user is
                    // sent to bind one first.
                    if (isBindingWechat) {
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    } else {
                        accountType = 2;
                        bindingWeChatAlipay();
                    }
                    break;
                case R.id.use_alipay_btn:
                    if (isBindingAliPay) {
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    } else {
                        accountType = 1;
                        bindingWeChatAlipay();
                    }
                    break;
            }
        } else {
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount();
        }
    }

    // 开始结算
    private void startSettlement(String account, int accountId, int accountType) {
        // Packs the agent id, account id, type and account string under Constant keys for
        // SettlementAccountActivity. The type comes from the parameter, not from the accountType
        // field.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);//支付宝对应1
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /**
     * 绑定微信支付宝
     */
    private void bindingWeChatAlipay() {
        // Reads the accountType field, so every caller sets it first; no account id or account
        // string is passed here.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);//支付宝1,微信2
        startActivity(WeChatBindingActivity.class, bundle);
    }
}
