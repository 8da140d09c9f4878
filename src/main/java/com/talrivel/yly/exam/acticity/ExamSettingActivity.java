/*
 * Shows one check box for showing answers, set from the intent when the screen opens. Tapping its
 * row toggles the box. Both the back button and the system back key go through back(), which
 * returns the current state to the caller before closing.
 */
package com.talrivel.yly.exam.acticity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.Constant;

/**
 * 考试设置: whether the answers show while answering. Started for a result with the current
 * choice in Constant.EXAM_SHOW_ANSWER; leaving returns it with result code 802.
 */
public class ExamSettingActivity extends BaseActivity {
    /**
     * The caller tells this reply apart by this code, not by RESULT_OK.
     */
    private static final int RESULT_SETTING = 802;
    @BindView(R.id.exam_setting_show_answer)
    CheckBox examSettingShowAnswer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_setting;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing extra leaves the box unchecked.
        examSettingShowAnswer.setChecked(getIntent().getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false));
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra(Constant.EXAM_SHOW_ANSWER, examSettingShowAnswer.isChecked());
        // setResult must come before finish so the caller receives the data.
        setResult(RESULT_SETTING, data);
        finish();
    }

    @OnClick({R.id.exam_setting_back, R.id.exam_setting_show_answer_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_setting_back:
                back();
                break;
            case R.id.exam_setting_show_answer_layout:
                examSettingShowAnswer.toggle();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled and consumed here so the system back key also returns the choice; otherwise the
        // default back would close without this result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
