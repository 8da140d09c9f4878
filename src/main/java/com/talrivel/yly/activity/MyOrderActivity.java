/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets the user
 * cancel an order or open it. Every request goes through myOrderPresenter.getMyOrderList, with
 * currentPage passed as a string. showDataSuccess replaces the adapter data for page 1 and appends
 * it for later pages, while showDataError steps back a page whose load-more failed. currentPage
 * and isLoadMore are shared state: refresh and onRestart reset the page to 1, load-more increments
 * it, and applyResult sets isLoadMore, which blocks load-more until the next refresh.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.MyOrderAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyOrderContract;
import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.presenter.MyOrderPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.widget.UsualDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
  我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity> implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;
    //刷新头
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private MyOrderAdapter myOrderAdapter;
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    /**
     * Assigned only in getPresenter, and initView, initData and every callback use it, so they all
     * depend on getPresenter having run first.
     */
    private MyOrderPresenter myOrderPresenter;
    /**
     * 1-based number of the page last requested, which is not necessarily the last page received.
     */
    private int currentPage = 1;
    /**
     * Becomes true in applyResult and false again on a pull-down refresh; while it is true,
     * load-more is refused.
     */
    private boolean isLoadMore;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests whatever page currentPage names, so a reload during paging fetches that page
        // and showDataSuccess appends it unless it is page 1.
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public MyOrderPresenter getPresenter() {
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    protected void initView() {
        myOrderPresenter.attachView(this,this);

        //刷新头初始化
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);

        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void initData() {
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }
        // The adapter is built on mOrderDatas. setNewData and addData later change the adapter's
        // data, and cancelOrderSuccess reads that data back by position.
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);

        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myOrderAdapter.isFirstOnly(false);

        //订单取消的回调
        myOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //取消订单确认对话框
            UsualDialog dialog = new UsualDialog();
            // The handler does not check which child view was clicked, so every child click the
            // adapter reports opens this confirmation.
            dialog.setMessage("确定要取消该订单吗？");
            dialog.setOnPositiveClickListener("确定", () -> {
                //获取订单id
                MyOrderEntity.EntityBean.ListBean item = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    // position goes along with the id so that cancelOrderSuccess can update the
                    // same row.
                    myOrderPresenter.cancelOrder(item.getId(),position);
                }
            });
            dialog.setOnNegativeClickListener("稍后", () -> {

            });
            dialog.setNegativeColor(R.color.main_color);
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        });

        myOrderRecyclerView.setAdapter(myOrderAdapter);

        showLoadingView();
        //网络请求添加订单列表
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    //返回页面时刷新列表
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting to page 1 makes showDataSuccess replace the list instead of appending to it,
        // so coming back to this screen shows the first page afresh.
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }
    @Override
    public void applyResult() {
        // Stops both spinners and blocks further load-more until onBGARefreshLayoutBeginRefreshing
        // clears the flag.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(MyOrderEntity entity) {
        //第一页替换数据，否则追加
        if (currentPage == 1) {
            myOrderAdapter.setNewData(entity.getEntity().getList());
        } else {
            myOrderAdapter.addData(entity.getEntity().getList());
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorResult) {
        showShortToast(errorResult);
        // Only a failed load-more steps back. For example, if load-more raised currentPage to 3
        // and the request failed, it drops to 2, so the next load-more asks for page 3 again; a
        // failed refresh leaves the page at 1.
        if (myOrderRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        // Clearing isLoadMore turns load-more back on after applyResult had blocked it.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load was started. Returning true after the
        // increment leaves its load-more indicator running until endLoadingMore.
        if (isLoadMore) {
            return false;
        }else {
            currentPage++;
            myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        MyOrderEntity.EntityBean.ListBean item = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(i);
        if (item != null) {
            String orderStatus = item.getOrderStatus();
            // Only INIT and SUCCESS open another screen; any other status, such as the CANCEL set
            // by cancelOrderSuccess, does nothing when tapped.
            if (orderStatus.equals("INIT")) {
                //未支付
                Bundle bundle = new Bundle();
                //订单id
                String orderId = String.valueOf(item.getId());
                //重新支付
                bundle.putBoolean(Constant.IS_PAY_AGAIN,true);
                // For an unpaid order ORDER_NUM_KEY carries the order id, while the paid branch
                // below puts the order number under the same key.
                bundle.putString(Constant.ORDER_NUM_KEY,orderId);
                List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsListBeans = item.getOrderDetailsList();
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderDetailsListBeans);
                startActivity(SubmitOrderActivity.class, bundle);
            } else if (orderStatus.equals("SUCCESS")) {
                //已支付详情
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ORDER_NUM_KEY,item.getOrderNo());
                //下单时间
                bundle.putString("time",item.getCreateTime());
                //总价格
                bundle.putString("allPrice",String.valueOf(item.getSumPrice()));
                //优惠价格
                bundle.putString("yhPrice",String.valueOf(item.getYhPrice()));
                //真实支付的价格
                bundle.putString("realPrice",String.valueOf(item.getRealPrice()));
                // Here the id travels separately under orderId, because ORDER_NUM_KEY already
                // holds the order number.
                bundle.putString("orderId", String.valueOf(item.getId()));

                //传递集合
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) item.getOrderDetailsList());
                startActivity(OrderDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // Drops the reference to the refresh header.
        refreshHolder = null;

    }

    @Override
    public void cancelOrderSuccess(int position) {
        MyOrderEntity.EntityBean.ListBean item = myOrderAdapter.getData().get(position);
        // Marks the row as cancelled locally and redraws only that row, without refetching.
        // position must still point to the same item in the adapter data.
        item.setOrderStatus("CANCEL");
        myOrderAdapter.notifyItemChanged(position);
    }

}
