/*
 * Couples a View typed to LiveCourseDetailCatalogEntity, with no callbacks of its own, with a
 * Presenter taking userId and courseId as ints.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;

/**
 * LiveDetailNewCatalogFrg 的 View / Presenter 契约
 */
public interface LiveDetailNewCatalogFrgContract {

    interface View extends BaseView<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        void getLiveCourseCatalog(int userId, int courseId);
    }
}
