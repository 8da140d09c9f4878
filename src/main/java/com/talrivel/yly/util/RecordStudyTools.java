/*
 * Records study activity in two ways, both reached through the single shared instance.
 * savePageCount keeps a per-page counter with PreferencesUtils. savePlayRecordFlow sends a signed
 * play-progress record to the server for the logged-in user. The upload runs on the io scheduler
 * and nothing waits for it; success is silent and failures are only logged.
 */
package com.talrivel.yly.util;

import android.util.Log;

import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.constant.Address;

import java.util.TreeMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 学习记录：播放进度上报服务器（播放历史），页面访问次数记在本地
 */
public class RecordStudyTools {
    private static final RecordStudyTools instance = new RecordStudyTools();

    public static RecordStudyTools getInstance() {
        return instance;
    }

    /**
     * 页面访问计数（1 学习首页、2 课程详情、3 音频、4 考试、7 免费直播、8 直播详情）
     */
    public void savePageCount(String pageType) {
        String key = "pageCount_" + pageType;
        // Math.max turns a negative stored value into 0 before adding 1, so in that case the
        // stored count becomes 1.
        PreferencesUtils.putInt(DemoApplication.getAppContext(), key,
                Math.max(PreferencesUtils.getInt(DemoApplication.getAppContext(), key), 0) + 1);
    }

    /**
     * 上报一次播放记录；未登录不上报
     *
     * @param playTime    播放到的位置（秒）
     * @param type        VIDEO / AUDIO / LIVE / ARTICLE
     * @param finish      Constant.FINISH_YES / FINISH_NO
     * @param buyCourseId 购买的课程（套餐）id
     */
    public void savePlayRecordFlow(String courseId, String catalogId, String playTime, String type, String finish, String buyCourseId) {
        int userId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // A user id equal to the default id means nobody is logged in, so nothing is sent and
        // nothing is logged.
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        // ParameterUtils keeps shared state, so it is reset before these fields are added.
        // Otherwise values from another request would be included in the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("playTime", playTime);
        ParameterUtils.putParams("materialType", type);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The timestamp is read back from the same map that getSign signed, so the sign and the
        // timestamp sent always match each other.
        RetrofitUtil.getDemoApi().addPlayRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                String.valueOf(userId), courseId, catalogId, playTime, type, finish, buyCourseId)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        Log.i("record", "学习记录保存失败:" + entity.getMessage());
                    }
                }, throwable -> Log.i("record", "学习记录保存异常:" + throwable.getMessage()));
    }
}
