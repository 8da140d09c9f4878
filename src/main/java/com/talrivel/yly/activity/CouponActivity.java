/*
 * Shows the user's coupons as a paged list, with pull-to-refresh and load-more from
 * BGARefreshLayout. currentPage, isEnd and loadingMore are shared by the refresh callbacks and the
 * result callbacks. A refresh resets them and asks for page 1, which showCouponData uses to
 * replace the list; later pages are appended. A failed load-more gives back its page number.
 * Tapping a row fetches that coupon's course names once, keeps them in shopNames under the row
 * position, and rebinds the row so convert shows them.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CouponContract;
import com.talrivel.yly.entity.CouponEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.presenter.CouponPresenter;
import com.talrivel.yly.util.RefreshUtil;

import java.util.List;

/**
 * 我的优惠券: the user's coupons, paged. Tapping a coupon lists the courses it applies to.
 */
public class CouponActivity extends BaseActivity<CouponPresenter, CouponEntity> implements CouponContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.coupon_recyclerView)
    RecyclerView couponRecyclerView;
    @BindView(R.id.coupon_refresh)
    BGARefreshLayout couponRefresh;
    private CouponPresenter presenter;
    /**
     * This is 1-based and sent as a string. It is moved forward before a load-more request and
     * moved back if that request fails.
     */
    private int currentPage = 1;
    /**
     * Set when the server's page count is at or below currentPage, or by applyResult. While it is
     * set, load-more is refused.
     */
    private boolean isEnd;
    /**
     * This is true only while a load-more request is pending. It lets showDataError tell a failed
     * next page from a failed refresh.
     */
    private boolean loadingMore;
    // Course names per coupon row, filled when a row is tapped.
    private final SparseArray<String> shopNames = new SparseArray<>();
    private BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public CouponPresenter getPresenter() {
        presenter = new CouponPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.coupon_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        couponRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        couponRefresh.setDelegate(this);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
                String shops = shopNames.get(helper.getAdapterPosition());
                helper.setText(R.id.item_coupon_name, item.getCouponName())
                        .setText(R.id.item_coupon_price, "¥" + item.getAmount())
                        .setText(R.id.item_coupon_time, "有效期至 " + item.getEndTime())
                        .setText(R.id.item_coupon_shop, shops == null ? "" : "适用课程: " + shops)
                        .setGone(R.id.item_coupon_shop, shops != null);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only a row with no cached names triggers a request, so tapping the same row again
            // sends nothing more.
            if (shopNames.get(position) == null) {
                presenter.getCouponShopData(String.valueOf(adapter.getItem(position).getId()), position);
            }
        });
        couponRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getCouponList(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        isEnd = false;
        loadingMore = false;
        // The page counters and the name cache are cleared together, so a refresh starts from a
        // clean page 1.
        shopNames.clear();
        presenter.getCouponList(String.valueOf(currentPage));
    }

    @OnClick(R.id.coupon_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showCouponData(CouponEntity entity) {
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // For example, with pages = 3, loading page 3 gives 3 <= 3, so isEnd becomes true and a
        // further load-more is refused.
        isEnd = entity.getEntity().getPages() <= currentPage;
        loadingMore = false;
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void setCouponShopData(List<CourseCouponEntity.EntityBean> list, int position) {
        StringBuilder names = new StringBuilder();
        for (CourseCouponEntity.EntityBean bean : list) {
            // Names are joined with "、" and no separator before the first; courses A and B give
            // "A、B".
            names.append(names.length() == 0 ? "" : "、").append(bean.getCourseName());
        }
        shopNames.put(position, names.toString());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showDataSuccess(CouponEntity entity) {
        showCouponData(entity);
    }

    @Override
    public void applyResult() {
        // This result marks the list as finished, so no further page is requested, and both
        // refresh indicators are stopped.
        isEnd = true;
        loadingMore = false;
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        if (loadingMore) {
            loadingMore = false;
            // For example, if page 2 fails, currentPage goes back to 1, so the next load-more asks
            // for page 2 again.
            currentPage--;
        }
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isEnd) {
            // Returning false tells BGARefreshLayout not to enter load-more when the last page has
            // already been reached.
            return false;
        }
        currentPage++;
        loadingMore = true;
        presenter.getCouponList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
