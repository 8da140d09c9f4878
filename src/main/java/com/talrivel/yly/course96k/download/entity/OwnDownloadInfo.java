/*
 * Mutable record of one downloaded chapter file: the user it belongs to, its source, how far it
 * got, and the course and chapter it belongs to. It has only the implicit no-argument constructor,
 * so every field starts at null, 0 or false. Fields are filled through setters, which store values
 * as given with no checks.
 */
package com.talrivel.yly.course96k.download.entity;

/**
 * A download of a chapter's audio or video, kept in the local greenDAO table (status 4 = done).
 */
public class OwnDownloadInfo {
    /**
     * Boxed so it can hold null, which is the state of a record whose key hasn't been assigned
     * yet.
     */
    private Long id;
    private String userId;
    /**
     * A string key, separate from the numeric id. DownloadMessage also names downloads with a
     * string field called downloadId.
     */
    private String downloadId;
    private String url;
    private String type;
    /**
     * The setter accepts any int, and nothing here limits the value to known states.
     */
    private int status;
    /**
     * size and progress are long, so counts above Integer.MAX_VALUE (2,147,483,647) fit. Any ratio
     * of progress to size must guard against size still being 0, its default.
     */
    private long size;
    private long progress;
    /**
     * Each boolean pairs getIsX with setIsX, so the field name appears in both accessor names.
     */
    private boolean isCheck;
    private boolean isVideo;
    private boolean isCatalog;
    private int courseId;
    private int courseIndex;
    private String courseName;
    private String courseTitle;
    /**
     * courseNum and courseDoneNum are plain counts. Nothing here ties courseDoneNum to courseNum
     * or stops it from exceeding it.
     */
    private int courseNum;
    private int courseDoneNum;
    private String imageUrl;
    /**
     * catalogName, catalogIndex, parentCatalogIndex and parentName have the same names as the
     * section fields of CourseDetailEntity's SubCatalogListBean, so a section's place can be
     * copied field for field.
     */
    private String catalogName;
    private int catalogIndex;
    private int parentCatalogIndex;
    private String parentName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean getIsCatalog() {
        return isCatalog;
    }

    public void setIsCatalog(boolean isCatalog) {
        this.isCatalog = isCatalog;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseDoneNum() {
        return courseDoneNum;
    }

    public void setCourseDoneNum(int courseDoneNum) {
        this.courseDoneNum = courseDoneNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public int getParentCatalogIndex() {
        return parentCatalogIndex;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
