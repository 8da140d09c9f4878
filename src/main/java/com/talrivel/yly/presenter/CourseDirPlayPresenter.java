/*
 * Loads a course's catalog tree for the play screen and requests play data for a chosen entry,
 * reporting each outcome to the contract view. Every request follows one pattern: the user id is
 * read from preferences, ParameterUtils is reset and filled with the request fields, a sign is
 * computed from the resulting map, and the model call's Disposable is handed to addSubscription.
 * getCourseDirectory fetches the top-level course first. A package course then fans out into one
 * catalog request per child course, merged in order, while any other course goes through
 * getCatalogList. Both routes pass the assembled tree through workingData, which numbers chapters
 * and sections before the tree reaches the view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.CourseDirPlayContract;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.model.CourseDirPlayModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter{

    /**
     * Model whose calls return the Observables subscribed to here; it is created once in the
     * constructor and shared by every request method.
     */
    private CourseDirPlayModel courseDirPlayModel;
    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;

    public CourseDirPlayPresenter(Context context){
        mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    /**
     * 获取课程详情目录
     */
    @Override
    public void getCourseDirectory(String courseId, String webType) {
        // The stored id is an int, so it is turned into the string form that the parameter map and
        // the model call take.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // The map is taken after the puts, so the sign covers courseId and userId. The timestamp
        // sent with the request is read back from this same map under Constant.TIME_STAMP.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // This first call decides the route: its entity gives the course type key, and either the
        // package's child course list or the single course bean used in the next step.
        Disposable subscription = courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            // A package course has no catalog of its own on this path. Each child
                            // course's catalog is fetched separately, with buyCourseId set to the
                            // package's id.
                            if("PACKAGE".equals(baseEntity.getEntity().getCourseTypeKey())){
                                //套餐课程：逐个获取子课程目录
                                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> courselist = baseEntity.getEntity().getPackageCourseList();

                                // Child catalog requests, added in the same order as courselist so
                                // that results can be matched to children by index.
                                List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> list = new ArrayList<>();
                                // One bean per child holding its id and course; the loop adds to
                                // this list and to the request list together, so index i in each
                                // refers to the same child.
                                final List<CourseDetailEntity.DirectoryEntity.EntityBean> baseEntities = new ArrayList<>();
                                for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : courselist){
                                    String  ChildCourseId = String.valueOf(bean.getCourse().getId());
                                    //以下为传参和数字签名校验
                                    ParameterUtils.resetParams();
                                    // The shared parameters were reset for this child, so each
                                    // child's sign covers only its own courseId, buyCourseId and
                                    // userId.
                                    ParameterUtils.putParams("courseId", ChildCourseId);
                                    ParameterUtils.putParams("buyCourseId", courseId);
                                    ParameterUtils.putParams("userId", userId);
                                    TreeMap<String, String> childParamsMap = ParameterUtils.getParamsMap();

                                    // Sign and timestamp are evaluated here as arguments, before
                                    // the next iteration resets the parameters.
                                    list.add(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(childParamsMap),
                                            childParamsMap.get(Constant.TIME_STAMP), ChildCourseId, courseId, userId));
                                    CourseDetailEntity.DirectoryEntity.EntityBean baseBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                    baseBean.setId(bean.getCourse().getId());
                                    baseBean.setCourse(bean.getCourse());
                                    baseEntities.add(baseBean);
                                }

                                // concat subscribes to the child requests one after another and
                                // emits their results in list order, and toList gathers them into
                                // one list, so result i belongs to baseEntities i. An error from
                                // any child request ends the chain in the error handler below.
                                Disposable observable = Observable.concat(list)
                                        .toList()
                                        .subscribe(baseEntities1 -> {
                                                // Each child request must yield exactly one result,
                                                // or the index pairing below would be wrong.
                                                // Example: three children but only two results take
                                                // the else branch and show the failure message.
                                                if(baseEntities1!=null&&baseEntities1.size()==baseEntities.size()){
                                                    // An empty list here means the package has no child
                                                    // courses: concat of no sources completes at once,
                                                    // toList yields an empty list, both sizes are zero,
                                                    // and the empty view is shown.
                                                    if(!baseEntities1.isEmpty()){
                                                        CourseDetailEntity.DirectoryEntity dirEntity = new CourseDetailEntity.DirectoryEntity();
                                                        dirEntity.setSuccess(true);
                                                        for (int i = 0;i < baseEntities.size();i++){
                                                            // Attaches each child's catalog list to that child's
                                                            // course bean by position.
                                                            baseEntities.get(i).getCourse().setCatalogList(baseEntities1.get(i).getEntity());
                                                        }
                                                        dirEntity.setEntity(baseEntities);
                                                        // Numbering runs before the view receives the tree,
                                                        // so chapter and section indexes are already set
                                                        // when it is shown.
                                                        workingData(dirEntity);
                                                        mView.showCourseDirData(dirEntity);
                                                        mView.showContentView();
                                                    }else{
                                                        mView.showCommentEmptyView();
                                                    }
                                                }else{
                                                    mView.showDataError("获取目录失败");
                                                    mView.showContentView();
                                                }
                                        }, throwable -> {
                                                mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                                                mView.showContentView();
                                        });

                                // Registers the inner chain; the outer subscription is registered
                                // separately at the end of the method.
                                addSubscription(observable);
                            }else{
                                // Any other course type takes the single-course path, with the
                                // requested course id passed on as buyCourseId.
                                getCatalogList(baseEntity.getEntity(), courseId);
                            }
                        }else {
                            // A failed first response shows the server message and restores the
                            // content view; no catalog request is made.
                            mView.showDataError(baseEntity.getMessage());
                            mView.showContentView();
                        }
                }, throwable -> {
                        mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                        mView.showContentView();
                });
        addSubscription(subscription);
    }

    /**
     * Fetches the catalog for one course and wraps it in a one-entry DirectoryEntity, so the view
     * receives the same shape as on the package path. buyCourseId is the course the user opened.
     */
    private void getCatalogList(final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean, String buyCourseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        // The course id sent is taken from the bean itself, not from the id that
        // getCourseDirectory received.
        String courseId = String.valueOf(bean.getId());
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, buyCourseId, userId)
                .subscribe(listBaseEntity -> {
                        if (listBaseEntity.isSuccess()) {
                            // A successful response with no entity is passed to the view as null
                            // rather than as an empty tree, and workingData is skipped.
                            if (listBaseEntity.getEntity() != null) {
                                CourseDetailEntity.DirectoryEntity baseEntity = new CourseDetailEntity.DirectoryEntity();
                                baseEntity.setSuccess(listBaseEntity.isSuccess());
                                baseEntity.setMessage(listBaseEntity.getMessage());
                                List<CourseDetailEntity.DirectoryEntity.EntityBean> list = new ArrayList<>();
                                // The single entry's course is the given bean object itself, so
                                // its catalog list is set directly on that bean.
                                list.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                                list.get(0).setCourse(bean);
                                list.get(0).setId(bean.getId());
                                list.get(0).getCourse().setCatalogList(listBaseEntity.getEntity());
                                baseEntity.setEntity(list);
                                // Numbered the same way as on the package path before being shown.
                                workingData(baseEntity);
                                mView.showCourseDirData(baseEntity);
                                mView.showContentView();
                            } else {
                                mView.showCourseDirData(null);
                                mView.showContentView();
                            }
                        } else {
                            mView.showDataError(listBaseEntity.getMessage());
                            mView.showContentView();
                        }
                }, throwable -> {
                        // Request errors are logged as well as shown, then the content view is
                        // restored.
                        Log.e("zqerror","获取课程详情目录异常:"+throwable.getMessage());
                        mView.showDataError("获取课程详情目录异常:"+throwable.getMessage());
                        mView.showContentView();
                });
        addSubscription(subscription);
    }

    /**
     * 处理目录数据
     * @param baseEntity
     *
     */
    private void workingData(CourseDetailEntity.DirectoryEntity baseEntity) {
        // Each course's chapters get catalogIndex 0, 1, 2 and so on by list position, and each
        // chapter's sections restart at 0 while recording the chapter's index and name. Example:
        // chapter 1 with two sections gives them catalogIndex 0 and 1, parentCatalogIndex 1 and
        // that chapter's name as parentName. A null entity, course, catalog list or section list
        // is skipped.
        if (baseEntity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : baseEntity.getEntity()) {
                if (entityBean.getCourse() != null) {
                    if (entityBean.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = entityBean.getCourse().getCatalogList();
                        for (int i = 0;i<catalogListBeans.size();i++){
                            // The index is the list position at this moment, so reordering the
                            // list afterwards would leave indexes that no longer match positions.
                            catalogListBeans.get(i).setCatalogIndex(i);
                            if(catalogListBeans.get(i).getSubCatalogList() != null){
                                for (int j = 0;j<catalogListBeans.get(i).getSubCatalogList().size();j++){
                                    catalogListBeans.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                    catalogListBeans.get(i).getSubCatalogList().get(j).setParentName(catalogListBeans.get(i).getCatalogName());

                                    Log.i("zqin","设置父类章节索引--setParentCatalogIndex"+i+"子节点索引---setCatalogIndex"+j);
                                    catalogListBeans.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取视频播放码
     * @param palySign
     */
    @Override
    public void getVideoPlayCode(String palySign) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        // Only palySign is signed and sent with this request.
        ParameterUtils.putParams("palySign", palySign);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), palySign)
                .subscribe(playCodeInfoEntityBaseEntity -> {
                        if (playCodeInfoEntityBaseEntity.isSuccess()) {
                            // The whole response is handed to the view on success; the content
                            // view is not restored on this path.
                            mView.onPlayCodeSuccess(playCodeInfoEntityBaseEntity);
                        }else {
                            mView.showDataError(playCodeInfoEntityBaseEntity.getMessage());
                        }
                }, throwable -> {
                        // Request errors are only logged before the content view is restored;
                        // unlike a failed response, no error message is shown.
                        Log.i("wtf","获取课程播放码异常:"+throwable.getMessage());
                        mView.showContentView();
                });
        addSubscription(subscription);
    }

    /**
     * Requests a video by its id and hands a successful response to getWuaiVideoSuccess; signing
     * and error handling follow getVideoPlayCode, with videoId as the only signed field.
     */
    @Override
    public void getVideoByWuai(String videoId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("videoId", videoId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseDirPlayModel.getVideoByWuai(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), videoId)
                .subscribe(playUrlWuaiEntityBaseEntity -> {
                        if (playUrlWuaiEntityBaseEntity.isSuccess()) {
                            mView.getWuaiVideoSuccess(playUrlWuaiEntityBaseEntity);
                        }else {
                            mView.showDataError(playUrlWuaiEntityBaseEntity.getMessage());
                        }
                }, throwable -> {
                        Log.i("wtf","获取课程播放码异常:"+throwable.getMessage());
                        mView.showContentView();
                });
        addSubscription(subscription);
    }

    /**
     * Requests play data for one catalog entry, signing userId, courseId, catalogId, buyCourseId
     * and prevCatalogId; success goes to checkPlaySuccess. Neither the failure branch nor the
     * error handler restores the content view.
     */
    @Override
    public void checkPlay(String courseId, String courseCatalogId, String buyCourseId,String prevCatalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));

        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        // The entry id is signed under the key catalogId, matching the argument order of
        // getVideoPlaySign.
        ParameterUtils.putParams("catalogId", courseCatalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, courseCatalogId, userId,buyCourseId,prevCatalogId)
                .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            mView.checkPlaySuccess(baseEntity);
                        }else {
                            mView.showDataError(baseEntity.getMessage());
                        }
                }, throwable -> {
                        Log.i("wtf","检查播放异常");
                        mView.showDataError("检查播放异常:" + throwable.getMessage());
                });
        addSubscription(subscription);
    }

    /**
     * Sends the same signed getVideoPlaySign request as checkPlay, with toCatalogId as the catalog
     * id; only the success callback differs, going to checkPlayPackageSuccess.
     */
    @Override
    public void checkPlayPackage(String courseId, String toCatalogId, String buyCourseId, String prevCatalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));

        //以下为传参和数字签名校验
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", toCatalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, toCatalogId, userId,buyCourseId,prevCatalogId)
                .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            mView.checkPlayPackageSuccess(baseEntity);
                        }else {
                            mView.showDataError(baseEntity.getMessage());
                        }
                }, throwable -> {
                        Log.i("wtf","检查播放异常");
                        mView.showDataError("检查播放异常:" + throwable.getMessage());
                });
        addSubscription(subscription);
    }
}
