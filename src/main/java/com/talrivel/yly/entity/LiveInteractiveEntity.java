/*
 * Read-only result holding a success flag and a list of rows, each with a string id, a name and an
 * image map. Unlike the sibling results, it has no message field.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * The classes bound to a course.
 */
public class LiveInteractiveEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * id is a String here, not an int, so compare it with equals.
         */
        private String id;
        private String name;
        private ImageMapBean imageMap;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                /**
                 * This image map holds only the small URL, not large.
                 */
                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }
}
