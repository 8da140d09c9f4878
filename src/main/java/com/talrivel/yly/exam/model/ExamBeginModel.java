/*
 * Network calls for taking an exam. Each forwards its String arguments unchanged to the method of
 * the same name on RetrofitUtil.getDemoApi(). Each runs the work on Schedulers.io() and observes
 * results on the Android main thread. Every call begins with privateKey, sign and timeStamp. The
 * calls cover starting a paper, paging its questions, the answer card, saving one answer and
 * saving the record, plus creating and saving a course's exam.
 */
package com.talrivel.yly.exam.model;

import com.talrivel.yly.entity.ExamForCourseEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamQusDetailsEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {

    /**
     * Returns an ExamQusDetailsEntity for an existing examRecordId, the same reply type that
     * getNewCourseExam returns.
     */
    public Observable<ExamQusDetailsEntity> startExam(String privateKey, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startExam(privateKey, sign, timeStamp, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Questions come one page at a time. The page is chosen only by currentPage, which is passed
     * as a string along with type.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timeStamp, String userId, String type, String examRecordId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign, timeStamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keyed by courseId and catalogId, with userId last, unlike startExam, which takes userId
     * right after timeStamp.
     */
    public Observable<ExamQusDetailsEntity> getNewCourseExam(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId) {
        return RetrofitUtil.getDemoApi().getNewCourseExam(privateKey, sign, timeStamp, courseId, catalogId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same course keys as getNewCourseExam plus the examRecordId, and returns an
     * ExamForCourseEntity.
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String privateKey, String sign, String timeStamp, String courseId, String catalogId, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().saveCourseExam(privateKey, sign, timeStamp, courseId, catalogId, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamCardEntity2> getExamCard(String privateKey, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().getExamCard(privateKey, sign, timeStamp, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves a single question's answer. The answer travels as one String, userAnswer, whatever
     * form the question takes.
     */
    public Observable<PublicEntity> saveQuestionRecord(String privateKey, String sign, String timeStamp, String userId, String examRecordId, String questionRecordId, String userAnswer) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(privateKey, sign, timeStamp, userId, examRecordId, questionRecordId, userAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * examTime and status are sent as strings and forwarded unchanged.
     */
    public Observable<PublicEntity> saveExamRecord(String privateKey, String sign, String timeStamp, String userId, String examRecordId, String examTime, String status) {
        return RetrofitUtil.getDemoApi().saveExamRecord(privateKey, sign, timeStamp, userId, examRecordId, examTime, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
