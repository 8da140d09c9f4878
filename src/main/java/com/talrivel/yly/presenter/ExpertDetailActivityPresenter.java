/*
 * Serves an expert's detail page with three signed requests: the expert's question list, the
 * expert's profile, and the expert's course list. The question and course lists are paged by a
 * currentPage string. For the question list, an empty first page shows an empty state, while an
 * empty later page is reported separately. Each method resets the shared ParameterUtils map, puts
 * exactly the values it then passes to the model, and signs that map.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.ExpertDetailActivityContract;
import com.talrivel.yly.model.ExpertDetailActivityModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {
    /**
     * Used only to read the stored user id.
     */
    private Context mContext;
    private ExpertDetailActivityModel expertDetailActivityModel;

    public ExpertDetailActivityPresenter(Context mContext) {
        this.mContext = mContext;
        expertDetailActivityModel = new ExpertDetailActivityModel();
    }

    @Override
    public void getExperDetailData(String teacherId, String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("userId", userId);
        // currentPage goes out as the caller's string; it is parsed only when the reply arrives.
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getExperQuestionByTeacherId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherId, userId, currentPage)
                .subscribe(entity -> {
                    //当前页码
                    int page = Integer.parseInt(currentPage);
                    // The page number is parsed inside the reply handler. A non-numeric
                    // currentPage throws there, and RxJava sends that exception to the error
                    // consumer below. For example, "2" parses to 2 and takes the later-page
                    // branch.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The content view is shown before branching, so every successful reply
                        // leaves the loading state, even an empty one.
                        mView.showContentView();
                        //获取的是第一页的数据
                        if (page == 1) {
                            //判断数据里面的列表是否为空
                            if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                // An empty first page means the expert has no questions at all.
                                mView.showExperAmmountEmpty();
                            } else {
                                mView.showDataSuccess(entity);
                            }
                        } else {
                            //第2页以后的数据
                            if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                // An empty later page, such as page 3 after two full pages, means
                                // there is nothing more to load.
                                mView.applyResult();
                            } else {
                                mView.showDataSuccess(entity);
                            }
                        }
                    } else {
                        // A failed reply and a successful reply with a null entity both end here
                        // with the server's message.
                        mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view gets a generic detail error, while two log lines record it.
                        mView.showDataError("获取讲师详情异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师问题列表异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师详情异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getExperInfoData(String teacherId) {
        // Unlike the question request, the profile request sends only teacherId and no user id.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getTeacherInfoData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherId)
                .subscribe(courseListEntity -> {
                    // A profile reply only counts as success when it carries an entity.
                    if (courseListEntity.isSuccess() && courseListEntity.getEntity() != null) {
                        mView.showContentView();
                        mView.showTeacherInfoSuccess(courseListEntity);
                    } else {
                        mView.showDataError(courseListEntity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取讲师详情数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师详情数据异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getTeacherCourseListData(String teacherIds, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherIds", teacherIds);
        // isNotTypeKey is fixed to "false", and the same literal is passed to the model below so
        // the signed value matches the sent one.
        ParameterUtils.putParams("isNotTypeKey", "false");
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherIds, "false", currentPage)
                .subscribe(courseListEntity -> {
                    // The whole page reply is passed to the view; this method does not check for
                    // an empty list.
                    if (courseListEntity.isSuccess() && courseListEntity.getEntity() != null) {
                        mView.showContentView();
                        mView.showTeacherCourseListSuccess(courseListEntity);
                    } else {
                        mView.showDataError(courseListEntity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both the view and the log receive the throwable's message.
                        mView.showDataError("获取讲师课程列表数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师课程列表数据异常:" + throwable.getMessage());
                    }
                }));
    }
}
