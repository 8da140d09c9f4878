/*
 * Read-only article result with shareUrl at the top level beside the entity. The entity holds the
 * title, counts, summary, body, an image map and a list of recommended rows. Reaching the body or
 * the image means stepping through several nested objects, and any of them can be null.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * An article with its text and the recommended articles, and its share link.
 */
public class InformationListEntity {
    private boolean success;
    private String message;
    private String shareUrl;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String title;
        /**
         * clickNum is an int and reads 0 when absent.
         */
        private int clickNum;
        private String createTime;
        private String briefIntroduction;
        /**
         * The body text sits one level down: read it as getArticleContext().getContext(), checking
         * the wrapper for null first.
         */
        private ArticleContextBean articleContext;
        /**
         * The image URL is three levels deep, at getImageMap().getMobileUrlMap().getLarge(), and
         * each step needs a null check.
         */
        private ImageMapBean imageMap;
        /**
         * Recommended rows hold only id, title and createTime. The list is null when absent, so
         * check it before iterating.
         */
        private List<RecommendListBean> recommendList;

        public String getTitle() {
            return title;
        }

        public int getClickNum() {
            return clickNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public ArticleContextBean getArticleContext() {
            return articleContext;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class ArticleContextBean {
            private String context;

            public String getContext() {
                return context;
            }
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }

        public static class RecommendListBean {
            private int id;
            private String title;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
