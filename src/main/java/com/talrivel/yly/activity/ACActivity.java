/*
 * Shows a list of order activities handed in by the caller and returns the one the user taps as a
 * result. initView reads the list from the intent extra and sets up a vertical RecyclerView.
 * initData then builds the adapter over that list, so it depends on initView having run first.
 * Tapping a row puts the activity's name and id into an intent, sets it as the result with code
 * RESULTCODE, and closes the screen. The back view just closes it.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.OrderActivityAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.util.Constant;

import java.util.List;

public class ACActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.activity_recycler)
    RecyclerView activityRecycler;


    private List<SubmitOrderEntity.EntityBean.ActivityBean> actityList;

    private OrderActivityAdapter orderActivityAdapter;
    /**
     * Result code passed to setResult in onItemClick; the starting screen must check for this same
     * value to read the picked activity.
     */
    private  int     RESULTCODE = 602;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ac;
    }

    @Nullable
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        //取出活动的数据
        actityList  = (List<SubmitOrderEntity.EntityBean.ActivityBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_ACTIVITY_DATA);

        activityRecycler.setHasFixedSize(true);
        activityRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
               //活动
        orderActivityAdapter = new OrderActivityAdapter(R.layout.item_order_activity, actityList);
        orderActivityAdapter.setOnItemClickListener(this);
        orderActivityAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        orderActivityAdapter.isFirstOnly(true);

        activityRecycler.setAdapter(orderActivityAdapter);

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.order_coupon_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter's current data, which is the list handed to it in initData.
        List<SubmitOrderEntity.EntityBean.ActivityBean> data = adapter.getData();
        Long    activityId = data.get(position).getId();
        String  activityName = data.get(position).getActivityName();

        Intent intent = new Intent();
        intent.putExtra(Constant.ACTIVITY_NAME, activityName);
        intent.putExtra(Constant.ACTIVITY_ID, activityId);
        setResult(RESULTCODE, intent);
        finish();

    }
}
