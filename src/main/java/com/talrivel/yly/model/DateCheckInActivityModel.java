/*
 * Backs a daily check-in screen with four remote calls: performing a check-in, reading the
 * check-in record, reading the accumulated total, and reading sign-ins for a given year and month.
 * Each method passes its arguments unchanged to the API method of the same name. It returns the
 * Observable with subscription on the IO scheduler and delivery on the Android main thread. The
 * class keeps no state, so any refresh of the record or totals after a check-in is a separate call
 * made by the caller.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.DataCheckSignInEntity;
import com.talrivel.yly.entity.DateCheckIChectEntity;
import com.talrivel.yly.entity.DateCheckSaveSingInEntity;
import com.talrivel.yly.entity.DateCheckTotalEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DateCheckInActivityModel {

    public Observable<DateCheckSaveSingInEntity> checkIn(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().checkIn(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckIChectEntity> getDataRecord(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getDataRecord(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckTotalEntity> getDataAccumulative(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getDataAccumulative(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * year and month are Strings forwarded as given; no range check or padding is applied here.
     */
    public Observable<DataCheckSignInEntity> getDataSignIn(String privateKey, String sign, String timeStamp, String userId, String year, String month) {
        return RetrofitUtil.getDemoApi().getDataSignIn(privateKey, sign, timeStamp, userId, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
