package com.talrivel.yly.cacheprovider;

/**
 * 本地缓存的 key，以及签到的计数
 */
public class DynamicKeyCons {
    /** 职业/专业列表缓存 key */
    public static final String VOCATIONAL = "vocational";
    /** 科目列表缓存 key */
    public static final String QUERY_SUBJECTLIST = "querySubjectList";
    /** 持续签到天数 */
    public static int CHECKINDATA;
    /** 累计签到天数 */
    public static int CHECKINTOTALDAY;
    /** 签到状态，大于 0 为已签到 */
    public static int IS_CHECK_IN;
}
