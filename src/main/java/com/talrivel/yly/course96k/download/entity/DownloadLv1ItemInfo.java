/*
 * Section row under a DownloadLv0ItemInfo. The constructor fixes its four values, and it has no
 * level because it doesn't expand.
 */
package com.talrivel.yly.course96k.download.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section row of the downloaded list.
 */
public class DownloadLv1ItemInfo implements MultiItemEntity {
    private String id;
    private String name;
    private String type;
    private String url;

    public DownloadLv1ItemInfo(String id, String name, String type, String url) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
    }

    /**
     * Type 1 differs from the chapter row's 0, which lets one adapter pick the section layout.
     */
    @Override
    public int getItemType() {
        return 1;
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
}
