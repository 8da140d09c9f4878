/*
 * Shared constants: keys for passing values between screens and for preferences, and values agreed
 * with the server such as content types, sort orders, code purposes, order and payment types.
 * TIME_STAMP is the key the presenters read the timestamp back from in their signed parameter
 * maps, so it must keep the timestamps spelling used by the request field. Several constants share
 * one string, for example ORDER_ACCOUNT_TYPE and ACCOUNT_TYPE are both "ACCOUNT", and
 * ASCENDINGBYTIME and REALBYTIME_LOW are both "NEW". Constants with equal text are interchangeable
 * wherever they are used as a key or compared as a value.
 */
package com.talrivel.yly.util;

/**
 * 常量：界面间传值的 key、偏好设置的 key、与服务端约定的取值
 */
public class Constant {
    /** 时间戳参数名（与接口的表单字段同名，参与签名） */
    public static final String TIME_STAMP = "timestamps";

    /* ---------- 用户 ---------- */
    /** 未登录时的用户 id */
    public static final int USERDEFAULTID = -1;
    /**
     * The presenters read the user id from preferences under this key as an int. Its text also
     * matches the userId request field.
     */
    public static final String USERIDKEY = "userId";
    public static final String USER_NAME_KEY = "userNameKey";
    public static final String USER_NAME = "userName";
    public static final String USER_LOGIN_TOKEN = "userLoginToken";
    /**
     * Same spelling as the sessionId field that completeInformation, bindingMobile and setPassword
     * send.
     */
    public static final String SESSIONID = "sessionId";
    public static final String USER_HEAD_URL = "userHeadUrl";
    public static final String USERKEYWORD = "userKeyWord";
    public static final String USERSTATUS = "userStatus";
    public static final String USERMOBILENUM_KEY = "userMobileNum";
    public static final String USEREMAILNUM_KEY = "userEmailNum";
    public static final String AVATAR_URL = "avatarUrl";
    public static final String PERSONAL_INFO = "personalInfo";
    public static final String TO_LOGIN_TYPE = "toLoginType";
    public static final String TO_USER_ID = "toUserId";
    /**
     * Preference and Bundle keys only. The stored value types are not fixed here, so each writer
     * and reader must agree on them.
     */
    public static final String FIRSTINSTALL = "firstInstall";
    public static final String ONLY_WIFI = "onlyWifi";
    public static final String REALMSGKEY = "realMsg";
    public static final String LASTHITORY = "lastHistory";
    /**
     * Camel-case key strings like those above. Two keys put into the same Bundle or preferences
     * must differ in text, or the second overwrites the first.
     */
    public static final String SERVICE_STOP_SELF = "serviceStopSelf";

    /* ---------- 修改/绑定个人信息 ---------- */
    public static final String CHANGE_USERINFO_KEY = "changeUserInfoKey";
    /**
     * Eight distinct texts, so a receiver can tell each edit or binding case apart by comparing
     * strings.
     */
    public static final String CHANGE_USERINFO_NICKNAME = "changeNickname";
    public static final String CHANGE_USERINFO_REALNAME = "changeRealName";
    public static final String CHANGE_USERINFO_SIGN = "changeSign";
    public static final String CHANGE_USERINFO_PWD = "changePwd";
    public static final String CHANGE_USERINFO_PHONENUM = "changePhoneNum";
    public static final String CHANGE_USERINFO_EMAIL = "changeEmail";
    public static final String BINDING_USERINFO_PHONENUM = "bindingPhoneNum";
    public static final String BINDING_USERINFO_EMAIL = "bindingEmail";
    /** 验证码用途：注册 */
    public static final String REGISTERCODE = "register";
    /** 验证码用途：完善信息/绑定 */
    public static final String COMPLETEINFORCODE = "complete";
    /** 验证码用途：绑定新号码/邮箱 */
    public static final String SENDBINDCODE = "bind";
    /** 验证码用途：验证当前号码/邮箱 */
    public static final String SENDUPDATECODE = "update";

