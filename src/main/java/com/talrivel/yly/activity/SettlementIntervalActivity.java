/*
 * Shows one settlement period: a summary of its total, promotion and reward income plus a paged
 * list of income entries, for the settlement id passed in the intent. initData and reloadActivity
 * each send two presenter requests: findSettlementById for the summary and settlementInfoList for
 * the current page. The summary comes back through showDataSuccess and the list through
 * showSettlementListData. Refresh reloads only the list from page 1, load-more asks for the next
 * page, and applyResult marks the end of data so further load-more is refused until the next
 * refresh. A failure shows a toast and, during load-more, steps the page back.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.TotalIncomeCenterAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SettlementIntervalContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.InComeListEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.SettlementIntervalPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

import java.util.ArrayList;

//结算区间收益
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity> implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.settlement_total_income)
    TextView settlementTotalIncome;
    @BindView(R.id.popularize_income)
    TextView popularizeIncome;
    @BindView(R.id.reward_income)
    TextView rewardIncome;
    @BindView(R.id.settlement_des)
    TextView settlementDes;
    @BindView(R.id.settlement_interval_back)
    ImageView settlementIntervalBack;
    @BindView(R.id.settlemnent_detail_recyclerView)
    RecyclerView settlemnentDetailRecyclerView;
    @BindView(R.id.settlemnent_detail_refresh)
    BGARefreshLayout settlemnentDetailRefresh;
    /**
     * Read under Constant.SETTLEMENTID, the key SettlementCenterActivity writes when a row is
     * tapped; -1 if the extra is absent.
     */
    private int settlementId;
    /**
     * 1-based page of the income list; only the list request uses it, not the summary request.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult when the presenter reports no more data and cleared by refresh; while
     * true, load-more is declined.
     */
    private boolean isLoadMore;
    private SettlementIntervalPresenter settlementIntervalPresenter;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private  TotalIncomeCenterAdapter totalIncomeCenterAdapter;

    @Override
    public void applyResult() {
        //没有更多数据
        this.isLoadMore = true;
        //结束刷新
        settlemnentDetailRefresh.endRefreshing();
        //结束加载更多
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // The back arrow gets its listener here, so the binding class only looks the view up.
        settlementIntervalBack.setOnClickListener(view -> finish());
        settlementIntervalPresenter.attachView(this,this);
        settlementId = getIntent().getIntExtra(Constant.SETTLEMENTID,-1);
        BGAMeiTuanRefreshViewHolder refresh = RefreshUtil.getRefreshHolder(true);
        settlemnentDetailRefresh.setRefreshViewHolder(refresh);
        settlemnentDetailRefresh.setDelegate(this);
        settlemnentDetailRecyclerView.setHasFixedSize(true);
        settlemnentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        // The adapter starts on the empty list; showSettlementListData later replaces or extends
        // its data.
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item,mIncomeDatas);
        settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The summary and the first page are separate requests and arrive in separate callbacks,
        // showDataSuccess and showSettlementListData.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        // Amounts are shown as received with a ¥ prefix and no formatting, so a balance of 12.5
        // shows ¥12.5.
        settlementTotalIncome.setText("¥"+data.getEntity().getBalancePrice());
        popularizeIncome.setText("¥"+data.getEntity().getSpreadPrice());
        rewardIncome.setText("¥"+data.getEntity().getRewardPrice());
        // E.g. a cycle number of 3 ends the line with 结算周期3期.
        settlementDes.setText("申请结算时间"+data.getEntity().getCreateTime()+",结算周期"+data.getEntity().getCycleNum()+"期");
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Only a failed load-more rolls the page back, e.g. failing page 2 returns to 1 so the
        // next pull-up asks for 2 again; a failed summary or refresh leaves the page as it is.
        if (settlemnentDetailRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> data) {
        // Page 1 replaces the list; later pages are appended.
        if (currentPage == 1){
            totalIncomeCenterAdapter.setNewData(data.getEntity().getList());
        }else {
            totalIncomeCenterAdapter.addData(data.getEntity().getList());
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh reloads only the list, not the summary, and clears the end-of-data flag so
        // load-more works again.
        currentPage = 1;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Declines after applyResult, so no request is sent past the last page.
        if (isLoadMore){
            return false;
        }
        currentPage++;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
        return true;
    }
}
