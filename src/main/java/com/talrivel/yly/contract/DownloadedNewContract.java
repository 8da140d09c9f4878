/*
 * Declares a View typed to the nested CourseDetailEntity.DirectoryEntity, with no callbacks of its
 * own, and a Presenter taking a courseId and a clientkey.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseDetailEntity;

/**
 * DownloadedNew 的 View / Presenter 契约
 */
public interface DownloadedNewContract {

    interface View extends BaseView<CourseDetailEntity.DirectoryEntity> {
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String clientkey);
    }
}
