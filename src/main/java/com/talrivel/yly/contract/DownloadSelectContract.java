/*
 * Ties a View typed to PublicEntity, with one callback taking a PlayCodeInfoEntity, to a
 * one-method Presenter that takes a course id, a catalog id, a uuid and a catalogIds string.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PublicEntity;

/**
 * DownloadSelect 的 View / Presenter 契约
 */
public interface DownloadSelectContract {

    interface View extends BaseView<PublicEntity> {
        void onCodeSuccess(PlayCodeInfoEntity entity);
    }

    interface Presenter {
        void getResDownloadCode(String courseId, String catalogId, String uuid, String catalogIds);
    }
}
