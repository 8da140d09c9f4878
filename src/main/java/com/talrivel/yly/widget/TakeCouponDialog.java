/*
 * Dialog fragment that lists activity coupons with a claim button on each row, plus a claim-all
 * button. The data and listener can be supplied before or after the view exists. setCouponData
 * stores the list and, once onCreateView has built the adapter, pushes the list there too. A
 * single claim sends one id as text, while claim-all joins every id in the list currently held.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CouponActivityEntity;

import java.util.List;

/**
 * 活动优惠券：逐张领取，或一键全部领取（id 以逗号分隔）
 */
public class TakeCouponDialog extends DialogFragment {
    private List<CouponActivityEntity.EntityBean> couponData;
    private OnTakeCouponListener onTakeCouponListener;
    private BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder> adapter;

    public void setCouponData(List<CouponActivityEntity.EntityBean> couponData) {
        this.couponData = couponData;
        // Until the adapter exists, the stored list is what onCreateView hands to the new adapter.
        if (adapter != null) adapter.setNewData(couponData);
    }

    public void setOnTakeCouponListener(OnTakeCouponListener onTakeCouponListener) {
        this.onTakeCouponListener = onTakeCouponListener;
    }

    public void cancel() {
        // Behaves the same as dismiss, offered under this name for callers.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        view.findViewById(R.id.coupon_dialog_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.coupon_dialog_take_all).setOnClickListener(v -> {
            // Nothing is sent without a listener or with a null or empty list, so onTakeAllCoupon
            // never receives an empty string.
            if (onTakeCouponListener == null || couponData == null || couponData.isEmpty()) return;
            StringBuilder ids = new StringBuilder();
            for (CouponActivityEntity.EntityBean bean : couponData) {
                // A comma goes before every id except the first: ids 3, 7 and 9 give "3,7,9" with
                // no trailing comma.
                if (ids.length() > 0) ids.append(",");
                ids.append(bean.getId());
            }
            onTakeCouponListener.onTakeAllCoupon(ids.toString());
        });
        RecyclerView list = view.findViewById(R.id.coupon_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder>(R.layout.item_dialog_coupon, couponData) {
            @Override
            protected void convert(BaseViewHolder helper, CouponActivityEntity.EntityBean item) {
                helper.setText(R.id.dialog_coupon_name, item.getCouponName());
                helper.getView(R.id.dialog_coupon_take).setOnClickListener(v -> {
                    // convert runs on each bind, so when rows are recycled the click listener is
                    // replaced for the row's current item. The listener field is looked up at tap
                    // time.
                    if (onTakeCouponListener != null) onTakeCouponListener.onTakeCoupon(String.valueOf(item.getId()));
                });
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    public interface OnTakeCouponListener {
        void onTakeCoupon(String couponId);

        void onTakeAllCoupon(String couponId);
    }
}
