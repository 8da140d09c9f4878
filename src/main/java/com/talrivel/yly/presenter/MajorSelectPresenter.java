/*
 * Loads two lists for the major-selection screen, the vocation categories and the subject list,
 * and passes each result to the contract view. Each request resets the static ParameterUtils
 * parameters and adds its own inputs. It then reads the map back to get a sign and the timestamp
 * entry for the call. The network observable is handed to a model method along with a
 * DynamicKeyCons key and the stored user id, and the observable that method returns is the one
 * subscribed and registered through addSubscription. Both methods handle errors the same way: with
 * no network they show a message, otherwise the retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.cacheprovider.DynamicKeyCons;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MajorSelectContract;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.model.LearningModel;
import com.talrivel.yly.model.MajorSelectModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class MajorSelectPresenter extends BasePresenter<MajorSelectContract.View>implements MajorSelectContract.Presenter {
    /**
     * Package-private model that builds the vocation request; learningModel below builds the
     * subject-list request.
     */
    MajorSelectModel majorSelectModel = new MajorSelectModel();
    private LearningModel learningModel = new LearningModel();
    /**
     * Used only to read the stored user id and to check connectivity in the error paths.
     */
    private Context mContext;

    public MajorSelectPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    public void getVocationData() {
        // The stored int id is turned into a string. It is not a signed parameter in this request
        // and is used only as the key passed to getLocalVocationDataNew.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // resetParams must come first so entries left by an earlier request are not signed again
        // here. This request adds no inputs of its own, only noParams.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign covers the whole map, so it must be taken after every parameter is in place.
        // The timestamp is read from the same map so the value sent matches the value signed.
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamp = paramsMap.get(Constant.TIME_STAMP);
        Observable<VocationNewEntity> vocationObservable = majorSelectModel.getVocationDataNew(
                Address.AUTHORIZATION_CODE, sign, timestamp);
        //缓存
        addSubscription(majorSelectModel.getLocalVocationDataNew(vocationObservable, DynamicKeyCons.VOCATIONAL, userId)
                .subscribe(new Consumer<VocationNewEntity>() {
                    @Override
                    public void accept(VocationNewEntity vocationEntity) throws Exception {
                        // A failed response shows the server message and leaves the current view
                        // state as it is.
                        if (vocationEntity.getSuccess()) {
                            // Diagnostic log only. A throw in this consumer is passed by RxJava to
                            // the error consumer below.
                            Object firstEntry = vocationEntity.getEntity().get("0");
                            // The count is 0 when entry "0" is missing or not a List, so the cast
                            // here cannot fail.
                            Log.i("ceshisuccess", (firstEntry instanceof List ? ((List) firstEntry).size() : 0) + "----111--size");
                            // Data is handed over first, then the content view is shown.
                            mView.showDataSuccess(vocationEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(vocationEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取选课---分类列表异常:" + throwable.getMessage());
                        // Connectivity is checked when the failure arrives. Offline shows a
                        // message, and any other failure, such as a timeout or server error, shows
                        // the retry view.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void querySubjectList() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // Unlike getVocationData, the user id is both a signed parameter and the key passed to
        // queryLocalSubjectList.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamp = paramsMap.get(Constant.TIME_STAMP);
        // The variable name matches getVocationData but holds the subject-list observable.
        Observable<AllSubjectEntity> vocationObservable = learningModel.querySubjectList(
                Address.AUTHORIZATION_CODE, sign, timestamp, userId);
        //缓存
        addSubscription(learningModel.queryLocalSubjectList(vocationObservable, DynamicKeyCons.QUERY_SUBJECTLIST, userId)
                .subscribe(new Consumer<AllSubjectEntity>() {
                    @Override
                    public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                        if (allSubjectEntity.isSuccess()) {
                            mView.showAllData(allSubjectEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(allSubjectEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error split as getVocationData: offline gives a message, anything
                        // else gives the retry view.
                        Log.e("zqerror", "搜索一级专业异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }
}
