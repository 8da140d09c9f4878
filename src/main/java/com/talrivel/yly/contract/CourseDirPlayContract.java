/*
 * Ties a View typed to CourseDetailEntity to a Presenter of five void requests for a course
 * directory, play codes and play checks. Each of the View's five callbacks takes one entity: a
 * nested DirectoryEntity, a PlayCodeInfoEntity, a PlayUrlWuaiEntity, or a PlayInfoEntity, which
 * two of the callbacks share.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PlayInfoEntity;
import com.talrivel.yly.entity.PlayUrlWuaiEntity;

/**
 * CourseDirPlay 的 View / Presenter 契约
 */
public interface CourseDirPlayContract {

    interface View extends BaseView<CourseDetailEntity> {
        void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity);
        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
        void getWuaiVideoSuccess(PlayUrlWuaiEntity playUrlWuaiEntity);
        void checkPlaySuccess(PlayInfoEntity playInfoEntity);
        void checkPlayPackageSuccess(PlayInfoEntity playInfoEntity);
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String webType);
        void getVideoPlayCode(String palySign);
        void getVideoByWuai(String videoId);
        /**
         * checkPlay and checkPlayPackage take the same four Strings in the same order; only the
         * second is named differently, courseCatalogId here and toCatalogId below.
         */
        void checkPlay(String courseId, String courseCatalogId, String buyCourseId, String prevCatalogId);
        void checkPlayPackage(String courseId, String toCatalogId, String buyCourseId, String prevCatalogId);
    }
}
