/*
 * Retrofit service for the app's server: each method is one POST to a path under webapp/. Every
 * form-encoded method sends privateKey, sign and timestamps first, followed by its own fields, and
 * the multipart image upload is the one method that does not. Callers build these the way the
 * presenters do: they sign a ParameterUtils map and read the timestamp back from it, so each field
 * passed must equal the value that was signed. Every method returns an Observable except
 * checkLogin, which returns a Flowable. In form-encoded calls, Retrofit leaves a null argument out
 * of the body.
 */
package com.talrivel.yly.util;

import com.talrivel.yly.entity.ActivationEntity;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.AgentUserListBean;
import com.talrivel.yly.entity.AllCommentEntity;
import com.talrivel.yly.entity.AllReplyEntity;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.BindingEntity;
import com.talrivel.yly.entity.CheckAgentAccountEntity;
import com.talrivel.yly.entity.ChooseBannerEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CouponActivityEntity;
import com.talrivel.yly.entity.CouponEntity;
import com.talrivel.yly.entity.CourseCouponEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.CreatOrderEntity;
import com.talrivel.yly.entity.DataCheckSignInEntity;
import com.talrivel.yly.entity.DateCheckIChectEntity;
import com.talrivel.yly.entity.DateCheckSaveSingInEntity;
import com.talrivel.yly.entity.DateCheckTotalEntity;
import com.talrivel.yly.entity.ExamForCourseEntity;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.entity.ExpertQuestionListEntity;
import com.talrivel.yly.entity.ExtensionEntity;
import com.talrivel.yly.entity.FreeLiveEntity;
import com.talrivel.yly.entity.GiftCardEntity;
import com.talrivel.yly.entity.GoToPayEntity;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.InComeListBean;
import com.talrivel.yly.entity.InformationListEntity;
import com.talrivel.yly.entity.JudgeThirdPartySignEntity;
import com.talrivel.yly.entity.LastPlayHistoryEntity;
import com.talrivel.yly.entity.LikeTopicEntity;
import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.entity.LiveInteractiveEntity;
import com.talrivel.yly.entity.MsgEntity;
import com.talrivel.yly.entity.MyAccountDataEntity;
import com.talrivel.yly.entity.MyCourseEntity;
import com.talrivel.yly.entity.MyOrderEntity;
import com.talrivel.yly.entity.MyPlayHistoryEntity;
import com.talrivel.yly.entity.MyQuestionEntity;
import com.talrivel.yly.entity.OrderDetailEntity;
import com.talrivel.yly.entity.PayAgainEnity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PlayUrlWuaiEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.PublishTopicEntity;
import com.talrivel.yly.entity.PutQuestionEntity;
import com.talrivel.yly.entity.QaGainsEntity;
import com.talrivel.yly.entity.QueryPayTypeEntity;
import com.talrivel.yly.entity.QuestionAttendEntity;
import com.talrivel.yly.entity.QuestionClassificationEntity;
import com.talrivel.yly.entity.QuestionListEntity;
import com.talrivel.yly.entity.QuestionTeacherDetailEntity;
import com.talrivel.yly.entity.RecommendEntity;
import com.talrivel.yly.entity.RefreshPriceEntity;
import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.entity.SettlementIncomeEntity;
import com.talrivel.yly.entity.SettlementListEntity;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.entity.StudyNewMajorEntity;
import com.talrivel.yly.entity.SubmitOrderEntity;
import com.talrivel.yly.entity.TeacherInfoEntity;
import com.talrivel.yly.entity.TopicCommentEntity;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.entity.TopicTypeEntity;
import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;
import com.talrivel.yly.entity.UserUnreadMsgEntity;
import com.talrivel.yly.entity.VersionCheckEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.exam.entity.ExamListEntity;
import com.talrivel.yly.exam.entity.ExamMyHistoryEntity;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamQusDetailsEntity;
import com.talrivel.yly.exam.entity.ExamSitesEntity;
import com.talrivel.yly.exam.entity.MyExamCountEntity;
import com.talrivel.yly.exam.entity.QuestionType;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

/**
 * int and long parameters are written into the form as decimal text, so currentPage 2 becomes "2".
 * Other methods take the same kind of value already as a String.
 */
public interface DemoApi {

