/*
 * Course row of the expandable downloading list. It inherits its child list of
 * SubDownloadingEntity from AbstractExpandableItem and holds only a course name, which can be set
 * but not read back here.
 */
package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course row of the downloading list (type 0) with its downloads.
 */
public class DownloadingEntity extends AbstractExpandableItem<SubDownloadingEntity> implements MultiItemEntity {
    private String courseName;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
