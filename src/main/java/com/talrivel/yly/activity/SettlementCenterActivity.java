/*
 * Shows a paged list of settlement periods for the agent whose id arrives in the launching intent,
 * with pull-to-refresh and load-more. initView builds the list and adapter, and initData asks the
 * presenter for page 1. The presenter replies through showDataSuccess or showDataError: success
 * replaces or appends rows depending on currentPage, and an error steps a load-more page back so
 * the same page is asked for again. Refresh resets currentPage to 1 and load-more increments it
 * before each request. Tapping a row opens SettlementIntervalActivity with that row's id.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.SettlenmentCenterAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SettlementCenterContract;
import com.talrivel.yly.entity.SettlementListEntity;
import com.talrivel.yly.presenter.SettlementCenterPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

//结算中心
public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity> implements SettlementCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.total_cycle)
    TextView totalCycle;
    @BindView(R.id.settlemnent_recyclerView)
    RecyclerView settlemnentRecyclerView;
    @BindView(R.id.settlemnent_refresh)
    BGARefreshLayout settlemnentRefresh;
    /**
     * Read from the intent in initView, -1 when the extra is missing, and sent to the presenter as
     * a string.
     */
    private int agentId;
    /**
     * 1-based page number shared by all three request paths; showDataSuccess uses it to choose
     * between replacing and extending the list.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is declined; a refresh clears it.
     */
    private boolean isLoadMore;
    private SettlementCenterPresenter settlementCenterPresenter;
    private  SettlenmentCenterAdapter settlenmentCenterAdapter;
    /**
     * Starting list handed to the adapter; later results reach the adapter through setNewData or
     * addData.
     */
    private ArrayList<SettlementListEntity.EntityBean.SettlementListBean> mSettlementDatas;

    /**
     * Hands the base class the refresh layout, looked up by id, as its target view.
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_refresh);
    }

    /**
     * initView dereferences the field set here, so the base class has to call getPresenter before
     * initView.
     */
    @Override
    public SettlementCenterPresenter getPresenter() {
        settlementCenterPresenter = new SettlementCenterPresenter(this);
        return settlementCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Links the presenter to this activity before initData issues the first query.
        settlementCenterPresenter.attachView(this,this);
        agentId = getIntent().getIntExtra(Constant.AGENTID,-1);
        // The delegate set next routes pull-down and pull-up gestures to the two
        // onBGARefreshLayout callbacks below.
        BGAMeiTuanRefreshViewHolder refresh = RefreshUtil.getRefreshHolder(true);
        settlemnentRefresh.setRefreshViewHolder(refresh);
        settlemnentRefresh.setDelegate(this);
        settlemnentRecyclerView.setHasFixedSize(true);
        settlemnentRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Creates the list only if absent, so a repeated initView keeps the existing one.
        if (mSettlementDatas == null) {
            mSettlementDatas = new ArrayList<>();
        }
       settlenmentCenterAdapter = new SettlenmentCenterAdapter(R.layout.settlement_item,mSettlementDatas);
        settlenmentCenterAdapter.setOnItemClickListener(this);
        settlemnentRecyclerView.setAdapter(settlenmentCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // currentPage is still 1 here, so the reply fills the list through setNewData.
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId),String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(SettlementListEntity data) {
        List<SettlementListEntity.EntityBean.SettlementListBean> settlementList = data.getEntity().getSettlementList();
        // The header shows the total from the response, e.g. a total count of 12 reads 共(12)期.
        totalCycle.setText("共("+data.getEntity().getTotalCount()+")期");
        // Page 1 (first load or refresh) replaces the rows; any later page is appended, e.g. page
        // 3 adds its rows after those of pages 1 and 2.
        if (currentPage == 1){
            settlenmentCenterAdapter.setNewData(settlementList);
        }else {
            settlenmentCenterAdapter.addData(settlementList);
        }
        // Both indicators are ended because this one handler serves refresh and load-more alike.
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Undoes the increment of a failed load-more, e.g. failing page 3 leaves currentPage at 2
        // so the next pull-up asks for 3 again; page 1 is never taken below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.settlement_cycle_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the query so the reply replaces the whole list.
        currentPage = 1;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId),String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to enter its loading-more state.
        if (isLoadMore){
            return false;
        }
        // Incremented before the request; showDataError undoes it on failure.
        currentPage++;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId),String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's current data, so the position matches what is shown
        // after refreshes and appends.
        SettlementListEntity.EntityBean.SettlementListBean settlementListBean = (SettlementListEntity.EntityBean.SettlementListBean) adapter.getData().get(position);
        int settlementId = settlementListBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.SETTLEMENTID,settlementId);
        startActivity(SettlementIntervalActivity.class,bundle);
    }
}
