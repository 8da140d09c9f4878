/*
 * Drives the exam answering flow: starting an exam, paging its questions, loading the answer card,
 * saving each answer, submitting the exam, and fetching and submitting an in-lesson practice.
 * Every method resets the shared ParameterUtils parameters, puts its request fields, signs the
 * TreeMap, and reads its time stamp. It then subscribes to an ExamBeginModel call registered with
 * addSubscription. Results reach the attached view as a data callback or an error message, often
 * followed by showContentView; saveQuestionRecord only logs. The user id is read once in the
 * constructor and reused by every request.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.exam.contract.ExamBeginContract;
import com.talrivel.yly.exam.entity.ExamQusDetailsEntity;
import com.talrivel.yly.exam.model.ExamBeginModel;
import com.talrivel.yly.exam.model.ExamErrorTestModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {
    private final Context mContext;
    private final ExamBeginModel examBeginModel;
    private final ExamErrorTestModel examErrorTestModel;
    private final String userId;

    public ExamBeginPresenter(Context context) {
        this.mContext = context;
        examBeginModel = new ExamBeginModel();
        examErrorTestModel = new ExamErrorTestModel();
        // Falls back to Constant.USERDEFAULTID when no id is stored; the int is kept as its
        // decimal string.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 开始考试
     *
     * @param examRecordId 考试记录ID
     */
    @Override
    public void startExam(String examRecordId) {
        // Because the map is a TreeMap, its entries iterate in key order whatever order the
        // putParams calls use.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(examQusDetailsEntity -> {
                    if (examQusDetailsEntity.isSuccess()) {
                        mView.showDataSuccess(examQusDetailsEntity);
                        mView.showContentView();
                    } else {
                        // A failed response shows the empty view and also hands the entity to
                        // showExamErrorData, so the view gets the server message along with the
                        // empty state.
                        mView.showEmptyView("没有对应的课题数据,请稍后再来");
                        mView.showExamErrorData(examQusDetailsEntity);
                    }
                }, e -> {
                    // On a thrown error a fresh entity carrying a fixed message is built, so
                    // showExamErrorData receives the same kind of argument as in the server
                    // failure branch.
                    mView.showEmptyView("没有对应的课题数据,请稍后再来");
                    ExamQusDetailsEntity entity = new ExamQusDetailsEntity();
                    entity.setMessage("考试没有可用的试题");
                    mView.showExamErrorData(entity);
                    Log.i("zqerror", "获取考试数据异常" + e.getMessage());
                }));
    }


    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        // The three ints are signed and sent as decimal strings; for example type 2, record 15 and
        // page 1 become "2", "15" and "1" in both the map and the request.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(type),
                String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(examQuestionEntity -> {
                    if (examQuestionEntity.isSuccess()) {
                        mView.setExamQuestion(examQuestionEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(examQuestionEntity.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    //当网络异常的时候
                    mView.showContentView();
                    // A thrown error only restores the content view and logs; no message reaches
                    // the user, though the loading view shown above is cleared.
                    Log.i("zqerror","获取考试试题异常"+e.getMessage());
                }));
    }

    @Override
    public void getCourseExam(String courseId, String userIdParam, String catalogId) {
        // The userIdParam argument is neither signed nor sent; the stored userId is used for both.
        // No loading view is shown before this request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getNewCourseExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId)
                .subscribe(examForCourseEntity -> {
                    if (examForCourseEntity.isSuccess()) {
                        // A successful response without an entity counts as empty data and shows
                        // the comment empty view instead of passing it to showDataSuccess.
                        if (examForCourseEntity.getEntity()!=null){
                            mView.showDataSuccess(examForCourseEntity);
                            mView.showContentView();
                        }else{
                            //页面显示数据为空
                            mView.showCommentEmptyView();
                        }
                    } else {
                        mView.showDataError(examForCourseEntity.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    Log.e("zqerror", "获取随堂练习数据异常:" + e.getMessage());
                    // Only a thrown error switches to the network error view; a server failure
                    // keeps the content view and shows the message.
                    mView.showNetErrorView();//当网络加载异常的时候
                }));

    }

    /**
     * 随堂练习交卷
     */
    @Override
    public void saveCourseExam(String courseId, String catalogId, String examRecordId) {
        // Submits an in-lesson practice for the given record; courseId, catalogId, userId and
        // examRecordId are all part of the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveCourseExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, examRecordId)
                .subscribe(saveCourseExamEntity -> {
                    if (saveCourseExamEntity.isSuccess()) {
                        // On success any view state change is left to saveCourseExam; only the
                        // failure paths call showContentView here.
                        mView.saveCourseExam(saveCourseExamEntity);
                    } else {
                        mView.showDataError(saveCourseExamEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "随堂练习交卷异常:" + throwable.getMessage());
                    // Unlike most handlers in this class, the throwable's message is shown to the
                    // user as well as logged.
                    mView.showDataError("随堂练习交卷异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 获取答题卡题目集合
     *
     * @param examRecordId
     */
    @Override
    public void getExamCard(int examRecordId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Same shape as getExamQuestion, with the answer card list returned to setExamCard.
        addSubscription(examBeginModel.getExamCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(examRecordId))
                .subscribe(examCardEntity2 -> {
                    if (examCardEntity2.isSuccess()) {
                        mView.setExamCard(examCardEntity2);
                        mView.showContentView();
                    } else {
                        mView.showDataError(examCardEntity2.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    //当网络异常的时候
                    mView.showContentView();
                    // Errors restore the content view without a message, as in getExamQuestion,
                    // and reuse its log text.
                    Log.i("zqerror","获取考试试题异常"+e.getMessage());
                }));
    }

    /**
     * 保存答题记录
     *
     * @param examRecordId
     * @param questionRecordId
     * @param userAnswer
     */
    @Override
    public void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer) {
        // Saves one answer without showing the loading view or touching the view in any outcome,
        // so the caller gets no feedback; results are only logged.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("questionRecordId", questionRecordId);
        ParameterUtils.putParams("userAnswer", userAnswer);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, examRecordId, questionRecordId, userAnswer)
                .subscribe(publicEntity -> {
                    if (publicEntity.isSuccess()) {
                        Log.e("zqerror","保存答案成功");
                    } else {
                        Log.e("zqerror","保存答案失败");
                    }
                }, e -> {
                    Log.e("zqerror","保存答案异常"+e.getMessage());
                }));
    }

    @Override
    public void saveExamRecord(String examRecordId, String examTime, String status) {
        // Submits the whole exam with its time and status strings exactly as given by the caller.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("examTime", examTime);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, examRecordId, examTime, status)
                .subscribe(saveExamRecordEntity -> {
                    // Success passes the entity to saveExamRecordSuccess without showContentView;
                    // the second condition is just the negation of the first, so every server
                    // response takes one of the two branches.
                    if (saveExamRecordEntity.isSuccess()) {
                        //考试交卷成功
                        mView.saveExamRecordSuccess(saveExamRecordEntity);
                    } else if (!saveExamRecordEntity.isSuccess()) {
                        mView.showDataError(saveExamRecordEntity.getMessage());
                        // After a server failure applyResult follows the message, but the content
                        // view is not restored here, unlike the thrown error path.
                        mView.applyResult();
                    }
                }, e -> {
                    // A thrown error shows a fixed message, then calls applyResult and
                    // showContentView, and logs the throwable text.
                    mView.showDataError("服务器开小差了~~~,请稍后重试");
                    mView.applyResult();
                    mView.showContentView();
                    Log.e("zqerror", "保存考试记录异常" + e.getMessage());
                }));

    }
}
