/*
 * Pages through the user's bought courses with pull-to-refresh and load-more, and falls back to a
 * recommended list when there are none. doRetry resets to page 1, and both the first load and a
 * refresh go through it. Load-more raises currentPage before the request, and showDataError lowers
 * it again after a failed later page. isEnd is set from the page count in each answer and by
 * applyResult. Taps on either list open CourseDetailActivity with the course id, type key and
 * name.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.talrivel.yly.util.RefreshUtil;

/**
 * 我的课程: the bought courses, paged. With none bought it shows recommended courses instead.
 */
public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static MyCourseFragment instance;
    @BindView(R.id.my_course_recyclerView)
    RecyclerView myCourseRecyclerView;
    @BindView(R.id.my_course_refresh)
    BGARefreshLayout myCourseRefresh;
    @BindView(R.id.my_course_recommend_title)
    TextView myCourseRecommendTitle;
    @BindView(R.id.my_course_recommend_recyclerView)
    RecyclerView myCourseRecommendRecyclerView;
    private MyCoursePresenter presenter;
    /**
     * 1-based number of the page last requested.
     */
    private int currentPage = 1;
    /**
     * True when no further page should be requested; it is checked before each load-more.
     */
    private boolean isEnd;
    private BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    private CourseListAdapter recommendAdapter;

    public static MyCourseFragment getInstance() {
        synchronized (MyCourseFragment.class) {
            if (instance == null) {
                instance = new MyCourseFragment();
            }
            return instance;
        }
    }

    @Override
    public MyCoursePresenter getPresenter() {
        presenter = new MyCoursePresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_course_refresh;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView() {
        myCourseRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        // The delegate makes this fragment receive both the pull-to-refresh and the load-more
        // callbacks.
        myCourseRefresh.setDelegate(this);
        myCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_my_course) {
            @Override
            protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
                helper.setText(R.id.item_my_course_name, item.getCourseName())
                        .setText(R.id.item_my_course_progress, "已学" + item.getStudyPercent() + "%");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            MyCourseEntity.EntityBean.ListBean item = adapter.getItem(position);
            // Bought items carry the course id as courseId and recommended ones as id; both reach
            // openCourse the same way.
            openCourse(item.getCourseId(), item.getCourseTypeKey(), item.getCourseName());
        });
        myCourseRecyclerView.setAdapter(adapter);
        // Recommended courses have their own adapter and list, hidden until recommendCourseEntity
        // fills them.
        recommendAdapter = new CourseListAdapter(getContext(), R.layout.item_recommend_course);
        recommendAdapter.setOnItemClickListener((a, view, position) -> {
            CourseListEntity.EntityBean.ListBean item = recommendAdapter.getItem(position);
            openCourse(item.getId(), item.getCourseTypeKey(), item.getCourseName());
        });
        myCourseRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myCourseRecommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Passes the id, type key and name in a bundle under the COURSEID, COURSE_TYPE_KEY and
     * COURSE_NAME keys.
     */
    private void openCourse(int courseId, String typeKey, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, typeKey);
        bundle.putString(Constant.COURSE_NAME, name);
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // The first load goes through doRetry, so it also resets the page and the end state.
        doRetry();
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        isEnd = false;
        presenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyCourseEntity entity) {
        // Any successful answer hides the recommended section, so that section shows only while
        // recommendations stand in for bought courses.
        myCourseRecommendTitle.setVisibility(View.GONE);
        myCourseRecommendRecyclerView.setVisibility(View.GONE);
        if (currentPage == 1) {
            // Page 1 replaces the rows; later pages are appended.
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Example: with 3 pages, loading page 3 sets isEnd, so the next load-more returns false
        // and requests nothing.
        isEnd = entity.getEntity().getPages() <= currentPage;
        endRefresh();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity entity) {
        // Without a course list the answer is ignored and the section stays hidden.
        if (entity.getEntity() == null || entity.getEntity().getCourseMapList() == null) {
            return;
        }
        myCourseRecommendTitle.setVisibility(View.VISIBLE);
        myCourseRecommendRecyclerView.setVisibility(View.VISIBLE);
        recommendAdapter.setNewData(entity.getEntity().getCourseMapList());
    }

    /**
     * Constant.REQ_RECOMMEND means nothing was bought yet: recommended courses are shown instead.
     */
    @Override
    public void showDataError(String msg) {
        endRefresh();
        if (Constant.REQ_RECOMMEND.equals(msg)) {
            // Clearing the bought list leaves only the recommendations, which are loaded next.
            adapter.setNewData(null);
            presenter.getRecommendCourseList();
        } else {
            // A failed load-more steps the page back. For example, if page 3 fails, currentPage
            // returns to 2 and the next load-more asks for page 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            showShortToast(msg);
        }
    }

    @Override
    public void applyResult() {
        // Marks the list as ended and stops both refresh animations.
        isEnd = true;
        endRefresh();
    }

    private void endRefresh() {
        // Both are stopped, since either a pull or a load-more may be running.
        myCourseRefresh.endRefreshing();
        myCourseRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isEnd) {
            // Returning false tells the layout that no load-more was started.
            return false;
        }
        currentPage++;
        presenter.getMyCourseList(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
