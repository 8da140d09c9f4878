/*
 * Couples a View typed to PublicEntity with a four-method Presenter for user info, agent checks
 * and coupons. The View's updateUserInfo takes an Android Message rather than an entity, and
 * showCheckAgentSuccess takes a BaseBean carrying an Integer payload.
 */
package com.talrivel.yly.contract;

import android.os.Message;
import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.PublicEntity;
import java.util.List;

/**
 * MeFragment 的 View / Presenter 契约
 */
public interface MeFragmentContract {

    interface View extends BaseView<PublicEntity> {
        void updateUserInfo(Message message);
        void showCheckAgentSuccess(BaseBean<Integer> base);
        void showCouponData(List<CouponActivityEntity.EntityBean> couponData);
        void takeCouponSuccess(boolean takeAll);
    }

    interface Presenter {
        void getUserInfo();
        void checkAgentUser();
        void getCouponList(String userId);
        void takeCourseCoupon(String userId, String couponIds, boolean take);
    }
}
