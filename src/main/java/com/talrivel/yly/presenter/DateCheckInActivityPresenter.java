/*
 * Runs the daily check-in flow: signing in, and loading the check-in record, the running total and
 * one month's sign-in data for the stored user. Each method reads the user id from preferences,
 * falling back to Constant.USERDEFAULTID, resets the shared ParameterUtils set, puts userId (plus
 * year and month for the monthly call), and signs the resulting map before calling
 * DateCheckInActivityModel. A successful check-in increments three static counters in
 * DynamicKeyCons, shared with any other code that reads them, before notifying the view. Every
 * error consumer logs and restores the content view without showing a message.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.cacheprovider.DynamicKeyCons;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.DateCheckInActivityContract;
import com.talrivel.yly.entity.DataCheckSignInEntity;
import com.talrivel.yly.entity.DateCheckIChectEntity;
import com.talrivel.yly.entity.DateCheckSaveSingInEntity;
import com.talrivel.yly.entity.DateCheckTotalEntity;
import com.talrivel.yly.model.DateCheckInActivityModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {

    /**
     * Used only to read the stored user id.
     */
    private Context mContext;
    /**
     * Single model instance created in the constructor and used by every request method.
     */
    private DateCheckInActivityModel dateCheckInActivityModel;

    public DateCheckInActivityPresenter(Context con){
        this.mContext = con;
        this.dateCheckInActivityModel = new DateCheckInActivityModel();
    }

    @Override
    public void checkIn() {
        // getInt with a default returns Constant.USERDEFAULTID when no id is stored; the same
        // number is both signed and sent, as text.
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY,Constant.USERDEFAULTID);
        // The reset must come before putParams so a previous request's fields do not enter this
        // signature.
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.checkIn(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId))
                .subscribe(new Consumer<DateCheckSaveSingInEntity>() {
                               @Override
                               public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                                   if (entity.isSuccess()) {
                                       // The counters are incremented before mView.signIn, so any
                                       // read of them from the view's handler already sees the new
                                       // values.
                                       DynamicKeyCons.CHECKINDATA++; // 持续签到天数自增
                                       DynamicKeyCons.CHECKINTOTALDAY ++ ; //  累计签到天数自增
                                       DynamicKeyCons.IS_CHECK_IN ++ ; // 设置签到状态为已签到
                                       mView.signIn(entity);
                                       mView.showContentView();
                                   } else {
                                       // A failed reply shows the server message and still
                                       // restores the content view.
                                       mView.showDataError(entity.getMessage());
                                       mView.showContentView();
                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "签到异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }
    //签到，失败时不提示错误信息
    public void checkIn2() {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY,Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.checkIn(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId))
                .subscribe(new Consumer<DateCheckSaveSingInEntity>() {
                               @Override
                               public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                                   // Same request and success handling as checkIn; a reply with a
                                   // false success flag is ignored, so neither an error message
                                   // nor showContentView is called.
                                   if (entity.isSuccess()) {
                                       DynamicKeyCons.CHECKINDATA++; // 持续签到天数自增
                                       DynamicKeyCons.CHECKINTOTALDAY ++ ; //  累计签到天数自增
                                       DynamicKeyCons.IS_CHECK_IN ++ ; // 设置签到状态为已签到
                                       mView.signIn(entity);
                                       mView.showContentView();
                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "签到异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }

    @Override
    public void getDataRecord() {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY,Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.getDataRecord(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId))
                .subscribe(new Consumer<DateCheckIChectEntity>() {
                               @Override
                               public void accept(DateCheckIChectEntity entity) throws Exception {
                                   // The reply is passed on without checking its success flag; the
                                   // content view is restored either way.
                                   mView.getDataRecordSuccess(entity);
                                   mView.showContentView();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "签到记录异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }

    @Override
    public void getDataAccumulative() {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY,Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.getDataAccumulative(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId))
                .subscribe(new Consumer<DateCheckTotalEntity>() {
                               @Override
                               public void accept(DateCheckTotalEntity entity) throws Exception {
                                   if (entity.isSuccess()) {
                                       mView.getAccumulativeSuccess(entity);
                                   } else {
                                       mView.showDataError(entity.getMessage());
                                   }
                                   // Runs after either branch, so the content view is restored on
                                   // success and on failure alike.
                                   mView.showContentView();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "累计签到总天数异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }
    //获取页面展示的数据(当天是否签到)
    @Override
    public void getDataSignIn(String year, String month) {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY,Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // String.valueOf turns a null year or month into the text "null" in the signed map, while
        // the model receives the raw arguments.
        ParameterUtils.putParams("year", String.valueOf(year));
        ParameterUtils.putParams("month", String.valueOf(month));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.getDataSignIn(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId),
                year,
                month)
                .subscribe(new Consumer<DataCheckSignInEntity>() {
                               @Override
                               public void accept(DataCheckSignInEntity entity) throws Exception {
                                   if (entity.isSuccess()) {
                                       mView.getSignInSuccess(entity);
                                   } else {
                                       mView.showDataError(entity.getMessage());
                                   }
                                   // As with the total, the content view is restored after either
                                   // branch.
                                   mView.showContentView();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "获取页面展示的数据(当天是否签到)异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }
}
