/*
 * Wraps one page of classes in success, message and entity. entity pairs the list with a pages
 * count. Each class gives its id, its name, a course id, a userNum count, a join flag and a small
 * image.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the classes.
 */
public class ClassAllEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            private int id;
            private String className;
            private int courseId;
            private int userNum;
            /**
             * join is a boolean with the getter isJoin, and it stays false until written.
             */
            private boolean join;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getUserNum() {
                return userNum;
            }

            public boolean isJoin() {
                return join;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            /**
             * The image sits three steps deep: imageMap, then mobileUrlMap, then small. Any step
             * may be null, so read it with a check at each one.
             */
            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                /**
                 * Unlike CourseDetailEntity's image map, this one keeps only small.
                 */
                public static class MobileUrlMapBean {
                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
