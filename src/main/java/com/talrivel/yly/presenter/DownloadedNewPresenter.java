/*
 * Loads a course's directory and hands the view one DirectoryEntity whose entries each pair a
 * course with its catalog list. getCourseDirectory first queries the package-course endpoint. For
 * a package it sends one directory request per contained course and joins the replies in order;
 * for any other course type, getCatalogList fetches that one course's directory. Both paths pass
 * the assembled result through workingData, which numbers catalogs and sub-catalogs in place,
 * before calling showDataSuccess. Every request is signed from ParameterUtils' static parameter
 * map, which each method resets and refills just before signing.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.DownloadedNewContract;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.model.CourseDirPlayModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {

    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;
    private CourseDirPlayModel courseDirPlayModel;

    public DownloadedNewPresenter(Context mContext) {
        this.mContext = mContext;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    @Override
    public void getCourseDirectory(String courseId,String clientkey) {
        // The user id is stored as an int and sent as its decimal string.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp are both taken from the same map built just above, so they
        // describe exactly the courseId and userId parameters sent with this call.
        addSubscription(courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        //课程包：逐个请求包内课程的目录；其他类型直接请求该课程的目录
                        if ("PACKAGE".equals(entity.getEntity().getCourseTypeKey())) {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageCourseList = entity.getEntity().getPackageCourseList();
                            // These two lists are filled in the same loop and stay index-aligned:
                            // the i-th request belongs to the i-th wrapper bean.
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> observableList = new ArrayList<>();
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            //获取课程包中课程的目录数据
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : packageCourseList) {
                                // Each contained course is sent as courseId, while the package's
                                // own id goes along as buyCourseId.
                                String packageCourseId = String.valueOf(bean.getCourse().getId());
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", packageCourseId);
                                ParameterUtils.putParams("buyCourseId", courseId);
                                ParameterUtils.putParams("userId", userId);
                                TreeMap<String, String> map = ParameterUtils.getParamsMap();
                                // The request is only built here; nothing is sent until
                                // concatEager subscribes below.
                                observableList.add(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), packageCourseId, courseId, userId));

                                //课程包数据封装
                                CourseDetailEntity.DirectoryEntity.EntityBean packageEntityBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                packageEntityBean.setId(bean.getCourse().getId());
                                // The wrapper holds the same course object, so setting its catalog
                                // list later fills this entry.
                                packageEntityBean.setCourse(bean.getCourse());
                                entityBeans.add(packageEntityBean);
                            }
                            //保证获取目录和课程包接口都成功
                            addSubscription(Observable.concatEager(observableList)
                                    .filter(CourseDetailEntity.DirectoryNewCatalogEntity::isSuccess)
                                    .toList()
                                    .subscribe(catalogEntityList -> {
                                        // The filter drops unsuccessful replies, so a size
                                        // mismatch means at least one course failed. For example,
                                        // with 3 courses where one reply has isSuccess false, 2
                                        // replies remain, 2 != 3, and the error branch runs.
                                        // concatEager keeps source order, so reply i still matches
                                        // entityBeans i.
                                        if (catalogEntityList != null && catalogEntityList.size() == entityBeans.size()) {
                                            // Equal sizes with an empty list only happen when the
                                            // package holds no courses. Concatenating an empty list
                                            // completes at once, and toList then emits an empty
                                            // list.
                                            if (!catalogEntityList.isEmpty()) {
                                                CourseDetailEntity.DirectoryEntity madeDirectoryData = new CourseDetailEntity.DirectoryEntity();
                                                madeDirectoryData.setSuccess(true);
                                                for (int i = 0; i < entityBeans.size(); i++) {
                                                    // Index pairing relies on the order kept by
                                                    // concatEager and the equal sizes checked above.
                                                    entityBeans.get(i).getCourse().setCatalogList(catalogEntityList.get(i).getEntity());
                                                }
                                                madeDirectoryData.setEntity(entityBeans);
                                                // Indexes must be set before the view receives the
                                                // data.
                                                workingData(madeDirectoryData);
                                                mView.showDataSuccess(madeDirectoryData);
                                                mView.showContentView();
                                            } else
                                                mView.showCommentEmptyView();
                                        } else {
                                            // Reached when at least one contained course's reply
                                            // was unsuccessful, even if the others succeeded.
                                            mView.showDataError("获取目录失败");
                                            mView.showContentView();
                                        }
                                    }, e -> {
                                        // An error in any single request ends the concatenated
                                        // stream, so one failure fails the whole package.
                                        mView.showDataError("获取课程详情目录异常:" + e.getMessage());
                                        mView.showContentView();
                                    }));
                        } else {
                            // For a non-package course the reply entity is the course itself, and
                            // the requested id is passed on as buyCourseId.
                            getCatalogList(entity.getEntity(), courseId);
                        }
                    } else {
                        // The package-course call itself failed, so no directory requests are
                        // made.
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // Only the first request's errors arrive here; errors in the per-course
                    // requests go to the inner handler.
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 请求目录接口
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course, String buyCourseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The id is taken from the course object returned by the first call rather than from the
        // caller's argument.
        String courseId = String.valueOf(course.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), courseId, buyCourseId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A successful reply with no catalog data shows the empty view and skips
                        // showContentView.
                        if (entity.getEntity() != null) {
                            //开始整理数据
                            CourseDetailEntity.DirectoryEntity madeDirectoryData = new CourseDetailEntity.DirectoryEntity();
                            //封装进CourseDetailEntity.DirectoryEntity的数据赋值
                            madeDirectoryData.setSuccess(entity.isSuccess());
                            madeDirectoryData.setMessage(entity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            // A single-entry list gives a lone course the same shape as a package,
                            // so the view handles both results the same way.
                            entityBeans.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                            entityBeans.get(0).setCourse(course);
                            entityBeans.get(0).setId(course.getId());
                            // The catalog list is stored on the course object shared with the
                            // wrapper.
                            entityBeans.get(0).getCourse().setCatalogList(entity.getEntity());
                            madeDirectoryData.setEntity(entityBeans);
                            workingData(madeDirectoryData);
                            mView.showDataSuccess(madeDirectoryData);
                            mView.showContentView();
                        } else
                            mView.showCommentEmptyView();
                    } else {
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 整理目录数据
     */
    private void workingData(CourseDetailEntity.DirectoryEntity entity) {
        // Each catalog gets its position in the course list, and each sub-catalog gets its own
        // position plus its parent's. For example, catalogs [A, B] where B holds [x, y] give A=0
        // and B=1, then x=0 with parent 1 and y=1 with parent 1. Entries without a course or
        // catalog list are skipped, and the data is changed in place.
        if (entity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean item : entity.getEntity()) {
                if (item.getCourse() != null && item.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> list = item.getCourse().getCatalogList();
                    for (int i = 0; i < list.size(); i++) {
                        //设置角标
                        list.get(i).setCatalogIndex(i);
                        if (list.get(i).getSubCatalogList() != null) {
                            for (int j = 0; j < list.get(i).getSubCatalogList().size(); j++) {
                                list.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                list.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }
            }
        }
    }
}
