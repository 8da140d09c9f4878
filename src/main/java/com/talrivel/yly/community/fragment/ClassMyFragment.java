/*
 * Shows the classes the user has joined as a paged list with pull-to-refresh and load-more. The
 * rows open class details but have no join button. Pages come from
 * ClassMyPresenter.getMyClassList, and the answers arrive through showDataSuccess, onDataEmpty,
 * onDataNoEmpty or showDataError, each of which ends the indicators through applyResult. The
 * fragment also listens on the default EventBus for MyClassListRefreshEvent, which
 * ClassAllListFragment posts after a join, and reloads from page 1 when it arrives. Load-more
 * depends on the presenter's isLoadMore flag.
 */
package com.talrivel.yly.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.ClassMyContract;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.MyClassListRefreshEvent;
import com.talrivel.yly.presenter.ClassMyPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级-我的班级: the classes the user has joined.
 */
public class ClassMyFragment extends BaseFragment<ClassMyPresenter, ClassAllEntity> implements ClassMyContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One shared instance, created on the first getInstance call and never cleared in this class.
     */
    private static ClassMyFragment instance;
    @BindView(R.id.class_list_recyclerView)
    RecyclerView classListRecyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout classListRefresh;
    private ClassMyPresenter presenter;
    private int currentPage = 1;
    private BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> adapter;

    public static ClassMyFragment getInstance() {
        synchronized (ClassMyFragment.class) {
            if (instance == null) {
                instance = new ClassMyFragment();
            }
            return instance;
        }
    }

    @Override
    public ClassMyPresenter getPresenter() {
        // Stored for the refresh, event and paging methods; the field stays null until this method
        // runs.
        presenter = new ClassMyPresenter(getActivity());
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
        // The guard matters because the same kept instance can reach initView again, and EventBus
        // throws if one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        classListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classListRefresh.setDelegate(this);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing false hides every join button and registers no child click.
        adapter = new ClassListAdapter(false, this);
        classListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        presenter.getMyClassList(currentPage);
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        presenter.getMyClassList(currentPage);
    }

    /**
     * Joining, leaving or posting in a class reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyClassListRefreshEvent event) {
        currentPage = 1;
        presenter.getMyClassList(currentPage);
    }

    @Override
    public void showDataSuccess(ClassAllEntity entity) {
        // Page 1 replaces the rows, for example after a refresh event, and later pages append.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        applyResult();
    }

    @Override
    public void onDataEmpty(String userName) {
        // Clears the rows in place and notifies the adapter, so no stale classes remain behind the
        // empty view.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // The user name is put before the fixed text as given, so whatever the presenter supplies
        // is shown unchanged.
        showEmptyView(userName + ",您还没有加入任何班级");
        applyResult();
    }

    @Override
    public void onDataNoEmpty(ClassAllEntity entity) {
        // A reply without a list (a guest gets "请先登录") shows its message in the list's place.
        showEmptyView(entity.getMessage() == null ? "暂无班级" : entity.getMessage());
        applyResult();
    }

    @Override
    public void applyResult() {
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // A failed load steps the page back so the next load-more retries it: a failure on page 2
        // returns currentPage to 1, and the next load-more asks for 2.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
        applyResult();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.getMyClassList(currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The flag is read from the presenter, so load-more stops when the presenter clears it.
        if (!presenter.isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getMyClassList(currentPage);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
