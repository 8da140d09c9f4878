/*
 * Loads course lists, the category data, paged class search results, and joins a class, turning
 * each server reply into calls on the bound view. Every request follows the same order: reset the
 * shared ParameterUtils set, put the request fields, read the map back, sign it, and pass the
 * authorization code, the signature and the map's timestamp to a model along with the raw fields.
 * Each model call returns an RxJava Observable whose subscription goes to addSubscription, with
 * one consumer for replies and one for errors. Replies check success and list contents to choose
 * between data, empty, end-of-loading and error views; errors fall back to network or retry views.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CourseListContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.model.CLClassificationFragmentModel;
import com.talrivel.yly.model.ClassAllListModel;
import com.talrivel.yly.model.CourseListModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 获取课程相关数据
 */

public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    /**
     * Used only to read the stored user id and to check connectivity in the error handlers.
     */
    private Context mContext;
    /**
     * One model per endpoint group: course list, category data, and class search and joining.
     */
    private CourseListModel courseListModel;// 数据操作实例
    private CLClassificationFragmentModel clClassificationFragmentModel; //分类页面数据
    private ClassAllListModel classAllListModel;// 数据操作实例
    //构造方法，初始化 mContext，以及 courseListModel
    public CourseListPresenter(Context mContext) {
        this.mContext = mContext;
        // All three models are created here, so none of the fields is null once the presenter
        // exists.
        this.courseListModel = new CourseListModel();
        this.clClassificationFragmentModel = new CLClassificationFragmentModel();
        this.classAllListModel = new ClassAllListModel();
    }

    /**
     *
     * @param currentPage
     * @param orderType            排序方式
     * @param courseName           课程名称搜索字段
     * @param subjectIds           所属科目ID
     * @param year
     * @param courseTypeKey        课程类型
     */
    @Override
    public void getCourseListData(String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey) {
        // Clears values left by any earlier request so only this call's fields are signed; the
        // putParams calls and getParamsMap must come after it.
        ParameterUtils.resetParams();
        //参数设置
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed once here and captured by the reply consumer to tell the first page from later
        // ones; a currentPage that is not a decimal integer throws NumberFormatException before
        // any request is made.
        final int page = Integer.parseInt(currentPage);
        // Null filters are left out of the signed map but are still passed to the model below as
        // null, so the signature covers only the filters actually given.
        if (orderType != null) {
            ParameterUtils.putParams("orderType", orderType);
        }
        if (courseName != null) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);
        }
        if (courseTypeKey != null) {
            ParameterUtils.putParams("courseTypeKey", courseTypeKey);
        }
        //获取最基本的三个参数
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signature and the timestamp sent with it both come from the same params map read
        // just above.
        addSubscription(courseListModel.getCourseListData(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                currentPage,
                orderType,
                courseName,
                subjectIds,
                year,
                courseTypeKey)
                .subscribe(new Consumer<CourseListEntity>() {
                               @Override
                               public void accept(CourseListEntity entity) throws Exception {
                                   //如果为成功
                                   if (entity.isSuccess() && entity.getEntity() != null) {
                                       // The content view is shown for any successful reply with
                                       // an entity, before deciding what to display in it.
                                       mView.showContentView();
                                       // Example: page 1 with an empty or null list shows the
                                       // empty message, while page 3 with an empty list only calls
                                       // applyResult, so the empty view appears for the first page
                                       // alone.
                                       if (page == 1) {
                                           if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                                               mView.showDataSuccess(entity);
                                           } else {
                                               mView.showEmptyView("没有相应的课程,请稍后再来");
                                           }
                                       } else {
                                           if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                                               mView.showDataSuccess(entity);
                                           } else {
                                               mView.applyResult();
                                           }
                                       }
                                   } else {
                                       // Reached both for a reply whose success flag is false and
                                       // for a successful reply with a null entity.
                                       mView.showDataError(entity.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "获取课程列表---" + "课程数据异常:" + e.getMessage());
                                   // After logging, connectivity decides between the no-network
                                   // view and the retry view.
                                   if (!NetWorkUtils.isNetConnected(mContext)) {
                                       mView.showNetErrorView();
                                   } else {
                                       mView.showRetryView();
                                   }
                               }
                           }
                ));
    }
    @Override
    public void getVocationData() {
        // No request fields are put here; the map is read right after resetParams and noParams.
        ParameterUtils.resetParams();
        //获取最基本的三个参数
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(clClassificationFragmentModel.getVocationData(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<VocationNewEntity>() {
                               @Override
                               public void accept(VocationNewEntity entity) throws Exception {
                                   // Uses getSuccess rather than isSuccess and hands the whole
                                   // reply to the view without checking its entity.
                                   if (entity.getSuccess()) {
                                       mView.showVocationData(entity);
                                   } else {
                                       mView.showDataError(entity.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   Log.e("zqerror", "获取课程列表---" + "分类数据异常:" + e.getMessage());
                                   if (!NetWorkUtils.isNetConnected(mContext)) {
                                       // With no network an error message is shown; with a network
                                       // the error only restores the content view, with no retry
                                       // view.
                                       mView.showDataError("没有网络连接,请检查网络!");
                                   } else {
                                       mView.showContentView();
                                   }
                               }
                           }
                ));
    }

    /**
     * 班级搜索
     */
    @Override
    public void getClassAllList(final String className, final int currentPage) {
        // Read before the reset; the user id is not put into the signed map here but is passed to
        // getLocalClassAllList.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        //参数设置
        if (!TextUtils.isEmpty(className))
            ParameterUtils.putParams("className", className);
        // A null or empty className is left out of the signed map, yet the raw value still goes to
        // both model calls; currentPage is always included, as text.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        //获取最基本的三个参数
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The network Observable is built with the signed fields and handed on instead of being
        // subscribed here.
        Observable<ClassAllEntity> source = classAllListModel.getClassAllList(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                className, currentPage);
        // The subscription is on what getLocalClassAllList returns, given the network source, the
        // class name, the page and the user id, not on the network source directly.
        addSubscription(classAllListModel.getLocalClassAllList(source, className, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ClassAllEntity>() {
                               @Override
                               public void accept(ClassAllEntity entity) throws Exception {
                                   // Branches are checked in order. A non-empty list is shown
                                   // first, a missing entity or empty list on a later page only
                                   // ends loading, and page 1 with no entity or an empty list
                                   // shows the empty view.
                                   if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                                       // On a non-empty list the data is shown first, then the
                                       // content view, then applyResult.
                                       mView.showClassListData(entity);
                                       mView.showContentView();
                                       mView.applyResult();
                                   } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {
                                       mView.applyResult();
                                   } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {
                                       mView.showEmptyView("没有找到对应的班级");
                                       mView.applyResult();
                                   } else {
                                       // Only a reply whose success flag is false reaches here,
                                       // since the three branches above cover every successful
                                       // reply; it shows the message but does not call
                                       // applyResult.
                                       mView.showDataError(entity.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // Both error branches call applyResult, so loading ends
                                   // whatever the cause; only the branch with a network logs the
                                   // error.
                                   if (!NetWorkUtils.isNetConnected(mContext)) {
                                       mView.showNetErrorView();
                                       mView.applyResult();
                                   } else {
                                       Log.e("zqerror", "获取查找班级列表异常:" + e.getMessage());
                                       mView.showRetryView();
                                       mView.applyResult();
                                   }
                               }
                           }
                ));
    }

    /**
     * 加入班级
     */
    @Override
    public void addClass(String classId) {
        // The stored user id is signed as userId together with classId, and both are also sent as
        // plain fields.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        //获取最基本的三个参数
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.addClass(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId,
                classId)
                .subscribe(new Consumer<AddClassEntity>() {
                               @Override
                               public void accept(AddClassEntity entity) throws Exception {
                                   // Success passes the whole reply to onAddClassSuccess;
                                   // otherwise the server message is shown.
                                   if (entity.isSuccess()) {
                                       mView.onAddClassSuccess(entity);
                                   } else {
                                       mView.showDataError(entity.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // A transport error only restores the content view and logs; no
                                   // message is shown to the user.
                                   mView.showContentView();
                                   Log.e("zqerror", "加入班级异常:" + e.getMessage());
                               }
                           }
                ));
    }
}
