package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the downloading list: a course head or a download.
 */
public class DownloadingSection extends SectionEntity<DownloadingNewEntity> {
    public DownloadingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DownloadingSection(DownloadingNewEntity entity) {
        super(entity);
    }
}
