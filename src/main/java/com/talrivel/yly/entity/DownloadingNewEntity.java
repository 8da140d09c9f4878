/*
 * Mutable holder for one download's state, filled through setters and wrapped by
 * DownloadingSection as the item of a list row. Every field has a setter, but only nine have
 * getters, so the index, course, image and type fields can be written yet not read back through
 * this class. Until they are set, strings are null, numbers are 0 and flags are false.
 */
package com.talrivel.yly.entity;

/**
 * A download in progress, an item of the downloading list's course sections.
 */
public class DownloadingNewEntity {
    private int parentCatalogIndex;
    private int catalogIndex;
    private boolean catalog;
    /**
     * downloadId is a String, so compare it with equals, not ==; it stays null until setDownloadId
     * is called.
     */
    private String downloadId;
    private String url;
    private String catalogName;
    private int courseNum;
    private boolean video;
    private String imageUrl;
    /**
     * status is a plain int with no named constants here. 0 is also its value before setStatus
     * runs, so a new object cannot be told apart from one explicitly set to 0.
     */
    private int status;
    private String type;
    private int courseId;
    private String courseTitle;
    /**
     * size and progress are long, so values above Integer.MAX_VALUE (2147483647) fit; any ratio of
     * the two must guard against size 0.
     */
    private long size;
    private long progress;
    private boolean showDel;
    private boolean check;

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public void setCatalog(boolean catalog) {
        this.catalog = catalog;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
