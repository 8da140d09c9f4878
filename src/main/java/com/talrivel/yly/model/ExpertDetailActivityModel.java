/*
 * Wraps three Retrofit calls for an expert's page: the questions the teacher answered, the
 * teacher's info, and the teacher's course list. Each Observable subscribes on the io scheduler
 * and is observed on the Android main thread, so subscribers may update views directly.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.ExpertQuestionListEntity;
import com.talrivel.yly.entity.TeacherInfoEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertDetailActivityModel {
    /**
     * 查询 专家 回答的问题列表
     *
     * @param teacherId 老师id
     */
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String teacherId, String pageNum, String pageSize, String menuId, String levelId, String questionType) {
        // Paging values and filter ids are passed to the API unchanged, as strings, in this order.
        return RetrofitUtil.getDemoApi().getExperQuestionListData(teacherId, pageNum, pageSize, menuId, levelId, questionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TeacherInfoEntity> getTeacherInfoData(String teacherId, String menuId, String levelId, String menuType) {
        return RetrofitUtil.getDemoApi().getTeacherInfoData(teacherId, menuId, levelId, menuType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取专家课程列表
     */
    public Observable<CourseListEntity> getCourseListData(String teacherId, String levelId, String menuId, String teacherType, String pageNum, String pageSize) {
        // Here levelId comes before menuId, the reverse of the question query, so the argument
        // order must match this API method.
        return RetrofitUtil.getDemoApi().getCourseListData(teacherId, levelId, menuId, teacherType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
