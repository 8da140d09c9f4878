/*
 * Loads the data for the study home screen: live and course lists, majors, free live sessions,
 * banners, the last play record and the user's unread message count. Every request method follows
 * the same steps. It resets the shared ParameterUtils store, adds this call's parameters (or marks
 * it as having none), reads the sorted map back and signs it. It then passes the authorization
 * code, the signature and the map's timestamp to a model call. The returned stream is registered
 * through addSubscription; a successful entity goes to the matching view callback, and a failed
 * entity or a thrown error goes to showDataError.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.StudyNewContract;
import com.talrivel.yly.model.ChooseLessonRecommendModel;
import com.talrivel.yly.model.StudyNewModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Presenter for the study home view; every request is asynchronous, and its results reach the view
 * only through the subscribe callbacks registered in each method.
 */
public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter {
    private StudyNewModel studyNewModel;
    /**
     * Only getBanner uses this second model; every other request goes through studyNewModel.
     */
    private ChooseLessonRecommendModel chooseLessonRecommendModel;
    /**
     * Used only to read the stored user id from preferences when a request is built.
     */
    private Context context;

    public StudyNewPresenter(Context context) {
        this.context = context;
        this.studyNewModel = studyNewModel;
        // Both models are created here, one pair per presenter instance, so every request method
        // can use them as soon as construction ends.
        studyNewModel = new StudyNewModel();
        chooseLessonRecommendModel = new ChooseLessonRecommendModel();
    }

    @Override
    public void getLiveCourseListData() {
        // ParameterUtils is called statically, so its parameter state is shared by every
        // presenter; resetting first keeps keys left from an earlier request out of this
        // signature.
        ParameterUtils.resetParams();
        // Used for endpoints that take no business parameters, so the signed map holds only what
        // the utility itself adds.
        ParameterUtils.noParams();
        // A TreeMap keeps its keys sorted, and the signature and the timestamp sent with it are
        // both taken from this one map.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLiveCourseLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // isSuccess is the server's own verdict; network or parsing failures arrive in
                    // the throwable callback instead.
                    if (entity.isSuccess()) {
                        mView.showLiveCourseListSuccess(entity);
                        // The content view is shown only after the data has been handed over, so a
                        // failed response leaves the current loading or error state in place.
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Each failure is logged under the zqerror tag before the view is told, which
                    // keeps the message in logcat even if the view ignores it.
                    Log.e("zqerror", "获取直播、课程列表的接口异常1:" + throwable.getMessage());
                    mView.showDataError("获取直播、课程列表的接口异常" + throwable.getMessage());
                }));
    }

    @Override
    public void getMajorList() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getMajorList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showMajorListSuccess(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("获取公告、专业数据异常" + throwable.getMessage());
                    Log.e("zqerror", "获取公告、专业数据异常" + throwable.getMessage());

                }));
    }


    @Override
    public void getFreeLive() {
        ParameterUtils.resetParams();
        // The stored int user id is turned into a String. The same preference read feeds both the
        // signed map and the model argument, so the signature covers the value that is actually
        // sent.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getFreeLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showFreeLiveSuccess(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取免费直播的接口异常2:" + throwable.getMessage());
                    mView.showDataError("获取免费直播的接口异常" + throwable.getMessage());

                }));
    }

    @Override
    public void getBanner() {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        boolean b = userId.equals("-1");
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap params = ParameterUtils.getParamsMap();
        // The raw TreeMap type is why the timestamp needs a String cast here, unlike the typed
        // maps in the other methods.
        addSubscription(chooseLessonRecommendModel.getBanner(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                (String) params.get(Constant.TIME_STAMP)).subscribe(ShowBannerDataEntity -> {
            // Unlike the other success paths, this one does not call showContentView, so a banner
            // result alone does not switch the screen out of its loading state.
            if (ShowBannerDataEntity.isSuccess()) {
                mView.showBannerSuccess(ShowBannerDataEntity);
            } else {
                mView.showDataError(ShowBannerDataEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "banner异常:" + throwable.getMessage());
            mView.showDataError("banner数据异常" + throwable.getMessage());
        }));

    }

    @Override
    public void getPlayHistory() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The user id is signed as userId and also passed separately to the model; both values
        // come from the same preference.
        addSubscription(studyNewModel.getLastHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        if (entity != null) {
                            mView.showHistorySuccess(entity);
                        } else {
                            mView.showHistoryError();
                        }
                        // The content view is shown after the history callback, so it appears
                        // whichever history callback ran.
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取最后播放记录异常:" + 4 + throwable.getMessage());
                    mView.showDataError("获取最后播放记录异常" + throwable.getMessage());
                }));
    }

    @Override
    public void getUserUnReadMsg() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getUserUnreadMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), String.valueOf(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY))))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The unread-message result updates the view without calling
                        // showContentView, so it never changes the screen's loading state.
                        mView.showUserUnReadMsg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取用户未读消息异常" + throwable.getMessage());
                    mView.showDataError("获取用户未读消息异常" + throwable.getMessage());
                }));
    }

}
