/*
 * Activity that only supplies its layout, act_exam_my_collec. Its data, reload and result hooks
 * are all empty, and injectTarget returns null.
 */
package com.talrivel.yly.main;

import android.view.View;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;

public class ExamMyCollecAct extends BaseActivity{
    @Override
    public int getLayoutId() {
        return R.layout.act_exam_my_collec;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object resResult) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }
}
