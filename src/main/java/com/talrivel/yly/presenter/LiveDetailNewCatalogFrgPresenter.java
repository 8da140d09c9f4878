/*
 * Presenter for the catalog tab of the live-course detail screen, fetching the course's catalog
 * with one signed request. The parameter set is rebuilt and its map supplies the signature and
 * timestamp. The model's reply is then routed to showDataSuccess or showDataError according to its
 * success flag.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.yly.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 描述：直播详情－目录frg
 * 包名:com.talrivel.yly.presenter
 * 项目名:yly
 */
public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View>
        implements LiveDetailNewCatalogFrgContract.Presenter {
    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context mContext) {
        this.mContext = mContext;
        frgModel = new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(int userId, int courseId) {
        // Clearing the static parameter set first keeps fields from an earlier request out of this
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // userId and courseId are signed as strings but passed to the model as ints.
        Observable<LiveCourseDetailCatalogEntity> observable = frgModel.getLiveDetailCatalogData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, courseId);
        addSubscription(
                observable.subscribe(
                        new Consumer<LiveCourseDetailCatalogEntity>() {
                            @Override
                            public void accept(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) throws Exception {
                                // Only replies that arrive are split by their flag here; a
                                // transport error takes the separate path below.
                                if (liveCourseDetailCatalogEntity.isSuccess()) {
                                    mView.showDataSuccess(liveCourseDetailCatalogEntity);
                                } else {
                                    mView.showDataError(liveCourseDetailCatalogEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a transport error only a log line is written and the view
                                // gets no callback.
                                Log.i("qqqqq", "获取直播详情目录错误" + throwable.getMessage());
                            }
                        }
                )
        );
    }
}