    /* ---------- 引导选课/学习 ---------- */
    public static final String LEARNING_FLAG = "learningFlag";
    /**
     * The ints 1, 2 and 3 are distinct, so a receiver can branch on them, and any new case needs a
     * value not already used.
     */
    public static final int REGISTER_FLAG = 1;
    public static final int LEARNING_SUB = 2;
    public static final int LEARNING_SUB_CHILD = 3;
    public static final String CHILD_SUB = "childSub";
    /**
     * Same spelling as the subjectIds field that several exam and course list requests send.
     */
    public static final String SUBJECT_IDS = "subjectIds";
    public static final String VOCATIONKEY = "vocation";
    /** EventBus Message.what */
    public static final int GUIDE_CHOOSE_EXAM_SUB = 1201;
    /**
     * These go in Message.what like GUIDE_CHOOSE_EXAM_SUB: 1201 for the guide and 1301 to 1303 for
     * the three forget-password steps. A new code must not reuse a value handled on the same bus.
     */
    public static final int FORGETPWD_FRAGMENT_ONE = 1301;
    public static final int FORGETPWD_FRAGMENT_TWO = 1302;
    public static final int FORGETPWD_FRAGMENT_THREE = 1303;

    /* ---------- 课程 ---------- */
    public static final String COURSEID = "courseId";
    /**
     * Uses -1, like USERDEFAULTID, TEACHERID_DEFAULT and QUESTIONID_DEFAULT, so a receiver can
     * tell when no real id was passed.
     */
    public static final int DEFAULT_COURSEID = -1;
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_IMG_KEY = "courseImg";
    public static final String COURSE_URL_KEY = "courseUrl";
    public static final String COURSE_TYPE_KEY = "courseType";
    public static final String COURSE_CURRENT_DURATION_KEY = "courseCurrentDuration";
    /**
     * The duration and play-history keys carry time values. Their unit and type are set by the
     * sender, and the receiver must read them the same way.
     */
    public static final String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static final String COURSE_DIR_DATA = "courseDirData";
    public static final String COURSE_DIR_INDEX = "courseDirIndex";
    public static final String COURSE_CONTENT = "courseContent";
    public static final String COURSE_STU_NUM = "courseStuNum";
    public static final String COURSE_TEACHER = "courseTeacher";
    public static final String COURSE_TIME = "courseTime";
    public static final String COURSE_NUM = "courseNum";
    public static final String USE_NUM = "useNum";
    public static final String STU_TIME = "stuTime";
    public static final String AUDIO_VIDEO_DURATION = "audioVideoDuration";
    public static final String IS_DOC_TO_AUDIO = "isDocToAudio";
    public static final String CATALOG_ID = "catalogId";
    public static final String CATALOG_NAME = "catalogName";
    public static final String PACKCOURSE_ID = "packCourseId";
    public static final String PARENT_INDEX = "parentIndex";
    public static final String SHARE_MESSAGE = "shareMessage";
    public static final String DOWNLOAD_VIDEOCODE = "downloadVideoCode";
    public static final String CLASS_ID_KEY = "classId";
    public static final String CLASS_NAME = "className";
    public static final String TEACHERID_KEY = "teacherId";
    public static final int TEACHERID_DEFAULT = -1;
    /** 目录位置（HashMap<String, Integer> 的 key） */
    public static final String DIR_INDEX_INFO = "dirIndexInfo";
    /**
     * The three level keys and the catalog flag are entries inside the HashMap<String, Integer>
     * stored under DIR_INDEX_INFO, not top-level Bundle keys.
     */
    public static final String DIR_LEVEL_1 = "dirLevel1";
    public static final String DIR_LEVEL_2 = "dirLevel2";
    public static final String DIR_LEVEL_3 = "dirLevel3";
    public static final String DIR_LEVEL_ISCATALOG = "dirLevelIsCatalog";
    /** 两级目录 */
    public static final int ISCATALOG_YES = 0;
    /** 三级目录 */
    public static final int ISCATALOG_NO = 1;
    /** 课程/素材类型，与服务端取值一致 */
    public static final String VIDEO = "VIDEO";
    /**
     * Upper-case texts compared as exact strings, so a change of case makes them different values.
     */
    public static final String AUDIO = "AUDIO";
    public static final String ARTICLE = "ARTICLE";
    public static final String LIVE = "LIVE";
    public static final String PACKAGE = "PACKAGE";
    /** 学习记录是否学完 */
    public static final String FINISH_YES = "true";
    /**
     * Kept as the strings "true" and "false" rather than booleans, to match a text field such as
     * addPlayRecord's finish.
     */
    public static final String FINISH_NO = "false";
    /** 课程排序 */
    public static final String ASCENDINGBYTIME = "NEW";
    /**
     * The BYTIME pair holds NEW and OLD, and the BYPRICE pair holds ASCENDING and DESCENDING.
     */
    public static final String DESCENDINGBYTIME = "OLD";
    public static final String ASCENDINGBYPRICE = "ASCENDING";
    public static final String DESCENDINGBYPRICE = "DESCENDING";
    /** 真题排序 */
    public static final String REALBYTIME_LOW = "NEW";
    /**
     * The exam list reuses the same texts as the course sort values, NEW and ASCENDING/DESCENDING,
     * so both lists use one set of sort values.
     */
    public static final String REALBYPRICE_LOW = "ASCENDING";
    public static final String REALBYPRICE = "DESCENDING";

