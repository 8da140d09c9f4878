/*
 * Declares a View typed to PublicEntity and a four-method Presenter for check-ins and their
 * records. Three Presenter methods take no arguments, and only getDataSignIn takes a year and a
 * month, both as Strings. The View has four callbacks, each taking a different check-in entity
 * type.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.DataCheckSignInEntity;
import com.talrivel.yly.entity.DateCheckIChectEntity;
import com.talrivel.yly.entity.DateCheckSaveSingInEntity;
import com.talrivel.yly.entity.DateCheckTotalEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * DateCheckInActivity 的 View / Presenter 契约
 */
public interface DateCheckInActivityContract {

    interface View extends BaseView<PublicEntity> {
        void signIn(DateCheckSaveSingInEntity entity);
        void getDataRecordSuccess(DateCheckIChectEntity entity);
        void getAccumulativeSuccess(DateCheckTotalEntity entity);
        void getSignInSuccess(DataCheckSignInEntity entity);
    }

    interface Presenter {
        void checkIn();
        void getDataRecord();
        void getDataAccumulative();
        void getDataSignIn(String year, String month);
    }
}
