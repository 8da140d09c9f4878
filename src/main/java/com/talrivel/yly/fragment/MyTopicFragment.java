/*
 * Pages through the user's topics of the kind given by the which argument. It reuses
 * ClassHotFragment's TopicAdapter for the rows and ClassHotPresenter for the requests. doRetry
 * resets to page 1 and clears isEnd. Load-more raises the page first, and showDataError lowers it
 * again. isEnd follows the page count of each answer, and applyResult stops both refresh
 * animations.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.community.fragment.ClassHotFragment;
import com.talrivel.yly.contract.ClassHotContract;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.presenter.ClassHotPresenter;
import com.talrivel.yly.util.RefreshUtil;

/**
 * One page of 我的话题; the "which" argument (1 to 3) picks the kind of topics.
 */
public class MyTopicFragment extends BaseFragment<ClassHotPresenter, TopicEntity> implements ClassHotContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.class_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout refreshLayout;
    private ClassHotPresenter presenter;
    private ClassHotFragment.TopicAdapter adapter;
    /**
     * Kind of topics from the which argument, 1 when absent.
     */
    private int which;
    private int currentPage = 1;
    /**
     * Set once the last page is reached; it blocks further load-more.
     */
    private boolean isEnd;

    @Override
    public ClassHotPresenter getPresenter() {
        presenter = new ClassHotPresenter(getActivity());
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
        which = getArguments() == null ? 1 : getArguments().getInt("which", 1);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassHotFragment.TopicAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // The first request uses currentPage as it stands, which is 1 for a new fragment.
        presenter.getMyTopic(which, currentPage);
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        isEnd = false;
        presenter.getMyTopic(which, currentPage);
    }

    @Override
    public void showDataSuccess(TopicEntity entity) {
        if (currentPage == 1) {
            // Page 1 replaces the rows, and later pages add to them.
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // A short page means there is nothing after it.
        isEnd = entity.getEntity().getPages() <= currentPage;
    }

    @Override
    public void setUserName(String userName) {
    }

    @Override
    public void onDataEmpty(TopicEntity entity) {
    }

    @Override
    public void applyResult() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // Stepping back after a failed load-more lets the next attempt request the same page.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once isEnd is set, load-more returns false and sends nothing until a refresh clears it.
        if (isEnd) {
            return false;
        }
        currentPage++;
        presenter.getMyTopic(which, currentPage);
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