    /* ---------- 订单 ---------- */
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * ORDER_NUM_KEY ("orderNum") and ORDER_NUM ("orderRecordId") are different keys despite their
     * similar names, and a sender and its receiver must use the same one.
     */
    public static final String ORDER_NUM_KEY = "orderNum";
    public static final String ORDER_NUM = "orderRecordId";
    public static final String ORDER_PRICE_KEY = "orderPrice";
    public static final String ORDER_CHILD_DATA_KEY = "orderChildData";
    public static final String ORDER_TO_COUPON_DATA = "orderToCouponData";
    public static final String ORDER_TO_ACTIVITY_DATA = "orderToActivityData";
    /**
     * From here on the upper-case strings in this group are values, while the camel-case strings
     * are keys.
     */
    public static final String ORDER_COURSE = "COURSE";
    public static final String ORDER_EXAM = "EXAM";
    public static final String ORDER_MEMBER = "MEMBER";
    public static final String ORDER_QA = "QUESTION";
    public static final String ORDER_ATTEND = "ATTEND";
    /**
     * Equal to ACCOUNT_TYPE below, so either constant matches "ACCOUNT".
     */
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    public static final String ORDER_COMMON_TYPE = "COMMON";
    public static final String SHOP_DATA = "shopData";
    public static final String IS_PAY_AGAIN = "isPayAgain";
    public static final String PAY_TYPE = "payType";
    /** 支付方式，与服务端取值一致；ACCOUNT_TYPE 也作提现账户类型的 key */
    public static final String ALIPAY_TYPE = "ALIPAY";
    public static final String WEIXIN_TYPE = "WEIXIN";
    /**
     * The same "ACCOUNT" text serves both as a payment method value and, per its comment, as a key
     * for the withdrawal account type.
     */
    public static final String ACCOUNT_TYPE = "ACCOUNT";
    /**
     * The spelling ACCOUNT_BANLANCE is part of the constant's name and must be referenced exactly
     * as written.
     */
    public static final String ACCOUNT_BANLANCE = "accountBalance";
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_OTHER = "accountOther";
    public static final String RECHARGE_PRICE = "rechargePrice";
    /**
     * Coupon and activity keys share their spelling with the couponCode and activityId request
     * fields of the order-price and order-creation calls.
     */
    public static final String COUPON_CODE = "couponCode";
    public static final String COUPON_NAME = "couponName";
    public static final String ACTIVITY_ID = "activityId";
    public static final String ACTIVITY_NAME = "activityName";
    public static final String MEMBER_ID_KEY = "memberId";
    public static final String AGENTID = "agentId";
    public static final String SETTLEMENTID = "settlementId";

