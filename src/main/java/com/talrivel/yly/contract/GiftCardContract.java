/*
 * Couples a View typed to GiftCardEntity, whose one callback also takes a GiftCardEntity, with a
 * Presenter holding a paged list method and an activation method taking id, code and codePwd.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.GiftCardEntity;

/**
 * GiftCard 的 View / Presenter 契约
 */
public interface GiftCardContract {

    interface View extends BaseView<GiftCardEntity> {
        void showGiftCardData(GiftCardEntity giftCardEntity);
    }

    interface Presenter {
        void getGiftCardList(String currentPage);
        void activationCard(String id, String code, String codePwd);
    }
}
