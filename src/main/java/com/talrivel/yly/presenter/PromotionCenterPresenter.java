/*
 * Loads promotion-center data: a combined reply of promoted items plus public data, a main summary
 * for a given user, and a paged list of promoted items. Paged replies are sorted into content,
 * empty, end-of-list and error states by page number and item count. Two of the three requests are
 * signed here with the static ParameterUtils set and the timestamp taken from the signed map;
 * getPromotionCenterData passes only the user id and page to the model.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PromotionCenterContract;
import com.talrivel.yly.entity.ExtensionEntity;
import com.talrivel.yly.entity.PromotionDataEntity;
import com.talrivel.yly.model.PromotionCenterModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

/**
 * 推广中心presenter
 */
public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {

    private Context mContext;
    private PromotionCenterModel promotionCenterModel;
    private boolean isLoadMore;

    public PromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        this.promotionCenterModel = new PromotionCenterModel();
    }

    @Override
    public void getPromotionCenterData(String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // No sign or timestamp is built here; the reply bundles an ExtensionEntity and a
        // PublicEntity, and both are read below.
        addSubscription(promotionCenterModel.getPromotionData(userId, currentPage)
                .subscribe(new Consumer<PromotionDataEntity>() {
                    @Override
                    public void accept(PromotionDataEntity promotionDataEntity) throws Exception {
                        boolean dataSuccess = isDataSuccess(promotionDataEntity);
                        // This int page comes from the reply and shadows the currentPage argument.
                        int currentPage = promotionDataEntity.getCurrentPage();
                        // Stays 0 when the inner entity or its list is absent;
                        // getExtensionEntity() itself must not be null, since isDataSuccess
                        // already reads it.
                        int listSize = 0;
                        if (promotionDataEntity.getExtensionEntity().getEntity() != null) {
                            List<ExtensionEntity.Entity.EntityBean> list = promotionDataEntity.getExtensionEntity().getEntity().getList();
                            if (list != null) {
                                listSize = list.size();
                            }
                        }
                        // Cases in order: both parts succeed with items, so they are shown; both
                        // succeed with no items on a later page, e.g. page 3 with 0 items, so data
                        // is passed and applyResult is called; both succeed with no items on page
                        // 1, so the empty view is shown; the public part failed, so data and its
                        // message are shown; otherwise only the extension part failed and its
                        // message is shown.
                        if (dataSuccess && listSize != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(promotionDataEntity);
                        } else if (dataSuccess && currentPage != 1) {
                            mView.showDataSuccess(promotionDataEntity);
                            mView.applyResult();
                        } else if (dataSuccess) {
                            mView.showDataSuccess(promotionDataEntity);
                            mView.showEmptyView("没有相应的推广课程,请稍后再来");
                        } else if (!promotionDataEntity.getPublicEntity().isSuccess()){
                            mView.showDataSuccess(promotionDataEntity);
                            mView.showDataError(promotionDataEntity.getPublicEntity().getMessage());
                        }else if (!promotionDataEntity.getExtensionEntity().isSuccess()){
                            mView.showDataError(promotionDataEntity.getExtensionEntity().getMessage());
                        }
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        mView.showDataError("获取推广中心数据异常,请稍后重试");
                        Log.e( "zqerror", "获取推广中心数据异常:"+throwable.getMessage());
                    }
                }));
    }

    /**
     * Uses the userId passed by the caller rather than the stored one; on success the entity goes
     * to setPopularizeMainData, and no content or loading view call is made either way.
     */
    @Override
    public void getPopularizeMainData(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(promotionCenterModel.getPopularizeMainData(Address.AUTHORIZATION_CODE, sign, timeStamp, userId)
                .subscribe(popularizeMainEntity -> {
                    if (popularizeMainEntity.isSuccess()) {
                        mView.setPopularizeMainData(popularizeMainEntity);
                    } else {
                        mView.showDataError(popularizeMainEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("获取推广中心数据异常,请稍后重试");
                    Log.e( "zqerror", "获取推广中心数据异常:"+throwable.getMessage());
                }));
    }

    /**
     * Signs currentPage and userId and sends the same two values. getEntity().getList() is read
     * without null checks, so a successful reply must carry a list.
     */
    @Override
    public void extension(String userId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(promotionCenterModel.extension(Address.AUTHORIZATION_CODE, sign, timeStamp, userId, currentPage)
                .subscribe(new Consumer<ExtensionEntity>() {
                    @Override
                    public void accept(ExtensionEntity extensionEntity) throws Exception {
                        if (extensionEntity.isSuccess()) {
                            if (extensionEntity.getEntity().getList().size() > 0) {
                                mView.showContentView();
                                mView.setExtension(extensionEntity);
                            } else {
                                // The page test is a string compare with "1", so "01" counts as a
                                // later page; an empty first page shows the empty view, an empty
                                // later page restores content, and both then call applyResult.
                                // currentPage must be non-null here.
                                if (currentPage.equals("1")) {
                                    mView.showEmptyView("没有相应的推广课程,请稍后再来");
                                } else {
                                    mView.showContentView();
                                }
                                mView.applyResult();
                            }

                        } else {
                            // A failed result shows content, then the retry view, then the
                            // message.
                            mView.showContentView();
                            mView.showRetryView();
                            mView.showDataError(extensionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        mView.showDataError("获取推广中心数据异常,请稍后重试");
                        Log.e( "zqerror", "获取推广中心数据异常:"+throwable.getMessage());
                    }
                }));
    }

    /**
     * True only when both the extension part and the public part report success.
     */
    private boolean isDataSuccess(PromotionDataEntity promotionDataEntity) {
        return promotionDataEntity.getExtensionEntity().isSuccess() && promotionDataEntity.getPublicEntity().isSuccess();
    }
}
