/*
 * Read-only page result whose entity holds a page number and a list of live course rows, each with
 * an id, name, price and nested image map.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of live courses.
 */
public class LiveCourseListEntity {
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
        /**
         * pageNum arrives with the page and reads 0 if it is missing.
         */
        private int pageNum;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String courseName;
            /**
             * A double price is inexact for decimals such as 0.1, so round it when showing it.
             */
            private double realPrice;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            /**
             * This ImageMapBean is local to ListBean and is a distinct type from the same-named
             * classes elsewhere. The URL is at getImageMap().getMobileUrlMap().getLarge(), and
             * each step may be null.
             */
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
        }
    }
}
