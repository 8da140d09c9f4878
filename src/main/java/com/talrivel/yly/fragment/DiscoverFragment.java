/*
 * Shows the discover tab: a toolbar titled "发现" with its back button hidden, and five entry rows
 * that each open a list screen. The binding class delivers row clicks to onViewClicked, which
 * switches on the view id to choose the screen.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.CourseListActivity;
import com.talrivel.yly.activity.InformationListActivity;
import com.talrivel.yly.activity.TeacherActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.main.LiveListNewAct;

/**
 * 发现fragment
 */
public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbarPublicTitle.setText("发现");
        toolbarPublicBack.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_discover_course, R.id.ll_discover_live, R.id.ll_discover_more, R.id.ll_discover_news, R.id.ll_discover_teacher})
    public void onViewClicked(View view) {
        // Only the five rows listed in OnClick reach this switch, and each id has its own case.
        switch (view.getId()) {
            case R.id.ll_discover_course://课程
                startActivity(new Intent(getContext(), CourseListActivity.class));
                break;
            case R.id.ll_discover_live://直播
                startActivity(new Intent(getContext(), LiveListNewAct.class));
                break;
            // The "more" row is bound but starts nothing, so a click on it is consumed without
            // effect.
            case R.id.ll_discover_more://更多
                break;
            // Opens the information list screen.
            case R.id.ll_discover_news:
                startActivity(new Intent(getContext(), InformationListActivity.class));
                break;
            case R.id.ll_discover_teacher://老师
                startActivity(new Intent(getContext(), TeacherActivity.class));
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String erroeMsg) {

    }

    @Override
    protected void showFragment() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }
}
