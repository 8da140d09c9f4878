/*
 * Shows a plain notice screen whose only action is a tap on the exam_i_know view, which finishes
 * it. Its data step closes any open ExamBeginAcitivity through the shared AppManager, and every
 * other BaseActivity callback is left empty.
 */
package com.talrivel.yly.exam.acticity;

import android.view.View;

import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.AppManager;
import com.talrivel.yly.base.BaseActivity;

public class BackstageReviewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_backstage_review;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @OnClick(R.id.exam_i_know)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected void initData() {
        //隐藏考试答题页面
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

}
