/*
 * Joins three parts for one screen: a PublicEntity, an ExtensionEntity and the page number. Every
 * field has a setter, so the caller fills the holder step by step. Until set, each object field is
 * null and currentPage is 0.
 */
package com.talrivel.yly.entity;

/**
 * The promotion centre page: the promoter's data, the courses and the page asked for.
 */
public class PromotionDataEntity {
    private PublicEntity publicEntity;
    private ExtensionEntity extensionEntity;
    private int currentPage;

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public void setPublicEntity(PublicEntity publicEntity) {
        this.publicEntity = publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }

    public void setExtensionEntity(ExtensionEntity extensionEntity) {
        this.extensionEntity = extensionEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
