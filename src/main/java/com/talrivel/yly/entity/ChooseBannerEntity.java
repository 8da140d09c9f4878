/*
 * A list of banners, each with an image, a redirectType code, a pageUrl and a courseId. The code
 * decides which of pageUrl and courseId applies.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The home page banners: redirectType 1 and 3 open pageUrl, 2, 4, 5 and 6 open the course.
 */
public class ChooseBannerEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private ImageMapBean imageMap;
        /**
         * A plain int, so a code outside the listed values is still accepted here.
         */
        private int redirectType;
        private String pageUrl;
        private int courseId;

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        /**
         * Keeps only the image's url. imageMap is null unless written, so check it before reading
         * the url.
         */
        public static class ImageMapBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
