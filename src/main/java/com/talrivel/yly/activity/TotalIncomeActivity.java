/*
 * Shows the agent's balance, spread and reward totals and a paged list of income records. Buttons
 * lead to the settlement list, the settlement account screen and the sub-promoters. initData sends
 * two requests: queryAgentIncome, answered by showDataSuccess, and the first page of the income
 * list, answered by showIncomeList. The list request uses the user id stored under
 * Constant.USERIDKEY. Pull-to-refresh and retry both rerun initData, and load-more raises
 * currentPage and asks for the next page. applyResult marks the end of the list, and showDataError
 * rolls back a failed load-more.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.TotalIncomeCenterAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.TotalIncomeContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.presenter.TotalIncomePresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 收益中心: the agent's income totals and the income detail, paged, with the ways into
 * settlement, the settlement account and the sub-promoters.
 */
public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, PublicEntity> implements TotalIncomeContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.income_balance)
    TextView incomeBalance;
    @BindView(R.id.income_spread)
    TextView incomeSpread;
    @BindView(R.id.income_reward)
    TextView incomeReward;
    @BindView(R.id.income_recyclerView)
    RecyclerView incomeRecyclerView;
    @BindView(R.id.income_refresh)
    BGARefreshLayout incomeRefresh;
    private TotalIncomePresenter presenter;
    private TotalIncomeCenterAdapter adapter;
    /**
     * 1-based page of the income list; reset by initData and raised before each load-more request.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult; while it is true, load-more is refused until initData clears it.
     */
    private boolean isEnd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_income;
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        presenter = new TotalIncomePresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.income_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        incomeRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        incomeRefresh.setDelegate(this);
        // Starts with no data; showIncomeList fills it.
        adapter = new TotalIncomeCenterAdapter(R.layout.earing_item, null);
        incomeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        incomeRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.queryAgentIncome();
        // The reset comes before the list request, so its reply is handled with currentPage 1 and
        // replaces the list instead of appending to it.
        currentPage = 1;
        isEnd = false;
        // The id stored under Constant.USERIDKEY serves as the agent id for this request, and also
        // for the settlement and sub-promoter screens below.
        presenter.queryIncomeInfoList(PreferencesUtils.getInt(this, Constant.USERIDKEY), currentPage);
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @OnClick({R.id.income_back, R.id.income_settlement, R.id.income_account, R.id.income_subordinate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.income_settlement:
                // SettlementCenterActivity lists the settlements of the agent in Constant.AGENTID.
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt(Constant.AGENTID, PreferencesUtils.getInt(this, Constant.USERIDKEY));
                startActivity(SettlementCenterActivity.class, bundle);
                break;
            case R.id.income_account:
                // Opened with no extras, unlike the other two destinations.
                startActivity(PreSettlementAccountActivity.class);
                break;
            case R.id.income_subordinate:
                android.os.Bundle agent = new android.os.Bundle();
                agent.putInt(Constant.AGENTID, PreferencesUtils.getInt(this, Constant.USERIDKEY));
                startActivity(SubordinatePromoterActivity.class, agent);
                break;
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Only the totals reply switches to the content view; a null entity leaves the three
        // totals as they were.
        showContentView();
        PublicEntity.EntityBean income = entity.getEntity();
        if (income != null) {
            incomeBalance.setText(income.getBalancePrice());
            incomeSpread.setText(income.getSpreadPrice());
            incomeReward.setText(income.getRewardPrice());
        }
    }

    @Override
    public void showIncomeList(BaseBean<InComeListBean> bean) {
        // Example: after initData, page 1 replaces the list; a load-more then asks for page 2 and
        // its records are appended.
        if (currentPage == 1) {
            adapter.setNewData(bean.getEntity().getList());
        } else {
            adapter.addData(bean.getEntity().getList());
        }
        endRefresh();
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
    }

    @Override
    public void applyResult() {
        isEnd = true;
        endRefresh();
    }

    private void endRefresh() {
        incomeRefresh.endRefreshing();
        incomeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Only a failed load-more gives its page back. If page 3 fails while loading more,
        // currentPage returns to 2 and the next load-more asks for 3 again. A failed totals or
        // refresh request leaves the counter alone.
        if (incomeRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        endRefresh();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh reloads both the totals and page 1, and clears isEnd.
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps BGARefreshLayout from entering the load-more state.
        if (isEnd) {
            return false;
        }
        currentPage++;
        presenter.queryIncomeInfoList(PreferencesUtils.getInt(this, Constant.USERIDKEY), currentPage);
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
