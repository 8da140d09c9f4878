/*
 * Describes one downloaded section row for a multi-type list: getItemType returns 1, which sets it
 * apart from DownloadedParentEntity's 0, and DownloadedParentEntity holds these rows as its
 * expandable children. All fields are set through setters, including the row's place in the tree
 * through parent and child indexes and the per-row flags showDel, del and click.
 */
package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A downloaded section row (type 1).
 */
public class DownloadedChildEntity implements MultiItemEntity {
    /**
     * parentCatalogIndex and catalogIndex are separate from parentIndex and childIndex below; all
     * four are plain ints defaulting to 0, so an unset index reads the same as the first position.
     */
    private int parentCatalogIndex;
    private int catalogIndex;
    private boolean catalog;
    /**
     * Stays null until setDownloadId is called.
     */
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
    private String parentName;
    private int parentIndex;
    private int childIndex;
    /**
     * Three independent booleans, all false until set: showDel, del and click each hold their own
     * state, and nothing here keeps them consistent with each other.
     */
    private boolean showDel;
    private boolean del;
    private boolean click;

    /**
     * The multi-item adapter of the chad adapter library reads this value to pick the row layout;
     * it must stay different from the parent row's 0, or both kinds of row would share one layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getParentCatalogIndex() {
        return parentCatalogIndex;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public boolean isCatalog() {
        return catalog;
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

    public String getImageUrl() {
        return imageUrl;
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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
