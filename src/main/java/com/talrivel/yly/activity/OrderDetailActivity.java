/*
 * Shows the details of one order. initData first attaches the presenter, then copies the order
 * number, time, three price strings, order id and child-order list from the launching Intent's
 * extras into fields, fills the text views and the child list, shows a loading view and asks the
 * presenter for more data by order id. The presenter answers through OrderDetailContract.View:
 * setOrderCourse and setOrderCoupon each make the shared course/coupon container and their own
 * section visible, then fill a list with NameAdapter. Clicks on back, my-course and my-coupon
 * reach onViewClicked through the ButterKnife binding.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.MyOrderChildAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.OrderDetailContract;
import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.entity.OrderDetailEntity;
import com.talrivel.yly.presenter.OrderDetailPresenter;
import com.talrivel.yly.util.Constant;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailEntity> implements OrderDetailContract.View {
    @BindView(R.id.order_detail_list_view)
    RecyclerView orderDetailListView;
    @BindView(R.id.order_course_list)
    RecyclerView orderCourseList;
    @BindView(R.id.order_coupon_list)
    RecyclerView orderCouponList;
    @BindView(R.id.order_detail_num)
    TextView orderDetailNum;
    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;
    @BindView(R.id.order_detail_realPrice)
    TextView orderDetailRealPrice;
    @BindView(R.id.order_detail_yhPrice)
    TextView orderDetailYhPrice;
    @BindView(R.id.order_detail_allPrice)
    TextView orderDetailAllPrice;
    @BindView(R.id.order_course_coupon)
    LinearLayout orderCourseCoupon;
    @BindView(R.id.order_course)
    LinearLayout orderCourse;
    @BindView(R.id.order_coupon)
    LinearLayout orderCoupon;
    /**
     * The fields from here to orderData hold copies of the Intent extras read once in initData;
     * nothing else writes them.
     */
    private String time;
    private String allPrice;
    private String yhPrice;
    private String realPrice;
    private String orderId;
    private String orderNum;
    /**
     * The child orders are passed whole, serialized under ORDER_CHILD_DATA_KEY, so this screen can
     * list them without a request.
     */
    private List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.detail_content);
    }

    @Override
    public OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Attach before any presenter call, because the request at the end of this method calls
        // back into this view.
        mPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        // With no extras every field stays null: setText(null) shows an empty label, and
        // String.format("¥%s", null) gives "¥null".
        if (extras != null) {
            time = extras.getString("time");
            allPrice = extras.getString("allPrice");
            yhPrice = extras.getString("yhPrice");
            realPrice = extras.getString("realPrice");
            orderId = extras.getString("orderId");
            orderNum = extras.getString(Constant.ORDER_NUM_KEY);
            // Unchecked cast of whatever Serializable the caller stored; anything that is not a
            // List throws ClassCastException here.
            orderData = (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) extras.getSerializable(Constant.ORDER_CHILD_DATA_KEY);
        }
        orderCourseList.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that adapter changes never resize the list itself, so it
        // skips a relayout of its parent.
        orderCourseList.setHasFixedSize(true);
        // With nested scrolling off, this list does not scroll by itself and leaves scroll
        // gestures to a scrolling parent.
        orderCourseList.setNestedScrollingEnabled(false);
        orderCouponList.setLayoutManager(new LinearLayoutManager(this));
        orderCouponList.setHasFixedSize(true);
        orderCouponList.setNestedScrollingEnabled(false);
        orderDetailNum.setText(orderNum);
        orderDetailTime.setText(time);
        // Each price string is shown as is after the currency sign: "99.00" becomes "¥99.00".
        orderDetailRealPrice.setText(String.format("¥%s", realPrice));
        orderDetailYhPrice.setText(String.format("¥%s", yhPrice));
        orderDetailAllPrice.setText(String.format("¥%s", allPrice));
        orderDetailListView.setLayoutManager(new LinearLayoutManager(this));
        MyOrderChildAdapter adapter = new MyOrderChildAdapter(R.layout.item_my_order_child_list, orderData, true);
        orderDetailListView.setNestedScrollingEnabled(false);
        orderDetailListView.setAdapter(adapter);
        // The loading view is shown before the request, so it covers the screen while the order
        // info is fetched.
        showLoadingView();
        mPresenter.getOrderInfoActivity(orderId);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(OrderDetailEntity data) {

    }

    /**
     * Called by the presenter with the course names. Each call builds a new NameAdapter, replacing
     * any list shown before.
     */
    @Override
    public void setOrderCourse(List<OrderDetailEntity.EntityBean.NameBean> course) {
        // The outer container is shared with the coupon section, so whichever result arrives first
        // makes it visible.
        orderCourseCoupon.setVisibility(View.VISIBLE);
        orderCourse.setVisibility(View.VISIBLE);
        NameAdapter nameAdapter = new NameAdapter(course);
        orderCourseList.setAdapter(nameAdapter);
    }

    @Override
    public void setOrderCoupon(List<OrderDetailEntity.EntityBean.NameBean> coupon) {
        orderCourseCoupon.setVisibility(View.VISIBLE);
        orderCoupon.setVisibility(View.VISIBLE);
        NameAdapter nameAdapter = new NameAdapter(coupon);
        orderCouponList.setAdapter(nameAdapter);
    }

    /**
     * Ids other than these three fall through the switch and do nothing.
     */
    @OnClick({R.id.order_detail_back, R.id.order_my_course, R.id.order_my_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_back:
                finish();
                break;
            case R.id.order_my_course:
                startActivity(MyCourseAct.class);
                break;
            case R.id.order_my_coupon:
                startActivity(CouponActivity.class);
                break;
        }
    }

    @Override
    public void showDataError(String reason) {

    }

    /**
     * Static, so it holds no reference to the activity. Each row shows only the item's name in
     * item_name of layout_item_name_list.
     */
    private static class NameAdapter extends BaseQuickAdapter<OrderDetailEntity.EntityBean.NameBean, BaseViewHolder> {

        public NameAdapter(@Nullable List<OrderDetailEntity.EntityBean.NameBean> data) {
            super(R.layout.layout_item_name_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailEntity.EntityBean.NameBean item) {
            helper.setText(R.id.item_name, item.getName());
        }
    }
}
