/*
 * Couples a View typed to PromotionDataEntity with a three-method Presenter whose methods take
 * only Strings. The View adds one callback for PublicEntity and one for ExtensionEntity. extension
 * takes both a userId and a currentPage, while getPromotionCenterData takes a page alone.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ExtensionEntity;
import com.talrivel.yly.entity.PromotionDataEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * PromotionCenter 的 View / Presenter 契约
 */
public interface PromotionCenterContract {

    interface View extends BaseView<PromotionDataEntity> {
        void setPopularizeMainData(PublicEntity publicEntity);
        void setExtension(ExtensionEntity extensionEntity);
    }

    interface Presenter {
        void getPromotionCenterData(String currentPage);
        void getPopularizeMainData(String userId);
        void extension(String userId, String currentPage);
    }
}
