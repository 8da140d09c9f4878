/*
 * Shows a three-tab topic screen. A ViewPager holds one MyTopicFragment per tab and a
 * SlidingTabLayout shows titles from R.array.myTopic. initData attaches a plain lambda to the back
 * arrow and then builds the tabs. The other BaseActivity callbacks are empty.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.StudyTabFragmentAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopicActivity extends BaseActivity {

    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;


    @Override
    protected void initData() {
        // Back is handled with a lambda here; the generated binding only assigns the field and
        // attaches no listener.
        myTopicBack.setOnClickListener(v -> MyTopicActivity.this.finish());

        initTablayout();
    }

    private void initTablayout() {
        // All titles in the array are passed to the adapter, but only three pages are built, so
        // the array is expected to hold three titles.
        String[] titles = getResources().getStringArray(R.array.myTopic);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bundle args = new Bundle();
            // "which" is 1-based: i = 0 gives 1 and i = 2 gives 3.
            args.putInt("which", i + 1);
            MyTopicFragment fragment = new MyTopicFragment();
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        // The adapter is built only once; a second call would not hand it the new fragment list.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(),
                    fragmentList, Arrays.asList(titles));
        }
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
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
        return R.layout.activity_my_topic;
    }
}
