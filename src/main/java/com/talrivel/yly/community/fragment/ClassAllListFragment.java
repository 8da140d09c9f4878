/*
 * Shows every class as a paged list with pull-to-refresh and load-more from a BGARefreshLayout,
 * and lets a signed-in user join a class from its row. Pages are requested through
 * CourseListPresenter.getClassAllList. The answers come back through the CourseListContract.View
 * callbacks, and only showClassListData, onAddClassSuccess, applyResult and showDataError do work
 * here. currentPage is shared by the request methods and showClassListData, which replaces the
 * rows on page 1 and appends them on later pages. isLoadMore blocks load-more once applyResult
 * sets it, until a pull-to-refresh clears it again.
 */
package com.talrivel.yly.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.CourseListContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.MyClassListRefreshEvent;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.CourseListPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 班级-推荐: every class, paged, with a join button on each row.
 */
public class ClassAllListFragment extends BaseFragment<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One shared instance, created on the first getInstance call and never cleared in this class.
     */
    private static ClassAllListFragment instance;
    @BindView(R.id.class_list_recyclerView)
    RecyclerView classListRecyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout classListRefresh;
    private CourseListPresenter presenter;
    private int currentPage = 1;
    private boolean isLoadMore;
    private BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> adapter;

    /**
     * Returns the same object on every call after the first, and the class lock stops two threads
     * from each creating one.
     */
    public static ClassAllListFragment getInstance() {
        synchronized (ClassAllListFragment.class) {
            if (instance == null) {
                instance = new ClassAllListFragment();
            }
            return instance;
        }
    }

    @Override
    public CourseListPresenter getPresenter() {
        // Stored so the join click and the paging callbacks can reach it; the field stays null
        // until this method runs.
        presenter = new CourseListPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_list_refresh;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_list;
    }

    @Override
    protected void initView() {
        classListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classListRefresh.setDelegate(this);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing true shows the join button on classes the user has not joined and routes its
        // clicks to the child-click listener below.
        adapter = new ClassListAdapter(true, this);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // A stored user id equal to the default id counts as not signed in, so the login
            // screen opens instead of a join request.
            if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class);
                return;
            }
            // The row's class id is sent as a string, and a success comes back through
            // onAddClassSuccess.
            presenter.addClass(String.valueOf(adapter.getItem(position).getId()));
        });
        classListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // The first load asks for page 1, and every request in this class passes the same empty
        // first argument.
        presenter.getClassAllList("", currentPage);
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        presenter.getClassAllList("", currentPage);
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
        // Page 1 replaces the rows so a refresh drops older pages: after pages 1 and 2 are loaded,
        // a refresh sets currentPage to 1 and its answer replaces both.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
        showShortToast(addClassEntity.getMessage());
        // Tells the joined-class list to reload, then reloads this list from page 1 so the row
        // that was just joined loses its join button.
        EventBus.getDefault().post(new MyClassListRefreshEvent());
        onBGARefreshLayoutBeginRefreshing(classListRefresh);
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
    }

    @Override
    public void applyResult() {
        // Once this is set, onBGARefreshLayoutBeginLoadingMore starts no further page until a
        // pull-to-refresh resets it.
        isLoadMore = true;
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Only a failed load-more steps the page back, so the next attempt asks for the same page
        // again: a failure while loading page 3 leaves currentPage at 2, and the next load-more
        // asks for 3.
        if (classListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        presenter.getClassAllList("", currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load was started.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getClassAllList("", currentPage);
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
