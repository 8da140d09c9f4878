/*
 * Shows a four-tab screen of question lists. A ViewPager pages the tabs and a SlidingTabLayout
 * heads them. Each tab is a MyQuestionFreeFragment told which question type to load, numbered 1 to
 * 4, with titles taken from a string array. One click handler serves both the back button and the
 * button that opens QaGainsActivity. The remaining BaseActivity callbacks are left empty.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.StudyTabFragmentAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.MyQuestionFreeFragment;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.qa_tablayout)
    SlidingTabLayout qaTablayout;
    @BindView(R.id.qa_viewpager)
    ViewPager qaViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    /**
     * Raw lists that are index-aligned: title i labels fragment i in the adapter.
     */
    private ArrayList titleNameList;
    private ArrayList fmList;


    @Override
    protected void initView() {

        initTablayout();
    }

    private void initTablayout() {
        // The array needs at least four entries or reading index 3 throws
        // ArrayIndexOutOfBoundsException; any extra entries are ignored.
        String[] titleNames = getResources().getStringArray(R.array.my_question_tab);
        titleNameList = new ArrayList();
        titleNameList.add(titleNames[0]);
        titleNameList.add(titleNames[1]);
        titleNameList.add(titleNames[2]);
        titleNameList.add(titleNames[3]);

        fmList = new ArrayList();
        // Question types are 1-based: tab 0 gets type 1 and tab 3 gets type 4.
        fmList.add(handleFragment(1));
        fmList.add(handleFragment(2));
        fmList.add(handleFragment(3));
        fmList.add(handleFragment(4));

        // The adapter is built only once; if this method ran again, the freshly built lists would
        // not be handed to the existing adapter.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }

        qaViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab strip takes its pages and titles from the pager's adapter, so setAdapter has to
        // come first.
        qaTablayout.setViewPager(qaViewpager);
    }

    @NonNull
    private MyQuestionFreeFragment handleFragment(int which) {
        MyQuestionFreeFragment studyFreeTodayFm = new MyQuestionFreeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt(Constant.QUESTION_TYPE, which);
        studyFreeTodayFm.setArguments(bundle1);
        return studyFreeTodayFm;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.my_qa_back, R.id.qus_more_gains})
    public void onViewClicked(View view) {
        // The handler is shared by two views, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.my_qa_back:
                finish();
                break;
            case R.id.qus_more_gains:
                startActivity(QaGainsActivity.class);
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        // No state container view is handed to the base class for this screen.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String TAG) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }
}
