/*
 * Gathers the network calls for a class detail screen: the class itself, its topic pages, joining
 * the class and a course's detail. Each returns an Observable that runs on an IO thread and
 * reports on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassDetailsModel {

    /**
     * The result wraps a single ListBean inside BaseBean; ListBean is the same element type the
     * class list returns.
     */
    public Observable<BaseBean<ClassAllEntity.EntityBean.ListBean>> getClassDetails(String privateKey, String sign, String timeStamp, String userId, String classId) {
        return RetrofitUtil.getDemoApi().getClassDetails(privateKey, sign, timeStamp, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicEntity> getClassTopicList(String privateKey, String sign, String timeStamp, String classId, int currentPage) {
        // currentPage is an int, as in getClassAllList.
        return RetrofitUtil.getDemoApi().getClassTopicList(privateKey, sign, timeStamp, classId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timeStamp, String userId, String classId) {
        // Same API call and arguments as ClassAllListModel.addClass.
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timeStamp, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign, String timeStamp, String userId, String courseId) {
        // Calls the API's getCourseInfo, and the result type is the nested DetailEntity.
        return RetrofitUtil.getDemoApi().getCourseInfo(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
