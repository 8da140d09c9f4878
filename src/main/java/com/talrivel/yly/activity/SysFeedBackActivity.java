/*
 * Collects feedback text and a user number in two text fields and sends them through
 * SysFeedBackPresenter when the submit button is clicked. The presenter is created in getPresenter
 * and attached in initView; results come back to showDataSuccess, which toasts the server message
 * and closes the screen, or to showDataError, which only toasts. The back button closes the screen
 * without sending.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SysFeedBackContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.SysFeedBackPresenter;

public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {

    @BindView(R.id.sys_feedback_edit)
    EditText sysFeedbackEdit;
    @BindView(R.id.sys_feedback_userNum)
    EditText sysFeedbackUserNum;
    private SysFeedBackPresenter sysFeedBackPresenter;

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feed_back;
    }

    @Override
    protected View injectTarget() {
        // The view with id sys_feed_back_state_view is handed to the base class as its inject
        // target.
        return findViewById(R.id.sys_feed_back_state_view);
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        sysFeedBackPresenter = new SysFeedBackPresenter(this);
        return sysFeedBackPresenter;
    }

    @Override
    protected void initView() {
        // Attached in initView rather than initData; this needs getPresenter to have run first,
        // since it uses the field set there.
        sysFeedBackPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(PublicEntity t) {
        // The message shown comes from the server response; finishing right after means a
        // successful submit always leaves this screen.
        showShortToast(t.getMessage());
        finish();
    }


    @Override
    public void showDataError(String error) {
        // On error the screen stays open with the typed text intact, so the user can submit again.
        showShortToast(error);
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.sys_feed_back, R.id.sys_feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_feed_back:
                finish();
                break;
            case R.id.sys_feed_back_btn:
                // Both inputs are trimmed first, so text made only of spaces reaches the presenter
                // as an empty string.
                sysFeedBackPresenter.putSysFeedback(sysFeedbackUserNum.getText().toString().trim(), sysFeedbackEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
