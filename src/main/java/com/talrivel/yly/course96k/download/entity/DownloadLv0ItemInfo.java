/*
 * Chapter row for the expandable downloaded list. Its own five values are set once in the
 * constructor and are only read after that. Its section rows are kept in the child list of the
 * base class.
 */
package com.talrivel.yly.course96k.download.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chapter row of the downloaded list, holding its section rows.
 */
public class DownloadLv0ItemInfo extends AbstractExpandableItem<DownloadLv1ItemInfo> implements MultiItemEntity {
    private String id;
    private String name;
    private String type;
    private String url;
    private int status;

    public DownloadLv0ItemInfo(String id, String name, String type, String url, int status) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.status = status;
    }

    /**
     * Item type 0 and level 0 mark the top, expandable row. DownloadLv1ItemInfo returns 1, so one
     * adapter can tell the two rows apart.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