    /* ---------- 问答/社区 ---------- */
    public static final String QUESTIONID_KEY = "questionId";
    /**
     * -1 marks that no question id was passed, matching the other -1 defaults.
     */
    public static final int QUESTIONID_DEFAULT = -1;
    public static final String QUESTION_CONTENT = "questionContent";
    public static final String QUESTION_TYPE = "questionType";
    public static final String IS_QUESTION = "isQuestion";
    /**
     * Same spelling as the targetReplyId field sent when comments are loaded.
     */
    public static final String TARGET_REPLY_ID = "targetReplyId";
    public static final String REPLY_DATE = "replyDate";
    public static final String TOPIC_ID = "topicId";
    public static final String TEXT = "text";
    /** 评论等输入框最多字数 */
    public static final int MAX_INPUT_COUNT = 200;

    /* ---------- 考试 ---------- */
    public static final String EXAM_TYPE_KEY = "examType";
    public static final String EXAM_TRUE_ID = "examTrueId";
    public static final String EXAM_RECORD_ID = "examRecordId";
    public static final String EXAM_QUESTION_ID_KEY = "examQuestionId";
    public static final String EXAM_QUESTION_INDEX = "examQuestionIndex";
    public static final String EXAM_DATA = "examData";
    public static final String EXAM_CARD_DATA = "examCardData";
    public static final String EXAM_GROUP_KEY = "examGroup";
    public static final String EXAM_NOW_NUM = "examNowNum";
    public static final String EXAM_SUB_INDEX = "examSubIndex";
    public static final String EXAM_TOTAL_NUM = "examTotalNum";
    public static final String EXAM_EVAL_KEY = "examEval";
    public static final String EXAM_SHOW_ANSWER = "examShowAnswer";
    public static final String EXAM_PHOTOS = "examPhotos";
    public static final String EXAM_REPORT_TO_ANALYSIS = "examReportToAnalysis";
    public static final String ANALYSIS_TO_REPORT = "analysisToReport";
    public static final String HISTORY_TO_ANALYSIS = "historyToAnalysis";
    /** 交卷状态 */
    public static final String EXAM_FINISH = "FINISH";
    /**
     * Exact upper-case texts for the submission status. FINISH and UNFINISH differ only by the
     * prefix.
     */
    public static final String EXAM_UN_FINISH = "UNFINISH";

    /* ---------- 服务端返回的提示文字 ---------- */
    public static final String EXAM_NO_BUY = "您还没有购买该试卷";
    /**
     * Kept as exact literals because this group holds texts that the server returns, and a
     * one-character change makes them unequal.
     */
    public static final String EXAM_BUY_AGAIN = "试卷考试次数已用完,请重新购买";
    public static final String EXAM_NO_LOGIN = "请先登录";
    public static final String FREE_EMPTY = "暂无免费直播";
    public static final String ONLY_ACCOUNT = "当前只支持账户余额支付";
    public static final String REQ_RECOMMEND = "您还没有课程,去看看推荐课程吧";

    /* ---------- 其他 ---------- */
    /** UriUtils.getUri 的类型：本地资源 id / 网络图片地址 */
    public static final int LOCALRESOURCE = 1;
    /**
     * 1 and 2 are the only two kinds defined for UriUtils.getUri: a local resource id or an online
     * image address.
     */
    public static final int ONLINEPIC = 2;
    /** 列表加载动画（BaseQuickAdapter.SLIDEIN_BOTTOM） */
    public static final int GLOPBALLANIMA = 0x00000003;
}