    /**
     * images is one String field, so any set of images travels as a single text value.
     */
    @FormUrlEncoded
    @POST("webapp/errorCurrection")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("content") String content, @Field("images") String images);

    /**
     * Sends no privateKey, sign or timestamps, only the parts it is given, and returns ImgEntity.
     */
    @Multipart
    @POST("webapp/updateImg")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> parts);

    /**
     * Shares its ExamQusDetailsEntity reply with getNewCourseExam but selects the exam by
     * examRecordId.
     */
    @FormUrlEncoded
    @POST("webapp/startExam")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * currentPage goes as text here, next to type and examRecordId.
     */
    @FormUrlEncoded
    @POST("webapp/getExamQuestion")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("type") String type, @Field("examRecordId") String examRecordId, @Field("currentPage") String currentPage);

    /**
     * Selects the exam by the courseId and catalogId pair rather than by a record id.
     */
    @FormUrlEncoded
    @POST("webapp/getNewCourseExam")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * The same course and catalog pair as getNewCourseExam, plus examRecordId, and it returns
     * ExamForCourseEntity.
     */
    @FormUrlEncoded
    @POST("webapp/saveCourseExam")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * The same userId and examRecordId pair as startExam, with a different reply type.
     */
    @FormUrlEncoded
    @POST("webapp/getExamCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * Needs both the exam record id and the question record id, and userAnswer is sent as one
     * String.
     */
    @FormUrlEncoded
    @POST("webapp/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("questionRecordId") String questionRecordId, @Field("userAnswer") String userAnswer);

    /**
     * examTime and status are both text, so any number must be formatted by the caller before it
     * is signed.
     */
    @FormUrlEncoded
    @POST("webapp/saveExamRecord")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("examTime") String examTime, @Field("status") String status);

    /**
     * One of six start calls that return CreateCustomExamEntity; this one adds mode and
     * subjectIds.
     */
    @FormUrlEncoded
    @POST("webapp/startErrorExam")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("mode") String mode, @Field("subjectIds") String subjectIds);

    /**
     * Sends only userId beside the shared fields, and the reply type is QuestionType.
     */
    @FormUrlEncoded
    @POST("webapp/getExamQuestionType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * custom is a single text field whose format is left to the caller.
     */
    @FormUrlEncoded
    @POST("webapp/startExamFreeCustom")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("custom") String custom);

    /**
     * Returns the general PublicEntity, read through isSuccess and getMessage as the presenters
     * do.
     */
    @FormUrlEncoded
    @POST("webapp/getGroupExamRecord")
    Observable<PublicEntity> getGroupExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Shares ExamMajorTvEntity with getMajorTv, and both send only userId.
     */
    @FormUrlEncoded
    @POST("webapp/getExamSubject")
    Observable<ExamMajorTvEntity> getExamSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields and returns MyExamCountEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getExamData")
    Observable<MyExamCountEntity> getExamData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * currentPage, order and type are all text, so paging and sorting values are passed as
     * strings.
     */
    @FormUrlEncoded
    @POST("webapp/getExamHistory")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("order") String order, @Field("type") String type);

    /**
     * examRecordId comes before userId in this parameter list, so positional callers must pass
     * them in that order.
     */
    @FormUrlEncoded
    @POST("webapp/getExamReport")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("examRecordId") String examRecordId, @Field("userId") String userId);

    /**
     * Restarts from an examRecordId and shares the CreateCustomExamEntity reply with the other
     * start calls.
     */
    @FormUrlEncoded
    @POST("webapp/startAgainExam")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * Sends no userId, and only subjectIds selects the result.
     */
    @FormUrlEncoded
    @POST("webapp/getExamSites")
    Observable<ExamSitesEntity> getExamSites(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("subjectIds") String subjectIds);

    /**
     * Adds pointId to subjectIds and returns CreateCustomExamEntity like the other start calls.
     */
    @FormUrlEncoded
    @POST("webapp/startPointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("pointId") String pointId, @Field("subjectIds") String subjectIds);

    /**
     * userId comes last, after the filters, and currentPage, order, subjectIds and year are all
     * text.
     */
    @FormUrlEncoded
    @POST("webapp/getExamListData")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("currentPage") String currentPage, @Field("order") String order, @Field("subjectIds") String subjectIds, @Field("year") String year, @Field("userId") String userId);

    /**
     * Selects by examId, not by an exam record id.
     */
    @FormUrlEncoded
    @POST("webapp/startTrueExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examId") String examId);

    /**
     * Compared with createAppOrder, it has orderForm but no orderType, activityId, couponCode or
     * type, and it returns PublicEntity.
     */
    @FormUrlEncoded
    @POST("webapp/createFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData, @Field("orderForm") String orderForm);

    /**
     * Sends recordId, a different field name from the examRecordId that startAgainExam sends.
     */
    @FormUrlEncoded
    @POST("webapp/startNumAgainExam")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Same userId and examRecordId pair as startExam, with a PublicEntity reply.
     */
    @FormUrlEncoded
    @POST("webapp/examMark")
    Observable<PublicEntity> examMark(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * id, type, index and score are all text, so a numeric score must be formatted by the caller.
     */
    @FormUrlEncoded
    @POST("webapp/examMarkScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("type") String type, @Field("index") String index, @Field("score") String score);

    /**
     * subjectIds is a single text value, spelled like Constant.SUBJECT_IDS.
     */
    @FormUrlEncoded
    @POST("webapp/setSubject")
    Observable<PublicEntity> setSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("subjectIds") String subjectIds);

    /**
     * Shares ActivationEntity with activationComb and selects by recordId.
     */
    @FormUrlEncoded
    @POST("webapp/getActivationList")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Adds courseIds to recordId and puts userId last.
     */
    @FormUrlEncoded
    @POST("webapp/activationComb")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseIds") String courseIds, @Field("recordId") String recordId, @Field("userId") String userId);

    /**
     * Paged by a text currentPage under one replyId, with no userId.
     */
    @FormUrlEncoded
    @POST("webapp/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("replyId") String replyId, @Field("currentPage") String currentPage);

    /**
     * Shares BindingEntity with unBinding.
     */
    @FormUrlEncoded
    @POST("webapp/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * userId comes last, after appType and passWord.
     */
    @FormUrlEncoded
    @POST("webapp/unBinding")
    Observable<BindingEntity> unBinding(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("appType") String appType, @Field("passWord") String passWord, @Field("userId") String userId);

    /**
     * Sends no userId. The third-party account is described by appType, appId, cusName, avatar and
     * from.
     */
    @FormUrlEncoded
    @POST("webapp/loginBinding")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("appType") String appType, @Field("appId") String appId, @Field("cusName") String cusName, @Field("avatar") String avatar, @Field("from") String from);

    /**
     * Sends only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getVocationData")
    Observable<VocationNewEntity> getVocationData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * All profile fields travel together, and a null argument leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("webapp/updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("nickname") String nickname, @Field("realName") String realName, @Field("gender") String gender, @Field("birthday") String birthday, @Field("userInfo") String userInfo);

    /**
     * Sends only the three shared fields and returns ChooseBannerEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getBanner")
    Observable<ChooseBannerEntity> getBanner(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * currentPage is an int here, and a null className leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("webapp/getClassAllList")
    Observable<ClassAllEntity> getClassAllList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("className") String className, @Field("currentPage") int currentPage);

    /**
     * Sends userId and classId and returns AddClassEntity.
     */
    @FormUrlEncoded
    @POST("webapp/addClass")
    Observable<AddClassEntity> addClass(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("classId") String classId);

    /**
     * The reply wraps one ClassAllEntity.EntityBean.ListBean in BaseBean, reusing the item type
     * nested in ClassAllEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getClassDetails")
    Observable<BaseBean<ClassAllEntity.EntityBean.ListBean>> getClassDetails(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("classId") String classId);

    /**
     * int currentPage, and the reply type TopicEntity is shared with three other topic calls.
     */
    @FormUrlEncoded
    @POST("webapp/getClassTopicList")
    Observable<TopicEntity> getClassTopicList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("classId") String classId, @Field("currentPage") int currentPage);

    /**
     * Same fields and reply type as getCourseDetail, posted to a different path.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseInfo")
    Observable<CourseDetailEntity.DetailEntity> getCourseInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * currentPage is text here, unlike the int in getClassTopicList, and it comes before userId.
     */
    @FormUrlEncoded
    @POST("webapp/getHotClassList")
    Observable<TopicEntity> getHotClassList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("currentPage") String currentPage, @Field("userId") String userId);

    /**
     * which is a text selector, while currentPage is an int.
     */
    @FormUrlEncoded
    @POST("webapp/getMyTopic")
    Observable<TopicEntity> getMyTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("which") String which, @Field("currentPage") int currentPage);

    /**
     * Same ClassAllEntity reply as getClassAllList, with an int page.
     */
    @FormUrlEncoded
    @POST("webapp/getMyClassList")
    Observable<ClassAllEntity> getMyClassList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") int currentPage);

    /**
     * RegisterAccountPresenter sends Constant.REGISTERCODE as status, the same value it put into
     * the signed map.
     */
    @FormUrlEncoded
    @POST("webapp/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("mobile") String mobile, @Field("status") String status);

    /**
     * Identifies the user by sessionId instead of userId.
     */
    @FormUrlEncoded
    @POST("webapp/completeInformation")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("sessionId") String sessionId, @Field("mobileCode") String mobileCode, @Field("mobile") String mobile);

    /**
     * Shares CourseCouponEntity with getCouponShopData and getCourseCouponList.
     */
    @FormUrlEncoded
    @POST("webapp/getUsersCouponList")
    Observable<CourseCouponEntity> getUsersCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * couponIds is one text value for all the coupons chosen.
     */
    @FormUrlEncoded
    @POST("webapp/takeCourseCoupon")
    Observable<CouponActivityEntity> takeCourseCoupon(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("couponIds") String couponIds);

    /**
     * currentPage is text, and the reply is CouponEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getCouponDatas")
    Observable<CouponEntity> getCouponDatas(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Selects by couponId alone, with no userId.
     */
    @FormUrlEncoded
    @POST("webapp/getCouponShopData")
    Observable<CourseCouponEntity> getCouponShopData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("couponId") String couponId);

    /**
     * Same fields and reply type as getCourseInfo.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseDetail")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Sends no userId and is paged by a text currentPage within one course and catalog.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("currentPage") String currentPage);

    /**
     * Pairs userId with courseId and returns CourseCouponEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * The method name and the path are both spelled getPackageCourseLit, so renaming either one
     * changes callers or the request.
     */
    @FormUrlEncoded
    @POST("webapp/getPackageCourseLit")
    Observable<BaseBean<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean>> getPackageCourseLit(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("userId") String userId);

    /**
     * Sends buyCourseId beside courseId and userId.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseDirectory")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId, @Field("userId") String userId);

    /**
     * The field is spelled palySign, and that exact name is what goes into the form.
     */
    @FormUrlEncoded
    @POST("webapp/getVideoPlayCode")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("palySign") String palySign);

    /**
     * Selects by videoId alone.
     */
    @FormUrlEncoded
    @POST("webapp/getVideoByWuai")
    Observable<PlayUrlWuaiEntity> getVideoByWuai(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("videoId") String videoId);

    /**
     * Sends catalogId and prevCatalogId together, along with buyCourseId.
     */
    @FormUrlEncoded
    @POST("webapp/getVideoPlaySign")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("buyCourseId") String buyCourseId, @Field("prevCatalogId") String prevCatalogId);

    /**
     * Same course, catalog and user fields as getNewCourseExam, with a CourseExamEntity reply.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseExam")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * extraInfo is one text field holding whatever the caller packs into it.
     */
    @FormUrlEncoded
    @POST("webapp/submitCourseExam")
    Observable<PublicEntity> submitCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("extraInfo") String extraInfo);

    /**
     * One of two overloads for this path. Java tells them apart by parameter count, nine here and
     * six in the later one, and each sends a different set of fields.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("currentPage") String currentPage, @Field("orderType") String orderType, @Field("courseName") String courseName, @Field("subjectIds") String subjectIds, @Field("year") String year, @Field("courseTypeKey") String courseTypeKey);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/checkIn")
    Observable<DateCheckSaveSingInEntity> checkIn(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getDataRecord")
    Observable<DateCheckIChectEntity> getDataRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getDataAccumulative")
    Observable<DateCheckTotalEntity> getDataAccumulative(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * year and month are text, so the caller formats them.
     */
    @FormUrlEncoded
    @POST("webapp/getDataSignIn")
    Observable<DataCheckSignInEntity> getDataSignIn(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("year") String year, @Field("month") String month);

    /**
     * quality, teach and feel are text fields sent beside the free comment.
     */
    @FormUrlEncoded
    @POST("webapp/commentCourse")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("quality") String quality, @Field("teach") String teach, @Field("comment") String comment, @Field("feel") String feel);

    /**
     * Sends only userId beside the shared fields and returns AllSubjectEntity.
     */
    @FormUrlEncoded
    @POST("webapp/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * userId and courseId are ints here, unlike the String ids elsewhere.
     */
    @FormUrlEncoded
    @POST("webapp/getLiveDetailData")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") int userId, @Field("courseId") int courseId);

    /**
     * Same int userId and courseId as getLiveDetailData, with a catalog reply type.
     */
    @FormUrlEncoded
    @POST("webapp/getLiveDetailCatalogData")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") int userId, @Field("courseId") int courseId);

    /**
     * Selects by courseId alone.
     */
    @FormUrlEncoded
    @POST("webapp/getClassBindingCourse")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("courseId") String courseId);

    /**
     * currentPage and orderType are ints, while subjectIds and courseName are text.
     */
    @FormUrlEncoded
    @POST("webapp/getLiveCourseListData")
    Observable<LiveCourseListEntity> getLiveCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("currentPage") int currentPage, @Field("subjectIds") String subjectIds, @Field("courseName") String courseName, @Field("orderType") int orderType);

    /**
     * Carries the same userPassword and rsaSign pair as registerAccount. RegisterAccountPresenter
     * fills that pair with an RSA-encrypted password and the sign from getRsaSign.
     */
    @FormUrlEncoded
    @POST("webapp/logIn")
    Observable<PublicEntity> logIn(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("account") String account, @Field("userPassword") String userPassword, @Field("rsaSign") String rsaSign);

    /**
     * Sends only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/thirdPartySign")
    Observable<JudgeThirdPartySignEntity> thirdPartySign(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * The reply wraps a single Integer in BaseBean, as openExtension does.
     */
    @FormUrlEncoded
    @POST("webapp/checkAgentUser")
    Observable<BaseBean<Integer>> checkAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId and returns the general PublicEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getPersonalData")
    Observable<PublicEntity> getPersonalData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getMyCourseList")
    Observable<MyCourseEntity> getMyCourseList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getRecommendList")
    Observable<RecommendEntity> getRecommendList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/queryMyMember")
    Observable<UserMemberEntity> queryMyMember(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends no userId, only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/queryUserMemberList")
    Observable<UserMemberListEntity> queryUserMemberList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/userMemberBuyRecord")
    Observable<UserMemberBuyRecord> userMemberBuyRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * MsgEntity is also the reply type of changeMsgStatus and removeMsg.
     */
    @FormUrlEncoded
    @POST("webapp/getMsgList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * id comes before userId.
     */
    @FormUrlEncoded
    @POST("webapp/changeMsgStatus")
    Observable<MsgEntity> changeMsgStatus(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("id") String id, @Field("userId") String userId);

    /**
     * Takes only the message id, with no userId.
     */
    @FormUrlEncoded
    @POST("webapp/removeMsg")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("id") String id);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getMyOrderList")
    Observable<MyOrderEntity> getMyOrderList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Takes only orderId.
     */
    @FormUrlEncoded
    @POST("webapp/cancelOrder")
    Observable<PublicEntity> cancelOrder(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("orderId") String orderId);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getPlayHistoryList")
    Observable<MyPlayHistoryEntity> getPlayHistoryList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * queryType is text and comes after currentPage.
     */
    @FormUrlEncoded
    @POST("webapp/getMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("queryType") String queryType);

    /**
     * Pairs userId with orderId.
     */
    @FormUrlEncoded
    @POST("webapp/getOrderInfoActivity")
    Observable<OrderDetailEntity> getOrderInfoActivity(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * avatar is a text field, and this call sends no file parts, unlike updateImg.
     */
    @FormUrlEncoded
    @POST("webapp/updateUserAvatar")
    Observable<PublicEntity> updateUserAvatar(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("avatar") String avatar);

    /**
     * Sends only userId and returns PublicEntity.
     */
    @FormUrlEncoded
    @POST("webapp/openAgentUser")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends no userId, and the reply wraps an Integer in BaseBean.
     */
    @FormUrlEncoded
    @POST("webapp/openExtension")
    Observable<BaseBean<Integer>> openExtension(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId and returns PublicEntity.
     */
    @FormUrlEncoded
    @POST("webapp/getPopularizeMainData")
    Observable<PublicEntity> getPopularizeMainData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Returns BaseBean<String> like getPrivacy and sends only the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getProtocol")
    Observable<BaseBean<String>> getProtocol(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Returns BaseBean<String> like getProtocol and sends only the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getPrivacy")
    Observable<BaseBean<String>> getPrivacy(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * The field is named classesId, not the classId that addClass and getClassTopicList use.
     */
    @FormUrlEncoded
    @POST("webapp/getClassesTopicType")
    Observable<TopicTypeEntity> getClassesTopicType(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("classesId") String classesId);

    /**
     * Nine fields of its own, all text, and topicImages is one value for all images.
     */
    @FormUrlEncoded
    @POST("webapp/publishTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("content") String content, @Field("title") String title, @Field("classesId") String classesId, @Field("classify") String classify, @Field("replyPermission") String replyPermission, @Field("topicImages") String topicImages, @Field("lookPermission") String lookPermission);

    /**
     * Selects by teacherId alone.
     */
    @FormUrlEncoded
    @POST("webapp/getQuestionClassification")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("teacherId") String teacherId);

    /**
     * packageId, courseId and catalogId travel with the question, and a null value leaves that
     * field out.
     */
    @FormUrlEncoded
    @POST("webapp/putQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("privacy") String privacy, @Field("typeId") String typeId, @Field("teacherId") String teacherId, @Field("context") String context, @Field("imageStr") String imageStr, @Field("userId") String userId, @Field("packageId") String packageId, @Field("courseId") String courseId, @Field("catalogId") String catalogId);

    /**
     * currentPage is an int.
     */
    @FormUrlEncoded
    @POST("webapp/getQaGainsList")
    Observable<QaGainsEntity> getQaGainsList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") int currentPage);

    /**
     * The reply is a PublicEntity nested in BaseBean.
     */
    @FormUrlEncoded
    @POST("webapp/getQaGains")
    Observable<BaseBean<PublicEntity>> getQaGains(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * QuestionDetailPresenter signs userId, qaId, context, parentId and toUserId and passes the
     * same variables here.
     */
    @FormUrlEncoded
    @POST("webapp/comment")
    Observable<PublicEntity> comment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("qaId") String qaId, @Field("context") String context, @Field("parentId") String parentId, @Field("toUserId") String toUserId);

    /**
     * QuestionDetailPresenter signs userId and questionId, and it shows the reply only when
     * isSuccess is true and getEntity is non-null.
     */
    @FormUrlEncoded
    @POST("webapp/getQuestionDetail")
    Observable<QuestionTeacherDetailEntity> getQuestionDetail(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * Sends only questionId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getLookListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("questionId") String questionId);

    /**
     * currentPage is signed as text but sent as an int, which Retrofit writes as the same decimal
     * text.
     */
    @FormUrlEncoded
    @POST("webapp/getCommentListByQuestionId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("questionId") String questionId, @Field("currentPage") int currentPage);

    /**
     * QuestionDetailPresenter passes the caller's userId here, not the one stored in preferences.
     */
    @FormUrlEncoded
    @POST("webapp/questionLike")
    Observable<PublicEntity> questionLike(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * Same userId and questionId as getQuestionDetail, plus context.
     */
    @FormUrlEncoded
    @POST("webapp/againAsk")
    Observable<PublicEntity> againAsk(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("context") String context);

    /**
     * The first step of registration: the reply's public key encrypts the password, and its sign
     * is sent as rsaSign.
     */
    @FormUrlEncoded
    @POST("webapp/getRsaSign")
    Observable<RsaEntity> getRsaSign(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * settlementType is text.
     */
    @FormUrlEncoded
    @POST("webapp/countAvailableIncome")
    Observable<PublicEntity> countAvailableIncome(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("settlementType") String settlementType);

    /**
     * settlementFrom is an int.
     */
    @FormUrlEncoded
    @POST("webapp/settlementIncomeInfo")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("settlementFrom") int settlementFrom);

    /**
     * Selects by agentId, not userId.
     */
    @FormUrlEncoded
    @POST("webapp/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    /**
     * settlementId comes before userId.
     */
    @FormUrlEncoded
    @POST("webapp/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("settlementId") String settlementId, @Field("userId") String userId);

    /**
     * Same BaseBean<InComeListBean> reply as queryIncomeInfoList.
     */
    @FormUrlEncoded
    @POST("webapp/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("settlementId") String settlementId, @Field("currentPage") String currentPage, @Field("userId") String userId);

    /**
     * Sends only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getLiveCourseLive")
    Observable<StudyNewEntity> getLiveCourseLive(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Sends only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getMajorList")
    Observable<StudyNewMajorEntity> getMajorList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getFreeLive")
    Observable<StudyNewFreeLiveEntity> getFreeLive(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getLastHistory")
    Observable<LastPlayHistoryEntity> getLastHistory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Sends only userId beside the shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/getUserUnreadMsg")
    Observable<UserUnreadMsgEntity> getUserUnreadMsg(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * shopData is one text value, and orderType and type are separate text fields.
     */
    @FormUrlEncoded
    @POST("webapp/getOrderData")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("type") String type);

    /**
     * Shares userId, orderType, shopData, activityId and couponCode with createAppOrder.
     */
    @FormUrlEncoded
    @POST("webapp/getCommodityPrice")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("activityId") String activityId, @Field("couponCode") String couponCode);

    /**
     * The same order fields as getCommodityPrice, plus payType and type.
     */
    @FormUrlEncoded
    @POST("webapp/createAppOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("payType") String payType, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("activityId") String activityId, @Field("couponCode") String couponCode, @Field("type") String type);

    /**
     * Selects by orderId alone.
     */
    @FormUrlEncoded
    @POST("webapp/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("orderId") String orderId);

    /**
     * Sends only the three shared fields.
     */
    @FormUrlEncoded
    @POST("webapp/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Carries shareKey and payFormClient beside the order fields, all as text.
     */
    @FormUrlEncoded
    @POST("webapp/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("shopData") String shopData, @Field("shareKey") String shareKey, @Field("orderNo") String orderNo, @Field("orderType") String orderType, @Field("payType") String payType, @Field("payFormClient") String payFormClient);

    /**
     * Selects by agentId, and currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/queryChildAgentUserList")
    Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    /**
     * Pairs feedBackEmail with context for one userId.
     */
    @FormUrlEncoded
    @POST("webapp/putSysFeedback")
    Observable<PublicEntity> putSysFeedback(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("feedBackEmail") String feedBackEmail, @Field("context") String context);

    /**
     * currentPage is an int, and there is no userId.
     */
    @FormUrlEncoded
    @POST("webapp/getTopicDetailsComment")
    Observable<TopicDetailsEntity> getTopicDetailsComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("topicId") String topicId, @Field("currentPage") int currentPage);

    /**
     * Shares TopicEntity with the topic list calls.
     */
    @FormUrlEncoded
    @POST("webapp/getTopicDetails")
    Observable<TopicEntity> getTopicDetails(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * targetId and rootId are longs, the only long fields in this interface.
     */
    @FormUrlEncoded
    @POST("webapp/commentTopic")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("topicId") String topicId, @Field("targetId") long targetId, @Field("content") String content, @Field("rootId") long rootId);

    /**
     * Pairs userId with topicId.
     */
    @FormUrlEncoded
    @POST("webapp/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * content comes before topicId here, the reverse of commentTopic's order.
     */
    @FormUrlEncoded
    @POST("webapp/topicReport")
    Observable<TopicCommentEntity> topicReport(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("content") String content, @Field("topicId") String topicId, @Field("type") String type);

    /**
     * targetReplyId is text while currentPage is an int.
     */
    @FormUrlEncoded
    @POST("webapp/getAllComment")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("topicId") String topicId, @Field("targetReplyId") String targetReplyId, @Field("currentPage") int currentPage);

    /**
     * Sends only userId and returns PublicEntity.
     */
    @FormUrlEncoded
    @POST("webapp/queryAgentIncome")
    Observable<PublicEntity> queryAgentIncome(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * Selects by agentUserId, and currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/queryIncomeInfoList")
    Observable<BaseBean<InComeListBean>> queryIncomeInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("agentUserId") String agentUserId, @Field("currentPage") String currentPage);

    /**
     * Sends only the three shared fields, and the reply is VersionCheckEntity.
     */
    @FormUrlEncoded
    @POST("webapp/checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp);

    /**
     * Takes only mobile, with no status field, unlike sendMobileCode.
     */
    @FormUrlEncoded
    @POST("webapp/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("mobile") String mobile);

    /**
     * account, accountType and realName are all text.
     */
    @FormUrlEncoded
    @POST("webapp/saveOrUpdateAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("account") String account, @Field("accountType") String accountType, @Field("realName") String realName);

    /**
     * Email counterpart of sendMobileCode, with the same status field.
     */
    @FormUrlEncoded
    @POST("webapp/sendEmailCode")
    Observable<PublicEntity> sendEmailCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("email") String email, @Field("status") String status);

    /**
     * Sends both userId and sessionId.
     */
    @FormUrlEncoded
    @POST("webapp/bindingMobile")
    Observable<PublicEntity> bindingMobile(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("sessionId") String sessionId, @Field("mobile") String mobile, @Field("mobileCode") String mobileCode);

    /**
     * Takes two codes, mobileCode and then oldMobileCode, in that order.
     */
    @FormUrlEncoded
    @POST("webapp/updateMobile")
    Observable<PublicEntity> updateMobile(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("mobile") String mobile, @Field("mobileCode") String mobileCode, @Field("oldMobileCode") String oldMobileCode);

    /**
     * Sends a status field beside the mobile and code.
     */
    @FormUrlEncoded
    @POST("webapp/checkMobileCode")
    Observable<PublicEntity> checkMobileCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("mobile") String mobile, @Field("mobileCode") String mobileCode, @Field("status") String status);

    /**
     * Like updateMobile, it takes a new code and an old code.
     */
    @FormUrlEncoded
    @POST("webapp/bindingEmail")
    Observable<PublicEntity> bindingEmail(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("email") String email, @Field("emailCode") String emailCode, @Field("oldEmailCode") String oldEmailCode);

    /**
     * Sends a status field beside the email and code.
     */
    @FormUrlEncoded
    @POST("webapp/checkEmailCode")
    Observable<PublicEntity> checkEmailCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("email") String email, @Field("emailCode") String emailCode, @Field("status") String status);

    /**
     * Identified by sessionId, with oldPassword sent beside userPassword and rsaSign.
     */
    @FormUrlEncoded
    @POST("webapp/setPassword")
    Observable<PublicEntity> setPassword(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("sessionId") String sessionId, @Field("oldPassword") String oldPassword, @Field("userPassword") String userPassword, @Field("rsaSign") String rsaSign);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getExperListData")
    Observable<ExperListEntity> getExperListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("currentPage") String currentPage);

    /**
     * year, month and day are separate text fields.
     */
    @FormUrlEncoded
    @POST("webapp/getFreeLiveList")
    Observable<FreeLiveEntity> getFreeLiveList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("year") String year, @Field("month") String month, @Field("day") String day, @Field("currentPage") String currentPage);

    /**
     * type is text beside liveId.
     */
    @FormUrlEncoded
    @POST("webapp/reservation")
    Observable<PublicEntity> reservation(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("liveId") String liveId, @Field("type") String type);

    /**
     * Shares GiftCardEntity with activationCard.
     */
    @FormUrlEncoded
    @POST("webapp/getGiftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends id, code and codePwd, and the reply has the same type as the list call.
     */
    @FormUrlEncoded
    @POST("webapp/activationCard")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    /**
     * Selects by articleId alone.
     */
    @FormUrlEncoded
    @POST("webapp/getInformationList")
    Observable<InformationListEntity> getInformationList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("articleId") String articleId);

    /**
     * RegisterAccountPresenter calls this inside flatMap after getRsaSign, with userPassword
     * already RSA-encrypted.
     */
    @FormUrlEncoded
    @POST("webapp/registerAccount")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("mobile") String mobile, @Field("mobileCode") String mobileCode, @Field("userPassword") String userPassword, @Field("rsaSign") String rsaSign);

    /**
     * Shares ExamMajorTvEntity with getExamSubject.
     */
    @FormUrlEncoded
    @POST("webapp/getMajorTv")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId);

    /**
     * teacherId comes before userId, and currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getExperQuestionListData")
    Observable<ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("teacherId") String teacherId, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Selects by teacherId alone.
     */
    @FormUrlEncoded
    @POST("webapp/getTeacherInfoData")
    Observable<TeacherInfoEntity> getTeacherInfoData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("teacherId") String teacherId);

    /**
     * Six-parameter overload of the same path, which sends teacherIds and isNotTypeKey instead of
     * the other overload's filters.
     */
    @FormUrlEncoded
    @POST("webapp/getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("teacherIds") String teacherIds, @Field("isNotTypeKey") String isNotTypeKey, @Field("currentPage") String currentPage);

    /**
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("webapp/getMyAccountList")
    Observable<MyAccountDataEntity.MyAccountListEntity> getMyAccountList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * The only Flowable in this interface, and sid travels with userId.
     */
    @FormUrlEncoded
    @POST("webapp/checkLogin")
    Flowable<PublicEntity> checkLogin(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("sid") String sid);

    /**
     * playTime and finish are text. Constant keeps FINISH_YES and FINISH_NO as the strings "true"
     * and "false".
     */
    @FormUrlEncoded
    @POST("webapp/addPlayRecord")
    Observable<PublicEntity> addPlayRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("playTime") String playTime, @Field("materialType") String materialType, @Field("finish") String finish, @Field("buyCourseId") String buyCourseId);
}
