/*
 * Shows the user's Q&A earnings: a pageable list with pull-to-refresh, the total earned, the
 * withdrawable amount and a withdraw button. initData wires the RecyclerView and the refresh
 * layout and asks the presenter for page 1. setQaGainsList then fills the header, replaces the
 * list on page 1 or appends on later pages, and colours the withdraw button. currentPage is shared
 * between the refresh delegate and setQaGainsList. readyCashText is shared between the header
 * update, the withdraw click and setQaGains, which sets it to zero after a successful withdrawal.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.QaGainsListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.QaGainsContract;
import com.talrivel.yly.entity.QaGainsEntity;
import com.talrivel.yly.presenter.QaGainsPresenter;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.QaGainsCashDialog;
import com.talrivel.yly.widget.QaGainsInfoDialog;

/**
 * 提问收益
 */

public class QaGainsActivity extends BaseActivity<QaGainsPresenter, QaGainsEntity> implements QaGainsContract.View {

    @BindView(R.id.gains_title_back)
    ImageView gainsTitleBack;
    @BindView(R.id.gains_list)
    RecyclerView gainsList;
    @BindView(R.id.gains_list_refresh)
    BGARefreshLayout gainsListRefresh;
    private QaGainsListAdapter qaGainsListAdapter;
    /**
     * Page last requested; 1 means the next reply replaces the list, while higher pages are
     * appended.
     */
    private int currentPage = 1;
    @BindView(R.id.all_gains)
    TextView allGains;
    @BindView(R.id.ready_cash)
    TextView readyCash;
    @BindView(R.id.cash_to_account)
    TextView cashToAccount;
    /**
     * Withdrawable amount from the last reply; 0 turns the withdraw button grey and blocks the
     * cash dialog.
     */
    private double readyCashText;

    @Override
    protected void reloadActivity() {
        // Requests again the page that was last asked for, e.g. page 3 if loading more failed
        // there.
        mPresenter.getQaGainsList(currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_gains;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.gains_list_refresh);
    }

    @Override
    public QaGainsPresenter getPresenter() {
        return new QaGainsPresenter(this);
    }

    @Override
    protected void initData() {

        mPresenter.attachView(this, this);
        // The loading view stays until setQaGainsList shows the content or showDataError shows the
        // retry view.
        showLoadingView();
        gainsList.setLayoutManager(new LinearLayoutManager(this));
        gainsList.setHasFixedSize(true);
        qaGainsListAdapter = new QaGainsListAdapter();
        gainsList.setAdapter(qaGainsListAdapter);
        BGAMeiTuanRefreshViewHolder bgaMeiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        gainsListRefresh.setRefreshViewHolder(bgaMeiTuanRefreshViewHolder);
        BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1, so the reply replaces the list.
                currentPage = 1;
                mPresenter.getQaGainsList(currentPage);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the refresh layout there is nothing more to load;
                // otherwise the page is advanced, e.g. from 2 to 3, before it is requested.
                if (mPresenter.isLoadMore) {
                    currentPage++;
                    mPresenter.getQaGainsList(currentPage);
                    return true;
                }
                return false;
            }
        };
        gainsListRefresh.setDelegate(delegate);
        mPresenter.getQaGainsList(currentPage);
    }

    @Override
    public void showDataSuccess(QaGainsEntity qaGainsEntity) {

    }

    @Override
    public void showDataError(String text) {
        // Both spinners are stopped because the error may answer either a refresh or a load-more.
        showRetryView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void setQaGainsList(QaGainsEntity.EntityBean qaGainsEntity) {
        showContentView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
        allGains.setText(qaGainsEntity.getAllUserQaEarning());
        readyCashText = qaGainsEntity.getUserAbleQaEarning();
        // The withdrawable amount is kept as a number and formatted for display, e.g. 12.5 shows
        // as 可提取: ¥12.5.
        readyCash.setText(String.format("可提取: ¥%s", qaGainsEntity.getUserAbleQaEarning()));
        // The decision uses currentPage, not the reply, so a refresh must reset it to 1 before its
        // request.
        if (currentPage == 1) {
            qaGainsListAdapter.setNewData(qaGainsEntity.getList());
        } else {
            qaGainsListAdapter.addData(qaGainsEntity.getList());
        }
        // An exact zero greys the button; any other amount makes it orange.
        if (readyCashText == 0) {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
        } else {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_orange);
        }
    }

    @Override
    public void setQaGains(String msg) {
        showContentView();
        // A successful withdrawal sets the withdrawable amount to zero locally without fetching
        // the list again; the double is formatted, so the label reads 可提取: ¥0.0.
        readyCashText = 0;
        readyCash.setText(String.format("可提取: ¥%s", readyCashText));
        ToastUtil.showShort(msg);
        cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
    }

    @OnClick({R.id.gains_title_back, R.id.gains_info, R.id.cash_to_account, R.id.my_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gains_title_back:
                finish();
                break;
            case R.id.gains_info:
                QaGainsInfoDialog qaGainsInfoDialog = new QaGainsInfoDialog();

                qaGainsInfoDialog.show(getSupportFragmentManager(), "QaGainsInfoDialog");
                break;
            case R.id.cash_to_account:
                // The dialog opens only when there is something to withdraw. Confirming shows the
                // loading view and asks the presenter to withdraw, and the reply arrives in
                // setQaGains.
                if (readyCashText != 0) {
                    QaGainsCashDialog qaGainsCashDialog = new QaGainsCashDialog();
                    qaGainsCashDialog.setCash(String.format("提取金额：%s", readyCashText));
                    qaGainsCashDialog.setOnConfirmClickListener(() -> {
                        showLoadingView();
                        mPresenter.getQaGains();
                    });
                    qaGainsCashDialog.show(getSupportFragmentManager(), "QaGainsCashDialog");
                } else {
                    ToastUtil.showShort("没有可提取的收益");
                }
                break;
            case R.id.my_account:
                startActivity(MyAccountByH5Activity.class);
                break;
        }
    }
}
