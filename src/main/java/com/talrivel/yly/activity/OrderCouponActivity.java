/*
 * Lets the user pick one of the coupons passed in by the caller. The coupon list arrives as a
 * Serializable intent extra and is shown in a RecyclerView. Tapping a row returns its code and
 * title to the caller with result code 702 and closes the screen. The back button closes it
 * without setting a result.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.OrderCouponAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.util.Constant;

import java.util.List;

public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    private OrderCouponAdapter couponAdapter;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * The caller must compare against this code to tell a chosen coupon from a plain back press.
     */
    private int RESULTCODE = 702;

    @Override
    protected void initView() {

        // Unchecked cast: the extra must be a serializable list of CouponCodeListBean. It is read
        // here so that initData can hand it to the adapter.
        couponCodeList = (List) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData() {
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        // isFirstOnly(false) animates rows every time they scroll into view;
        // setNotDoAnimationCount(3) leaves the first three rows unanimated.
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String TAG) {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        // No setResult is called, so the caller receives Android's default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        // position indexes the adapter's current data list, which is the list passed in through
        // the intent.
        String code = ((SubmitOrderEntity.EntityBean.CouponCodeListBean) data.get(position)).getCode();
        String couponName = ((SubmitOrderEntity.EntityBean.CouponCodeListBean) data.get(position)).getCoupon().getTitle();

        Intent intent = new Intent();
        intent.putExtra(Constant.COUPON_CODE, code);
        intent.putExtra(Constant.COUPON_NAME, couponName);
        // Both extras go back under the Constant keys the caller reads.
        setResult(RESULTCODE, intent);
        finish();
    }

    @Override
    public void setAdapter() {

    }
}
