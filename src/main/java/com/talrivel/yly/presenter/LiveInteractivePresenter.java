/*
 * Presenter that asks whether a course has classes bound to it and reports the outcome to the
 * view. One signed request is sent carrying only the course id. A successful non-empty reply goes
 * to setClassBindingCourse, and every other outcome, a transport error included, calls
 * applyResult.
 */
package com.talrivel.yly.presenter;

import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LiveInteractiveContract;
import com.talrivel.yly.model.LiveInteractiveModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import java.util.TreeMap;

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {
    /**
     * Created together with the presenter; this class has no constructor and keeps no Context.
     */
    private LiveInteractiveModel model = new LiveInteractiveModel();

    @Override
    public void getClassBindingCourse(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(
                model.getClassBindingCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                        params.get(Constant.TIME_STAMP), courseId)
                        .subscribe(entity -> {
                            // All three checks must pass; a success reply whose entity is null or
                            // empty is treated like a failure and goes to applyResult.
                            if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                                mView.setClassBindingCourse(entity.getEntity());
                            } else {
                                mView.applyResult();
                            }
                        }, throwable -> {
                            // Errors take the same applyResult path as an empty reply, and their
                            // message is then only logged.
                            mView.applyResult();
                            Log.i("wtf", "getClassBindingCourse:" + throwable.getMessage());
                        })
        );
    }
}
