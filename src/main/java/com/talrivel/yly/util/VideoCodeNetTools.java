/*
 * Checks whether a chapter may be played, then fetches its play code through two chained signed
 * requests: getVideoPlaySign, then getVideoPlayCode with the sign it returns. Results go to the
 * one listener held by the shared instance; setting a listener replaces the previous one. A
 * chapter that must be bought posts an AudioPayEvent, calls needBuy and ends without a code. A
 * failed first response, or a chapter that is neither playable nor an audition, ends in
 * checkPlayFailed.
 */
package com.talrivel.yly.util;

import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.AudioPayEvent;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.model.CourseDirPlayModel;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * 后台播放（音频服务）切换章节时的播放检查：先校验能否播放并取得播放签名，再用签名换播放码；
 * 需要购买时发出 AudioPayEvent
 */
public class VideoCodeNetTools {
    private static final VideoCodeNetTools instance = new VideoCodeNetTools();
    private final CourseDirPlayModel model = new CourseDirPlayModel();
    private NetCheckPlayDataListener listener;

    public static VideoCodeNetTools getInstance() {
        return instance;
    }

    public void setNetCheckPlayDataListener(NetCheckPlayDataListener listener) {
        this.listener = listener;
    }

    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        // ParameterUtils state is shared, so it is reset here and again before the code request.
        // This way each sign covers only its own request's fields.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        model.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .flatMap(info -> {
                    if (!info.isSuccess()) {
                        // Turning a failed response into an error sends its message to the error
                        // branch of subscribe, which calls checkPlayFailed.
                        return Observable.error(new Exception(info.getMessage()));
                    }
                    PlayInfoEntity.EntityBean entity = info.getEntity();
                    if (entity.getNeedBuy() != 0) {
                        // 需要购买：通知播放界面弹出购买提示
                        EventBus.getDefault().post(new AudioPayEvent(entity.getNeedBuy()));
                        if (listener != null) {
                            listener.needBuy();
                        }
                        // Completing empty means the success branch of subscribe never runs, so
                        // needBuy is the only listener call in this case.
                        return Observable.<PlayCodeInfoEntity>empty();
                    }
                    // Either flag is enough to continue: a chapter that is playable or is an
                    // audition goes on to fetch the code.
                    if (!entity.isPlay() && !entity.isAudition()) {
                        return Observable.error(new Exception("请先完成上一节的学习"));
                    }
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("palySign", entity.getSign());
                    // The code request's sign and timestamp come from this new map, which holds
                    // only the play sign.
                    TreeMap<String, String> codeParams = ParameterUtils.getParamsMap();
                    return model.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(codeParams),
                            codeParams.get(Constant.TIME_STAMP), entity.getSign());
                })
                .subscribe(code -> {
                    // The listener is read when the result arrives, so one set after checkPlay was
                    // called still receives it. If the listener is null, the result is dropped.
                    if (listener == null) {
                        return;
                    }
                    if (code.isSuccess()) {
                        listener.checkPlaySuccess(code);
                    } else {
                        listener.checkPlayFailed(code.getMessage());
                    }
                }, throwable -> {
                    // This branch receives both the errors raised above and any failure of either
                    // request.
                    if (listener != null) {
                        listener.checkPlayFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Receives the outcome of checkPlay. Exactly one of these methods is called per check, and
     * only if a listener is set when the outcome arrives.
     */
    public interface NetCheckPlayDataListener {
        void checkPlaySuccess(PlayCodeInfoEntity bean);

        void checkPlayFailed(String msg);

        /**
         * 该章节需要购买（或观看有效期已到）
         */
        void needBuy();
    }
}
