/*
 * Presenter for the live-course detail screen that sends three signed requests and turns each
 * reply into a view callback. Each method first rebuilds the static ParameterUtils parameter set
 * and reads that map back to get the signature and the timestamp entry. It then calls a model with
 * the same values and hands the resulting subscription to addSubscription. Replies flagged
 * successful go to a specific view method, while unsuccessful replies and thrown errors end in
 * showDataError with a message. The video path chains two requests: a play sign is fetched first
 * and only then exchanged for a play code.
 */
package com.talrivel.yly.presenter;

import android.content.Context;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LiveCourseDetailContract;
import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.CourseDetailModel;
import com.talrivel.yly.model.LiveCourseDetailModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

/**
 * 描述：直播－直播详情
 * 包名:com.talrivel.yly.presenter
 * 项目名:yly
 */
public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View>
        implements LiveCourseDetailContract.Presenter {
    /**
     * Read only to fetch the stored learner id from preferences in createFreeOrder and
     * getVideoPlayCode.
     */
    private Context mContext;
    /**
     * Serves the detail request and both steps of the video play chain.
     */
    private LiveCourseDetailModel detailModel;
    /**
     * Serves only the free-course order request.
     */
    private CourseDetailModel courseDetailModel;

    public LiveCourseDetailPresenter(Context mContext) {
        this.mContext = mContext;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }

    //获取直播详情数据
    @Override
    public void getLiveDetailData(int userId, int courseId) {
        // The parameter set is reached through static calls, so it is cleared before this
        // request's fields are added; otherwise fields left by another request would enter this
        // signature.
        ParameterUtils.resetParams();
        // Numbers are turned into strings for signing, e.g. userId 42 becomes "42", while the
        // model call below still takes the int values.
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        // The sign and the timestamp given to the model both come from this map, so they must be
        // read after every field has been put.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // A transport failure reaches the view through showDataError.
        Observable<LiveCourseDetailEntity> observable = detailModel.getLiveDetailData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId);
        addSubscription(
                observable.subscribe(new Consumer<LiveCourseDetailEntity>() {
                    @Override
                    public void accept(LiveCourseDetailEntity liveCourseDetailEntity) throws Exception {
                        // A reply can arrive without a transport error and still carry a failure
                        // flag; its message then goes to the same error display.
                        if (liveCourseDetailEntity.isSuccess()) {
                            mView.showDataSuccess(liveCourseDetailEntity);
                        } else {
                            mView.showDataError(liveCourseDetailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                })
        );
    }

    //免费课程报名
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        //获取学习者ID
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The learner id comes from preferences rather than from an argument; it is read just
        // above as an int and signed in its string form.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The four values passed here are the same four that were signed above, so a change to one
        // side has to be made on the other too.
        Observable<PublicEntity> observable = courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm);
        addSubscription(
                observable.subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // A successful free order hands no data to the view; only the
                            // completion is reported.
                            mView.showBuyFeeResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                })
        );
    }

    //获取视频的播放码
    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        //获取学习者ID
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Five fields, including the learner id, are signed for the first step of the chain, which
        // asks for a play sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<PlayInfoEntity> observable = detailModel.getVideoPlaySign(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, buyCourseId, prevCatalogId);
        addSubscription(
                observable.flatMap(new Function<PlayInfoEntity, Observable<PlayCodeInfoEntity>>() {
                    @Override
                    public Observable<PlayCodeInfoEntity> apply(PlayInfoEntity entity) throws Exception {
                        // A missing entity or a missing sign becomes an exception carrying the
                        // server message, which the error consumer then shows through
                        // showDataError.
                        if (entity.getEntity() == null) {
                            throw new Exception(entity.getMessage());
                        }
                        String sign = entity.getEntity().getSign();
                        if (sign == null) {
                            throw new Exception(entity.getMessage());
                        }
                        //needBuy状态：0：免费和已经购买;1:必须购买；2:该课程所属章节已经过期，需要重新购买
                        if (entity.getEntity().getNeedBuy() == 0) {
                            // needBuy 0 leads to a second signed request: the parameter set is
                            // rebuilt with only the play sign, so this signature covers just that
                            // one field.
                            ParameterUtils.resetParams();
                            ParameterUtils.putParams("palySign", sign);
                            TreeMap<String, String> params = ParameterUtils.getParamsMap();
                            return detailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                                    ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), sign);
                        } else if (entity.getEntity().getNeedBuy() == 1) {
                            // For needBuy 1 the user is told to buy the course; any other value,
                            // such as 2, gets the expired-access message.
                            ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                        } else {
                            ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                        }
                        // Both purchase cases end here with an empty stream, so neither
                        // onPlayCodeSuccess nor showDataError is called and the toast is the only
                        // feedback.
                        return Observable.empty();
                    }
                }).subscribe(new Consumer<PlayCodeInfoEntity>() {
                    @Override
                    public void accept(PlayCodeInfoEntity playCodeInfoEntity) throws Exception {
                        // A play-code reply can still be unsuccessful, in which case its message
                        // goes to showDataError.
                        if (playCodeInfoEntity.isSuccess()) {
                            mView.onPlayCodeSuccess(playCodeInfoEntity);
                        } else {
                            mView.showDataError(playCodeInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                })
        );
    }
}
