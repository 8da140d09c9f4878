/*
 * Shows the account's balance records in a pull-to-refresh list that loads one page at a time. A
 * pull refresh and reloadActivity both go through initData, which resets the page to 1 and asks
 * the presenter for it. The presenter answers through showDataSuccess or showDataError, and both
 * end the refresh and load-more animations through applyResult. Loading more advances currentPage
 * and requests the next page, but only while the presenter's isLoad flag allows it.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyAccountContract;
import com.talrivel.yly.entity.MyAccountDataEntity;
import com.talrivel.yly.presenter.MyAccountPresenter;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 我的账户: the balance changes of the user's account, paged.
 */
public class MyAccountByH5Activity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity> implements MyAccountContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.my_account_back)
    ImageView myAccountBack;
    @BindView(R.id.my_account_recyclerView)
    RecyclerView myAccountRecyclerView;
    @BindView(R.id.my_account_refresh)
    BGARefreshLayout myAccountRefresh;
    /**
     * Assigned only in getPresenter; initView dereferences it, so getPresenter must run before
     * initView.
     */
    private MyAccountPresenter presenter;
    /**
     * Page number sent to the presenter as a string, starting at 1.
     */
    private int currentPage = 1;
    private BaseQuickAdapter<MyAccountDataEntity.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public MyAccountPresenter getPresenter() {
        presenter = new MyAccountPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_account_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        myAccountRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        // From here on the layout calls onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore on this activity.
        myAccountRefresh.setDelegate(this);
        adapter = new BaseQuickAdapter<MyAccountDataEntity.ListBean, BaseViewHolder>(R.layout.item_account_record) {
            @Override
            protected void convert(BaseViewHolder helper, MyAccountDataEntity.ListBean item) {
                helper.setText(R.id.item_account_desc, item.getDescription())
                        .setText(R.id.item_account_amount, item.getAmount())
                        .setText(R.id.item_account_time, item.getCreateTime());
            }
        };
        myAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAccountRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Resetting here makes a pull refresh and a reload restart from the first page instead of
        // the last page loaded.
        currentPage = 1;
        presenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @OnClick(R.id.my_account_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity entity) {
        // The page number is read from the response, not from currentPage: page 1 replaces the
        // rows and any other page appends to them.
        if (entity.getCurrentPage() == 1) {
            adapter.setNewData(entity.getMyAccountListEntity().getEntity().getList());
        } else {
            adapter.addData(entity.getMyAccountListEntity().getEntity().getList());
        }
        applyResult();
    }

    @Override
    public void applyResult() {
        // Both are ended whichever gesture started the request, since one callback serves refresh
        // and load-more alike.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        applyResult();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isLoad is set by the presenter from the page count of the last answer.
        if (!presenter.isLoad) {
            // Returning false tells the refresh layout that no load-more has begun.
            return false;
        }
        // The page is advanced before the request, e.g. after page 1 this asks for "2".
        currentPage++;
        presenter.requestMyAccountData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
