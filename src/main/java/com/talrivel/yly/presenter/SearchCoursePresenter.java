/*
 * Drives a course-and-class search screen. Each public method builds a parameter map, signs it,
 * passes the values to one of three models, and turns the subscribed result into view calls. Every
 * request resets the ParameterUtils state, puts only its own fields, and then reads the map back
 * for the sign and the timestamp. Those steps must stay in that order, and because the state is
 * reached only through static calls, one request's setup has to finish before another's starts.
 * Paged calls treat an empty page 1 as an empty screen and an empty later page as the end of the
 * list. Each subscription is passed to addSubscription from BasePresenter, and results reach the
 * view through the inherited mView.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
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

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 课程.多分类筛选/班级.查找班级
 */
public class SearchCoursePresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    private CourseListModel courseListModel;
    /**
     * Used for the network check in two error handlers and to read the stored user id in addClass.
     */
    private Context mContext;
    private CLClassificationFragmentModel clClassificationFragmentModel;
    private ClassAllListModel classAllListModel;

    /**
     * All three models are created here, so one presenter instance serves course listing, category
     * loading, class search and joining a class.
     */
    public SearchCoursePresenter(Context mContext) {
        courseListModel = new CourseListModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        classAllListModel = new ClassAllListModel();
        this.mContext = mContext;
    }

    /**
     * 获取课程的列表数据
     *
     * @param currentPage
     * @param orderType
     * @param courseName
     * @param subjectIds
     * @param year
     * @param courseTypeKey
     */
    @Override
    public void getCourseListData(String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey) {
        // Resetting first keeps values from an earlier request out of this map and out of its
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage",currentPage);
        // Parsed before the request so the callback can tell page 1 from later pages; a
        // non-numeric currentPage throws NumberFormatException here and no request is sent.
        final int page =   Integer.parseInt(currentPage);
        // Null filters are left out of the signed map, yet all six values are still passed to the
        // model below, null ones included.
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
        // Read back only after every put, since the sign below is computed from this map and the
        // timestamp is taken from it rather than put here.
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();

        addSubscription(courseListModel.getCourseListData(
                    Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(mParamsMap),
                    mParamsMap.get(Constant.TIME_STAMP),
                    currentPage,
                    orderType,
                    courseName,
                    subjectIds,
                    year,
                    courseTypeKey)
                    .subscribe(new Consumer<CourseListEntity>() {
                        @Override
                        public void accept(CourseListEntity courseListEntity) throws Exception {
                            // A false success flag or a missing entity goes to showDataError with
                            // the server message; only after this check is the list itself
                            // inspected.
                            if (courseListEntity.isSuccess() && courseListEntity.getEntity() != null) {
                                mView.showContentView(); //显示内容
                                // Example: currentPage "1" with an empty or null list shows the
                                // empty view, while currentPage "3" with the same reply only calls
                                // applyResult, so the earlier pages stay on screen.
                                if(page == 1){//第一页
                                    if (courseListEntity.getEntity().getList() != null && !courseListEntity.getEntity().getList().isEmpty()) {//1）如果有数据正常返回，
                                       mView.showDataSuccess(courseListEntity);
                                    }else {//2）如果没有返回数据，就是没有相应的课程
                                        mView.showEmptyView("没有相应的课程,请稍后再来");
                                    }
                                }else{//第n页

                                    if (courseListEntity.getEntity().getList() != null && !courseListEntity.getEntity().getList().isEmpty()) {//1）如果有数据正常返回，
                                        mView.showDataSuccess(courseListEntity);
                                    }else {//2）如果没有返回数据，就是没有课程啦,组织上拉刷新
                                      mView.applyResult();
                                    }
                                }
                            } else {
                                mView.showDataError(courseListEntity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any transport or parsing failure lands here; unlike getClassAllList,
                            // the network state is not checked and the retry view is always shown.
                            Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());
                            //网络断开或异常,显示error视图
                            mView.showRetryView();
                        }
                    })
        );
    }

    /**
     * 获取分类数据
     */
    @Override
    public void getVocationData() {
        // noParams follows resetParams because this request carries no fields of its own; the map
        // still supplies the sign and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                clClassificationFragmentModel.getVocationData(
                    Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(mParamsMap),
                    mParamsMap.get(Constant.TIME_STAMP)
                ).subscribe(new Consumer<VocationNewEntity>() {
                        @Override
                        public void accept(VocationNewEntity vocationNewEntity) throws Exception {
                            if (vocationNewEntity.getSuccess()) {
                                mView.showVocationData(vocationNewEntity); //分类数据
                            } else {
                                mView.showDataError(vocationNewEntity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程列表---分类数据异常:" + throwable.getMessage());
                        // When the network is up, the failure is only logged and the content view
                        // is restored, so the screen shows no error for it.
                        if (!NetWorkUtils.isNetConnected(mContext)) {//如果当前没有网络
                            mView.showDataError("没有网络连接,请检查网络!");
                        }  else {
                            mView.showContentView();
                        }
                    }
                })
        );
    }

    /**
     * 获取班级列表数据
     * @param className
     * @param currentPage
     */
    @Override
    public void getClassAllList(final String className,final int currentPage) {
        // className and currentPage are put unconditionally, unlike the optional filters of
        // getCourseListData.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("className", className);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.getClassAllList(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mParamsMap),
                mParamsMap.get(Constant.TIME_STAMP),
                className, currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity entity) throws Exception {
                        // For a successful reply, the first three branches split on whether the
                        // list has items and on the page number, and together they cover every
                        // case; the final else is reached only when isSuccess is false.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList()!= null && entity.getEntity().getList().size() != 0) {
                            // applyResult follows even when items arrive, so the view is told the
                            // load has ended on every path except showDataError.
                            mView.showClassListData(entity); //班级列表数据处理
                            mView.showContentView();
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {//第n页没有数据啦
                             mView.applyResult();//就不提示数据啦，直接列表显示就可以啦，再经过刷新显示没有那么多的班级啦.
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {//第一页没有对应的班级啦，包括筛选后的班级
                            mView.showEmptyView("没有找到对应的班级");//暂无班级信息
                            mView.applyResult();//拿到班级数据结束啦,刷新没有数据了

                        } else {
                            mView.showDataError(entity.getMessage());//提示异常
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both branches call applyResult, so a pending refresh or load-more is
                        // closed whether the cause is a lost connection or another failure.
                        if (!NetWorkUtils.isNetConnected(mContext)) {//如果当前没有网络,网络异常显示
                            mView.showNetErrorView();
                            mView.applyResult();

                        } else {//系统异常，显示error
                            Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                            mView.showRetryView();
                            mView.applyResult();

                        }
                    }
                }));
    }

    /**
     * 加入班级
     * @param classId
     */
    @Override
    public void addClass(final String classId) {
        // The stored user id is an int in preferences and is turned into text before it is put in
        // the signed map and sent.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                classAllListModel.addClass(
                        Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(mParamsMap),
                        mParamsMap.get(Constant.TIME_STAMP),
                        userId,
                        classId
                ).subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept(AddClassEntity entity) throws Exception {
                        // Only the success flag is checked before the whole entity is passed to
                        // onAddClassSuccess.
                        if(entity.isSuccess()){
                            mView.onAddClassSuccess(entity);
                        }else{
                            mView.showDataError(entity.getMessage());//显示异常
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {//安全起见走到这里说明请求出现问题，成功恢复页面显示
                        // On failure the view is only returned to its content state and the error
                        // is logged; no message is shown to the user.
                        mView.showContentView();
                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());

                    }
                })
        );
    }

}
