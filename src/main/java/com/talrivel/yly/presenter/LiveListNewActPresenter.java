/*
 * Presenter for the live-course list screen that loads pages of courses and the category list
 * through signed requests. Each method rebuilds the static parameter set, signs it, and subscribes
 * to the model's observable. Course replies are split by page number and emptiness, so the first
 * page can show an empty view while later pages keep the existing list and only report that
 * nothing more exists. A transport error brings up a retry view for courses; for categories it
 * brings up either a network message or the content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.LiveListNewActContract;
import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.model.LiveListNewActModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.NetWorkUtils;
import com.talrivel.yly.util.ParameterUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 描述：直播列表
 * 包名:com.talrivel.yly.presenter
 * 项目名:yly
 */

public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View> implements LiveListNewActContract.Presenter {
    private Context mContext;
    private LiveListNewActModel model;

    public LiveListNewActPresenter(Context mContext) {
        this.mContext = mContext;
        model = new LiveListNewActModel();
    }

    //获取直播课程列表数据
    @Override
    public void getLiveCourseList(String catalogId, String courseName, int orderBy, int currentPage) {
        // The catalog id is signed under the key subjectIds and the sort under orderType, e.g.
        // orderBy 2 becomes "2", while the model receives the raw values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", catalogId);
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("orderType", orderBy + "");
        ParameterUtils.putParams("currentPage", currentPage + "");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                currentPage, catalogId, courseName, orderBy);
        // The page number, category, name and sort passed here are the same values signed above.
        Observable<LiveCourseListEntity> observable = model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                currentPage, catalogId, courseName, orderBy);
        addSubscription(observable.subscribe(new Consumer<LiveCourseListEntity>() {
            @Override
            public void accept(LiveCourseListEntity entity) throws Exception {
                // A failed flag or a null entity both end in showDataError with the reply's
                // message.
                if (entity.isSuccess() && entity.getEntity() != null) {
                    // The page number is taken from the reply, not from the currentPage argument;
                    // e.g. a reply with pageNum 1 and no items shows the empty view.
                    if (entity.getEntity().getPageNum() == 1) {
                        //第一页数据是空显示空的界面
                        if (entity.getEntity().getList().isEmpty()) {
                            mView.showEmptyView("没有相应的课程,请稍后再来");
                        } else {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        }
                    } else {
                        //上拉加载没有数据,显示提示并且显示原来的数据
                        if (entity.getEntity().getList().isEmpty()) {
                            // For page 2 or later an empty list means the end was reached: the
                            // message is shown and the content view is restored so the earlier
                            // items stay visible.
                            mView.showDataError("没有更多课程");
                            mView.showContentView();
                        } else {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        }
                    }
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("qqqqqqqqq", "获取直播课程列表异常" + throwable.getMessage());
                // A transport error on any page switches to the retry view instead of showing a
                // message.
                mView.showRetryView();
            }
        }));
    }

    //获取分类列表数据
    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        // The category request carries no fields of its own, so noParams is called in place of
        // putParams before the map is read.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Observable<VocationNewEntity> observable = model.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP));
        addSubscription(observable
                .subscribe(new Consumer<VocationNewEntity>() {
                    @Override
                    public void accept(VocationNewEntity vocationNewEntity) throws Exception {
                        // This entity exposes its flag through getSuccess rather than isSuccess.
                        if (vocationNewEntity.getSuccess()) {
                            mView.showVocationData(vocationNewEntity);
                        } else {
                            mView.showDataError(vocationNewEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "直播列表获取课程列表---分类数据异常:" + throwable.getMessage());
                        // Without a network connection the user gets a message; otherwise the
                        // error is only logged and the content view is shown.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                })
        );
    }
}
