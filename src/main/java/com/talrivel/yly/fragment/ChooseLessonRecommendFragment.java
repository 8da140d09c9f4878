/*
 * Shows recommended courses in one list. initData attaches the view to a MyCoursePresenter and
 * asks for the recommended list, and the result comes back through recommendCourseEntity, which
 * fills the CourseListAdapter. Tapping a course opens CourseDetailActivity with its id, type key
 * and name. showDataSuccess receives MyCourseEntity but does nothing, so the list changes only
 * through recommendCourseEntity.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.adapter.CourseListAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.MyCourseContract;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.MyCourseEntity;
import com.talrivel.yly.entity.RecommendEntity;
import com.talrivel.yly.presenter.MyCoursePresenter;
import com.talrivel.yly.util.Constant;

/**
 * 选课-推荐: the courses recommended for the user's subjects, or the featured ones.
 */
public class ChooseLessonRecommendFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View {
    /**
     * Static holder behind getInstance.
     */
    private static ChooseLessonRecommendFragment instance;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    private MyCoursePresenter presenter;
    private CourseListAdapter adapter;

    public static ChooseLessonRecommendFragment getInstance() {
        synchronized (ChooseLessonRecommendFragment.class) {
            if (instance == null) {
                instance = new ChooseLessonRecommendFragment();
            }
            return instance;
        }
    }

    @Override
    public MyCoursePresenter getPresenter() {
        // Builds a new presenter on each call. The field keeps the latest one, which initData and
        // doRetry use.
        presenter = new MyCoursePresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        // Gives the base class the recycler view's own id.
        return R.id.recommend_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chooselesson_recommend;
    }

    @Override
    protected void initView() {
        adapter = new CourseListAdapter(getContext(), R.layout.item_recommend_course);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The id, type key and name are read from the tapped row of the adapter's current
            // list.
            CourseListEntity.EntityBean.ListBean item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        });
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        // The loading view is shown before the request; the error path only shows a toast.
        showLoadingView();
        presenter.getRecommendCourseList();
    }

    @Override
    protected void doRetry() {
        // Repeats the same request; the list keeps its rows until a new reply arrives.
        presenter.getRecommendCourseList();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity entity) {
        // A reply with a null entity leaves the current list in place.
        if (entity.getEntity() != null) {
            adapter.setNewData(entity.getEntity().getCourseMapList());
        }
    }

    @Override
    public void showDataSuccess(MyCourseEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
