/*
 * Sets the shared toolbar title, hides its back button and fills a ViewPager with three
 * FragmentFactory pages (TUIJIN, DONGTAI, CLASS_MY). The pager is linked to a sliding tab strip
 * whose titles come from R.array.class_tab. It loads no data, so its content callbacks are empty.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.StudyTabFragmentAdapter;
import com.talrivel.yly.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 班级:the fourth main tab. Pages for recommended classes, topic dynamics and the user's classes.
 */
public class ClassFragment extends BaseFragment {
    /**
     * Static so getInstance gives back the same fragment.
     */
    private static ClassFragment instance;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.class_tablayout)
    SlidingTabLayout classTablayout;
    @BindView(R.id.class_viewpager)
    ViewPager classViewpager;

    /**
     * Lazy creation under the class lock, so two threads cannot each build an instance.
     */
    public static ClassFragment getInstance() {
        synchronized (ClassFragment.class) {
            if (instance == null) {
                instance = new ClassFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        // Returns 0; this fragment makes no requests of its own.
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView() {
        toolbarPublicTitle.setText("班级");
        // The shared toolbar's back button is hidden on this screen.
        toolbarPublicBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentFactory.getFragment(FragmentFactory.TUIJIN));
        fragments.add(FragmentFactory.getFragment(FragmentFactory.DONGTAI));
        fragments.add(FragmentFactory.getFragment(FragmentFactory.CLASS_MY));
        // The titles and the fragments are handed over as two lists, each in the order added here.
        String[] titles = getResources().getStringArray(R.array.class_tab);
        // Child fragments belong to this fragment's own manager, not the activity's.
        classViewpager.setAdapter(new StudyTabFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles)));
        // A limit of 3 for 3 pages keeps every page inside the retained range, so none is
        // destroyed while the user switches tabs.
        classViewpager.setOffscreenPageLimit(fragments.size());
        classTablayout.setViewPager(classViewpager);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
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
