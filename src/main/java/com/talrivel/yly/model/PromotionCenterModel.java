/*
 * Loads promotion-center data either as two separate requests or as one combined result.
 * getPopularizeMainData and extension take signing values built by the caller. getPromotionData
 * builds its own sign and timestamp through the shared ParameterUtils state, issues both requests
 * and zips their results into one PromotionDataEntity. Every returned Observable subscribes on the
 * IO scheduler and emits on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.ExtensionEntity;
import com.talrivel.yly.entity.PromotionDataEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class PromotionCenterModel {

    public Observable<PublicEntity> getPopularizeMainData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPopularizeMainData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExtensionEntity> extension(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().extension(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ParameterUtils holds one shared parameter set, so each request's params are reset and then
     * filled right before signing. This keeps each signature limited to the keys put for that
     * request.
     */
    public Observable<PromotionDataEntity> getPromotionData(String userId, final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from the same map, so they match the parameters
        // signed for this call.
        Observable<PublicEntity> personal = RetrofitUtil.getDemoApi().getPopularizeMainData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("userId", userId);
        map = ParameterUtils.getParamsMap();
        // This second map is signed over currentPage and userId, the two values this call sends
        // besides the signing fields.
        Observable<ExtensionEntity> extension = RetrofitUtil.getDemoApi().extension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage);
        // zip pairs the first result of each request. If either request fails, the combined
        // Observable fails and no PromotionDataEntity is built.
        return Observable.zip(personal, extension, (publicEntity, extensionEntity) -> {
                    PromotionDataEntity data = new PromotionDataEntity();
                    data.setPublicEntity(publicEntity);
                    data.setExtensionEntity(extensionEntity);
                    // currentPage is parsed here, so "2" becomes page 2. A non-numeric value makes
                    // parseInt throw inside the zipper, and the stream ends with an error.
                    data.setCurrentPage(Integer.parseInt(currentPage));
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
