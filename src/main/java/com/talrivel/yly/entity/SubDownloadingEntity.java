/*
 * Describes one in-progress download row for a recycler adapter built on the
 * BaseRecyclerViewAdapterHelper library. The class implements MultiItemEntity, and getItemType
 * returns a fixed 1, so the adapter draws every instance with the layout registered for type 1.
 * Callers fill the fields through setters only; no getters appear here.
 */
package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A download in progress under its course row (type 1).
 */
public class SubDownloadingEntity implements MultiItemEntity {
    /**
     * Position of the parent catalog, paired with catalogIndex to place this row under its course
     * entry.
     */
    private int parentCatalogIndex;
    private int catalogIndex;
    /**
     * Marks whether this row stands for a catalog rather than a single file.
     */
    private boolean catalog;
    private String downloadId;
    private String url;
    private String catalogName;
    private int courseNum;
    private boolean video;
    private String imageUrl;
    private int status;
    private String type;
    private int courseId;
    private String courseTitle;
    /**
     * Long rather than int, so byte-sized values above 2147483647 (about 2 GB) still fit; progress
     * uses the same range.
     */
    private long size;
    private long progress;

    /**
     * Returns a constant, so changing it moves every download row to another registered layout;
     * the value must match a type the adapter has registered.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public void setCatalog(boolean catalog) {
        this.catalog = catalog;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setSize(long size) {
        this.size = size;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
