/*
 * Shows the promotion center's pre-review screen. initData attaches the presenter and calls
 * openExtension, and the success callback writes the returned integer into the registration count
 * text. The register button asks the presenter to apply as an agent user, and applyResult then
 * shows a waiting notice and closes the screen. The back button only closes the screen, and
 * presenter errors appear as short toasts.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.PrePromotionCenterContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.presenter.PrePromotionCenterPresenter;
import com.talrivel.yly.util.ToastUtil;

/**
 * class:推广中心预审核界面
 */

public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, BaseBean<Integer>> implements PrePromotionCenterContract.View {

    @BindView(R.id.regesit_count)
    TextView regesitCount;
    /**
     * Assigned only in getPresenter, and read by initData and the click handler, so those need
     * getPresenter to have run before them.
     */
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.stateView);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    protected void initData() {
        prePromotionCenterPresenter.attachView(this, this);
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    public void showDataSuccess(BaseBean<Integer> data) {
        // String.valueOf receives an Integer here, so 12 shows as "12" and a null entity shows as
        // the text "null".
        regesitCount.setText(String.valueOf(data.getEntity()));
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.regesit_imeadtly:
                // Starts the agent application; a success is reported back through applyResult.
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }

    @Override
    public void applyResult() {
        // The toast is posted before finish so the notice still appears as the screen closes.
        ToastUtil.showShort("申请推广员成功，请耐心等待");
        finish();
    }

    @Override
    protected void reloadActivity() {

    }
}
