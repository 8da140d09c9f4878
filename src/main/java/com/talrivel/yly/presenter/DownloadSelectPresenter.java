/*
 * Fetches a playback code for a course catalog entry in two chained requests: the first, signed
 * with the user, course, catalog, purchase and previous-catalog ids, returns a play sign; flatMap
 * then signs that value alone and requests the code with it. A missing entity or sign stops the
 * chain by showing a toast with the server message and throwing, which sends the error to the
 * error consumer. Only the final code reply reaches the success consumer, which checks its success
 * flag.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.DownloadSelectContract;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.model.CourseDirPlayModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {


    private CourseDirPlayModel courseDirPlayModel;
    /**
     * Used only to read the stored user id.
     */
    private Context mContext;

    public DownloadSelectPresenter(Context context) {
        this.mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    @Override
    public void getResDownloadCode(final String courseId, final String catalogId, final String uuid, final String catalogIds) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        //参数设置
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        // uuid is signed under the name buyCourseId and catalogIds under prevCatalogId, while the
        // model receives them by position.
        ParameterUtils.putParams("buyCourseId", uuid);
        ParameterUtils.putParams("prevCatalogId", catalogIds);
        //获取最基本的三个参数
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                courseId,
                catalogId,
                userId,
                uuid,
                catalogIds)
                .flatMap(new Function<PlayInfoEntity, ObservableSource<PlayCodeInfoEntity>>() {
                    @Override
                    public ObservableSource<PlayCodeInfoEntity> apply(PlayInfoEntity entity) throws Exception {
                        // Both checks show a toast and throw, so the user sees the toast and then
                        // showDataError with the same message after the prefix.
                        if (entity.getEntity() == null) {
                            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                            throw new Exception(entity.getMessage());
                        }
                        String palySign = entity.getEntity().getSign();
                        if (palySign == null) {
                            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                            throw new Exception(entity.getMessage());
                        }
                        // The first request's map is already signed, so the shared parameter set
                        // can be reset and reused for the second request.
                        ParameterUtils.resetParams();
                        //设置参数
                        ParameterUtils.putParams("palySign", palySign);
                        //获取最基本的三个参数
                        TreeMap<String, String> params = ParameterUtils.getParamsMap();
                        return courseDirPlayModel.getVideoPlayCode(
                                Address.AUTHORIZATION_CODE,
                                ParameterUtils.getSign(params),
                                params.get(Constant.TIME_STAMP),
                                palySign);

                    }
                })
                .subscribe(new Consumer<PlayCodeInfoEntity>() {
                               @Override
                               public void accept(PlayCodeInfoEntity entity) throws Exception {
                                   if (entity.isSuccess()) {
                                       mView.onCodeSuccess(entity);
                                   } else {
                                       mView.showDataError(entity.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // Receives transport errors from either request and the
                                   // exceptions thrown above; each ends with the content view
                                   // shown.
                                   mView.showDataError("获取课程播放码异常:" + e.getMessage());
                                   mView.showContentView();
                               }
                           }
                ));
    }
}
