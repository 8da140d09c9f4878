/*
 * Shows the bound settlement account and the income that can be settled now, and submits a
 * settlement of it. initView reads the account type and the account text from the intent. initData
 * asks the presenter for the available income of that type, which showDataSuccess displays. The
 * submit button sends the same type to settlementIncomeInfo. On success the server's message is
 * toasted and the screen closes.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SettlementAccountContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.presenter.SettlementAccountPresenter;
import com.talrivel.yly.util.Constant;

/**
 * 结算: settles the available income to the bound account. Started with Constant.AGENTID,
 * Constant.ACCOUNT_ID, Constant.ACCOUNT_TYPE (1 Alipay, 2 WeChat) and the account in
 * Constant.ACCOUNT_OTHER.
 */
public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, PublicEntity> implements SettlementAccountContract.View {
    @BindView(R.id.settlement_account_type)
    TextView settlementAccountType;
    @BindView(R.id.settlement_account_name)
    TextView settlementAccountName;
    @BindView(R.id.settlement_available)
    TextView settlementAvailable;
    private SettlementAccountPresenter presenter;
    /**
     * Read once in initView. 2 means WeChat; every other value is shown as Alipay, including the
     * default 1 used when the extra is missing.
     */
    private int accountType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        presenter = new SettlementAccountPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_account_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, 1);
        settlementAccountType.setText(accountType == 2 ? "微信" : "支付宝");
        // If the extra is missing this sets null, and the text view shows nothing.
        settlementAccountName.setText(getIntent().getStringExtra(Constant.ACCOUNT_OTHER));
    }

    @Override
    protected void initData() {
        // The type goes here as a string, but as an int to settlementIncomeInfo.
        presenter.countAvailableIncome(String.valueOf(accountType));
    }

    @Override
    protected void reloadActivity() {
        // A retry repeats only the available-income request.
        initData();
    }

    @OnClick({R.id.settlement_account_back, R.id.settlement_account_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_account_back:
                finish();
                break;
            case R.id.settlement_account_submit:
                presenter.settlementIncomeInfo(accountType);
                break;
        }
    }

    /**
     * The income that can be settled now.
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        // A reply with no entity shows "0" rather than keeping the earlier value.
        settlementAvailable.setText(entity.getEntity() == null ? "0" : entity.getEntity().getBalancePrice());
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        // The screen closes on success, so the user sees only the server's message; nothing here
        // refreshes the available amount.
        showShortToast(entity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        // Failures of either request only show a toast, and the screen stays open for another try.
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
