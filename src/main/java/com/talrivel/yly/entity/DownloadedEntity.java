/*
 * Groups the downloads of one course with its picture, name, id, list position and a count, all
 * set once in the constructor; only the count can change later.
 */
package com.talrivel.yly.entity;

import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import java.util.List;

/**
 * A course with downloaded chapters: its picture, name, id, place and the downloads.
 */
public class DownloadedEntity {
    private String imgUrl;
    private String courseName;
    private int courseId;
    private int courseIndex;
    private int hasDownloadNum;
    private List<OwnDownloadInfo> ownDownloadInfoList;

    /**
     * The list is kept as the very reference passed in, not copied, so later changes to it by the
     * caller show up through getOwnDownloadInfoList.
     */
    public DownloadedEntity(String imgUrl, String courseName, int courseId, int courseIndex, int hasDownloadNum, List<OwnDownloadInfo> ownDownloadInfoList) {
        this.imgUrl = imgUrl;
        this.courseName = courseName;
        this.courseId = courseId;
        this.courseIndex = courseIndex;
        this.hasDownloadNum = hasDownloadNum;
        this.ownDownloadInfoList = ownDownloadInfoList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public int getHasDownloadNum() {
        return hasDownloadNum;
    }

    /**
     * hasDownloadNum is set on its own and is not derived from the size of the download list.
     */
    public void setHasDownloadNum(int hasDownloadNum) {
        this.hasDownloadNum = hasDownloadNum;
    }

    public List<OwnDownloadInfo> getOwnDownloadInfoList() {
        return ownDownloadInfoList;
    }
}
