/*
 * Shows the result of a payment from Intent extras: the order number, a label for the payment
 * method and one of two button sets, chosen by whether a class id was passed. The three back
 * buttons post an EventBus Message whose what is 1104 and close this screen. The join-class button
 * closes the screen held in CourseDetailActivity's static instance and then this one.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:支付成功类
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.finish_order_num)
    TextView finishOrderNum;
    @BindView(R.id.finish_pay_type)
    TextView finishPayType;
    @BindView(R.id.join_class_tv)
    TextView joinClassTv;
    @BindView(R.id.pay_back)
    TextView payBack;
    @BindView(R.id.finish_pay_back)
    TextView finish_pay_back;
    @BindView(R.id.join_class_lin)
    LinearLayout joinClassLin;
    /**
     * orderType decides which extras are read. courseType, courseNum and useNum are read only for
     * the common order type.
     */
    private String orderType;
    private String orderNum;
    private String classId;
    private String courseType;
    private int courseNum;
    private int useNum;
    private boolean isAccountOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        // Exactly one of the two areas ends up visible: an empty or null class id shows only the
        // plain back button, any other id shows only the join-class row.
        if (TextUtils.isEmpty(classId)) {
            joinClassLin.setVisibility(View.GONE);
            finish_pay_back.setVisibility(View.VISIBLE);
        } else {
            joinClassLin.setVisibility(View.VISIBLE);
            finish_pay_back.setVisibility(View.GONE);
        }
        // Calling equals on the constant lets a null orderType match neither branch, so
        // isAccountOrder keeps its default false.
        if (Constant.ORDER_COMMON_TYPE.equals(orderType)) {
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            // -1 is the default when the extra is missing.
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
            isAccountOrder = false;
        } else if (Constant.ORDER_ACCOUNT_TYPE.equals(orderType)) {
            isAccountOrder = true;
        }
        // payType is matched against three constants; any other value leaves the label with its
        // text from the layout.
        String payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        finishOrderNum.setText(orderNum);
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            finishPayType.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            finishPayType.setText(getString(R.string.pay_alipay));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            finishPayType.setText(getString(R.string.pay_account_way));
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String reason) {

    }

    @OnClick({R.id.my_order_back, R.id.join_class_tv, R.id.pay_back, R.id.finish_pay_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
            // All three back ids share one path, so each posts the same message before finishing.
            case R.id.pay_back:
            case R.id.finish_pay_back:
                // The message goes to the default EventBus, so every subscriber registered there
                // for Message gets what 1104.
                Message message = new Message();
                message.what = 1104;
                EventBus.getDefault().post(message);
                if (isAccountOrder) {
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.join_class_tv:
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                // Closes the course detail screen through its static instance field before this
                // screen closes itself.
                CourseDetailActivity.instance.finish();
                finish();
                break;
        }
    }
}
