/*
 * Loads data for the course-selection classification screen. One request fetches the category
 * list; the other fetches the subject list for the stored user through the learning model's
 * local-list wrapper. Both reset and sign parameters via ParameterUtils and send a failed response
 * to showDataError. Depending on connectivity when the failure arrives, a thrown error becomes
 * either a no-network message or the retry view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.cacheprovider.DynamicKeyCons;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CLClassificationFragmentContract;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.model.CLClassificationFragmentModel;
import com.talrivel.yly.model.LearningModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 选课-----分类列表
 */
public class CLClassificationFragmentPresenter extends BasePresenter<CLClassificationFragmentContract.View> implements CLClassificationFragmentContract.Presenter {
    /**
     * Model for the category request. learningModel serves the subject list.
     */
    CLClassificationFragmentModel cLClassificationFragmentModel;
    private Context mContext;
    private LearningModel learningModel;

    public CLClassificationFragmentPresenter(Context context) {
        cLClassificationFragmentModel = new CLClassificationFragmentModel();
        learningModel = new LearningModel();
        this.mContext = context;
    }

    @Override
    public void getVocationData() {
        // The map is reset and then filled by noParams before it is read, so the signature and the
        // timestamp come from the same map.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(cLClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(vocationNewEntity -> {
                    if (vocationNewEntity.getSuccess()) {
                        mView.showDataSuccess(vocationNewEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(vocationNewEntity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取选课---分类列表异常:" + e.getMessage());
                    // Connectivity is checked when the error arrives. Offline gives a message the
                    // user can act on; any other failure offers a retry.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void querySubjectList() {
        // The user id is passed to the request and used as a key for the local list, so different
        // users get separate entries.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This observable is not subscribed directly. It is handed to queryLocalSubjectList with
        // the QUERY_SUBJECTLIST key and the user id, and the observable that call returns is the
        // one subscribed.
        Observable<AllSubjectEntity> observable = learningModel.querySubjectList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),userId);
        addSubscription(learningModel.queryLocalSubjectList(observable, DynamicKeyCons.QUERY_SUBJECTLIST,userId).subscribe(new Consumer<AllSubjectEntity>() {
            @Override
            public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                // Success shows the list and then the content view. A failed response shows only
                // the server message.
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
