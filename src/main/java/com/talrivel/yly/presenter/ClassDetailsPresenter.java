/*
 * Loads a class's details and its paged topic list, joins the current user to a class, and fetches
 * course details, forwarding each outcome to the attached view. Every request follows the same
 * sequence: read the stored user id as a string, reset the static ParameterUtils store, put the
 * request fields, take its map and sign it. The sign and the map's Constant.TIME_STAMP value go to
 * the model along with Address.AUTHORIZATION_CODE. The resulting subscription is handed to
 * addSubscription from BasePresenter, and its callbacks call mView. The public isMore flag records
 * whether the topic list has pages beyond the one last requested.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ClassDetailsContract;
import com.talrivel.yly.model.ClassDetailsModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import java.util.TreeMap;

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    /**
     * Set by getClassTopicList after each response: true only when the server reports more pages
     * than the page just requested, and forced to false when a later page returns no entity.
     */
    public boolean isMore;
    private Context mContext;
    private ClassDetailsModel model;

    public ClassDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassDetailsModel();
    }

    @Override
    public void getClassDetails(String classId) {
        // The user id is stored as an int in preferences and sent as its decimal string, so the
        // same text goes into the signed map and into the model call.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Reset must come before the puts, because ParameterUtils keeps its fields across static
        // calls; without it the sign would include leftover keys from an earlier request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(
                        entity -> {
                            // Both outcomes end with applyResult; a failure response swaps in the
                            // retry view before the server message is shown.
                            if (entity.isSuccess()) {
                                mView.showDataSuccess(entity);
                                mView.showContentView();
                                mView.applyResult();
                            } else {
                                mView.showRetryView();
                                mView.showDataError(entity.getMessage());
                                mView.applyResult();
                            }
                        },
                        e -> {
                            // A thrown error gets the retry view but no message for the user; the
                            // cause is only logged.
                            mView.showRetryView();
                            mView.applyResult();
                            Log.e("zqerror", "获取班级详情异常:" + e.getMessage());
                        }));
    }

    @Override
    public void getClassTopicList(String classId, int currentPage) {
        // Only the class id and page number are signed for this request, with no user id.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), classId, currentPage)
                .subscribe(
                        entity -> {
                            // Example: pages 3 and currentPage 2 give isMore true; currentPage 3
                            // gives false, as does a null entity.
                            if (entity.getEntity() != null && entity.getEntity().getPages() > currentPage) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            // Branches are tried in order: a non-empty list is delivered; a null
                            // entity on a later page only ends the load and clears isMore; a null
                            // or empty result on page 1 shows the empty state; anything else
                            // reports the server message.
                            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                                mView.onTopicListResult(entity);
                                mView.showContentView();
                                mView.applyResult();
                            } else if (entity.isSuccess() && entity.getEntity() == null && currentPage != 1) {
                                mView.applyResult();
                                isMore = false;
                            } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {
                                mView.showContentView();
                                mView.onEmpty();
                            } else {
                                mView.showContentView();
                                mView.showDataError(entity.getMessage());
                                mView.applyResult();
                            }
                        },
                        e -> {
                            // On a thrown error the content view is kept rather than the retry
                            // view, the load is ended and the cause logged.
                            mView.showContentView();
                            mView.applyResult();
                            Log.e("zqerror", "获取班级详情话题列表异常:" + e.getMessage());
                        }));
    }

    @Override
    public void addClass(String classId, int value) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(
                        entity -> {
                            mView.showContentView();
                            if (entity.isSuccess()) {
                                mView.onAddClassSuccess(entity);
                            } else if (entity.getMessage().equals("满班班级，无法再加入学员") || entity.getMessage().equals("已加入同课程其他班级")) {
                                ToastUtil.showShort(entity.getMessage());
                            } else {
                                mView.onAddClassFailed();
                            }
                        },
                        e -> {
                            // Errors restore the content view and are only logged; the view gets
                            // no failure callback.
                            mView.showContentView();
                            Log.e("zqerror", "加入班级异常:" + e.getMessage());
                        }));
    }

    @Override
    public void getCourseInfo(String courseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(
                        entity -> {
                            // Content is restored whether or not the response succeeded; a failure
                            // passes the server message to showDataError.
                            mView.showContentView();
                            if (entity.isSuccess()) {
                                mView.onCourseInfoSuccess(entity);
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        },
                        e -> {
                            mView.showContentView();
                            Log.e("zqerror", "获取课程详情的方法异常:" + e.getMessage());
                        }));
    }

}
