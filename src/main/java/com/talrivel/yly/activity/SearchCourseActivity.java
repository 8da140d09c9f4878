/*
 * Searches courses by name and lists the results page by page in a pull-to-refresh list; tapping a
 * result opens CourseDetailActivity with its id, type key and name. A search starts from the
 * keyboard's search action or the search button. It resets to page 1 and sends the trimmed text
 * through getList to the presenter. Results arrive in showDataSuccess, which replaces the list on
 * page 1 and appends on later pages. applyResult marks the end of the results, and showDataError
 * rolls back the page counter. currentPage, isEnd and searchName are shared by all these paths.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseListContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.SearchCoursePresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 搜索课程: courses whose name holds the typed words, paged.
 */
public class SearchCourseActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.search_course)
    EditText searchCourse;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.search_refresh)
    BGARefreshLayout searchRefresh;
    private SearchCoursePresenter presenter;
    private CourseListAdapter adapter;
    /**
     * Null until the first search; both refresh handlers read null as "nothing searched yet".
     */
    private String searchName;
    /**
     * 1-based page sent to the presenter. It is raised before each load-more request and lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult to stop load-more; cleared by a new search or by a pull-to-refresh.
     */
    private boolean isEnd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        presenter = new SearchCoursePresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        searchRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        searchRefresh.setDelegate(this);
        adapter = new CourseListAdapter(this, R.layout.item_recommend_course);
        adapter.setOnItemClickListener((a, view, position) -> {
            CourseListEntity.EntityBean.ListBean item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(adapter);
        // Returning true only for the search action consumes it; other editor actions fall through
        // to the default handling.
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        searchName = searchCourse.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and sends no request.
        if (searchName.isEmpty()) {
            showShortToast("请输入课程名称");
            return;
        }
        currentPage = 1;
        isEnd = false;
        showLoadingView();
        getList();
    }

    private void getList() {
        // Only the page and the search text are passed; the other filter arguments are null.
        presenter.getCourseListData(String.valueOf(currentPage), null, searchName, null, null, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
        // Restarts at page 1 with the last search text but leaves isEnd as it is; the
        // pull-to-refresh handler clears isEnd before calling this.
        currentPage = 1;
        getList();
    }

    @OnClick({R.id.search_back, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_btn:
                search();
                break;
        }
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Example: a search loads page 1 and replaces the list; two load-mores then request pages
        // 2 and 3, and each result is appended after the existing items.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        endRefresh();
    }

    @Override
    public void applyResult() {
        isEnd = true;
        endRefresh();
    }

    private void endRefresh() {
        searchRefresh.endRefreshing();
        searchRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // Undoes the increment made by load-more. After a failed request for page 3, currentPage
        // is back to 2 and the next load-more asks for page 3 again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
        endRefresh();
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Before any search there is nothing to reload, so the spinner is just stopped.
        if (searchName == null) {
            endRefresh();
            return;
        }
        isEnd = false;
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the load-more state.
        if (isEnd || searchName == null) {
            return false;
        }
        currentPage++;
        getList();
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
