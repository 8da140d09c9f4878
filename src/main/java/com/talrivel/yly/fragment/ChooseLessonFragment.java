/*
 * Hosts three pages in a ViewPager with a sliding tab strip: the recommended, classification and
 * teacher fragments from FragmentFactory, titled from R.array.chooselesson_tab. It has no
 * presenter or data of its own. Its content callbacks are empty, and the search button only opens
 * SearchCourseActivity.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.SearchCourseActivity;
import com.talrivel.yly.adapter.StudyTabFragmentAdapter;
import com.talrivel.yly.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选课: pages for recommended courses, the classification and the teachers, with a search entry.
 */
public class ChooseLessonFragment extends BaseFragment {
    /**
     * One shared object, handed out by getInstance.
     */
    private static ChooseLessonFragment instance;
    @BindView(R.id.chooselesson_tablayout)
    SlidingTabLayout chooselessonTablayout;
    @BindView(R.id.chooselesson_viewpager)
    ViewPager chooselessonViewpager;

    public static ChooseLessonFragment getInstance() {
        synchronized (ChooseLessonFragment.class) {
            if (instance == null) {
                instance = new ChooseLessonFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        // Returns 0; this fragment loads nothing itself.
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chooselesson;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentFactory.getFragment(FragmentFactory.RECOMMEND));
        fragments.add(FragmentFactory.getFragment(FragmentFactory.CLASSIFICATION));
        fragments.add(FragmentFactory.getFragment(FragmentFactory.EXPER));
        // The titles and the three fragments reach the adapter as two lists, each in the order set
        // here.
        String[] titles = getResources().getStringArray(R.array.chooselesson_tab);
        // getChildFragmentManager makes the pages belong to this fragment rather than to the
        // activity.
        chooselessonViewpager.setAdapter(new StudyTabFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles)));
        // The limit equals the page count, 3, so no page leaves the kept range and switching tabs
        // does not destroy a page's views.
        chooselessonViewpager.setOffscreenPageLimit(fragments.size());
        chooselessonTablayout.setViewPager(chooselessonViewpager);
    }

    /**
     * Bound to R.id.chooselesson_search; the view argument is not used.
     */
    @OnClick(R.id.chooselesson_search)
    public void onViewClicked(View view) {
        startActivity(SearchCourseActivity.class);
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
