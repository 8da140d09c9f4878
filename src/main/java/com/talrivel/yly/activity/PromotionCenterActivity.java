/*
 * Shows the agent's balance, spread and reward amounts above a paged, pull-to-refresh list of
 * courses. initData and a pull refresh both call reloadActivity, which resets to page 1. Each
 * answer carries both the amounts and a page of courses and is handled by showDataSuccess, while
 * the presenter calls applyResult when no further page exists. Load-more advances currentPage, and
 * a failed load-more steps it back in showDataError.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.PromotionCenterContract;
import com.talrivel.yly.entity.ExtensionEntity;
import com.talrivel.yly.entity.PromotionDataEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.PromotionCenterPresenter;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 推广中心: the agent's earnings and the courses that can be promoted, paged. Started with the
 * explanation text in the extra "explain".
 */
public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.promotion_explain)
    TextView promotionExplain;
    @BindView(R.id.promotion_balance)
    TextView promotionBalance;
    @BindView(R.id.promotion_spread)
    TextView promotionSpread;
    @BindView(R.id.promotion_reward)
    TextView promotionReward;
    @BindView(R.id.promotion_recyclerView)
    RecyclerView promotionRecyclerView;
    @BindView(R.id.promotion_refresh)
    BGARefreshLayout promotionRefresh;
    private PromotionCenterPresenter presenter;
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared by reloadActivity; while true, load-more is refused.
     */
    private boolean isEnd;
    private BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    public PromotionCenterPresenter getPresenter() {
        presenter = new PromotionCenterPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.promotion_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // A missing extra gives null, which leaves the explanation view empty.
        promotionExplain.setText(getIntent().getStringExtra("explain"));
        promotionRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        promotionRefresh.setDelegate(this);
        adapter = new BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder>(R.layout.item_promotion_course) {
            @Override
            protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {
                helper.setText(R.id.item_promotion_name, item.getCourseName())
                        .setText(R.id.item_promotion_price, "¥" + item.getRealPrice());
            }
        };
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        promotionRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // Shares the reset with a pull refresh, so both start from page 1.
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        isEnd = false;
        presenter.getPromotionCenterData(String.valueOf(currentPage));
    }

    @OnClick(R.id.promotion_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showDataSuccess(PromotionDataEntity entity) {
        // The amounts are refreshed on every answer, load-more pages included.
        setPopularizeMainData(entity.getPublicEntity());
        // A null course entity leaves the list as it is.
        if (entity.getExtensionEntity().getEntity() != null) {
            setExtension(entity.getExtensionEntity());
        }
        endRefresh();
    }

    @Override
    public void setPopularizeMainData(PublicEntity publicEntity) {
        // With a null user entity the three amounts keep their previous text.
        PublicEntity.EntityBean user = publicEntity.getEntity();
        if (user != null) {
            promotionBalance.setText(user.getBalancePrice());
            promotionSpread.setText(user.getSpreadPrice());
            promotionReward.setText(user.getRewardPrice());
        }
    }

    @Override
    public void setExtension(ExtensionEntity extensionEntity) {
        // Page 1 always replaces the rows; later pages append, and only when their list is
        // non-null.
        if (currentPage == 1) {
            adapter.setNewData(extensionEntity.getEntity().getList());
        } else if (extensionEntity.getEntity().getList() != null) {
            adapter.addData(extensionEntity.getEntity().getList());
        }
    }

    @Override
    public void applyResult() {
        // Marks the end of the list so onBGARefreshLayoutBeginLoadingMore refuses further pages.
        isEnd = true;
        endRefresh();
    }

    private void endRefresh() {
        promotionRefresh.endRefreshing();
        promotionRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Only a failed load-more steps the page back, e.g. a failed page 3 leaves currentPage at
        // 2, so the next attempt asks for page 3 again.
        if (promotionRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        endRefresh();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isEnd) {
            // Returning false tells the refresh layout that no load-more has begun.
            return false;
        }
        currentPage++;
        presenter.getPromotionCenterData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
