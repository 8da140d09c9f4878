/*
 * Screen for asking a question that only supplies its layout resource; every data, toolbar,
 * adapter and result hook it must override is left empty, and injectTarget returns null instead of
 * a view.
 */
package com.talrivel.yly.community;

import android.view.View;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;

public class AskQuestionActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String msg) {

    }

}
