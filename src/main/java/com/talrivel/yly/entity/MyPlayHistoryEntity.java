/*
 * Carries one page of play records. Each ListBean joins several parts: the bought course (id,
 * name, type key and an image address nested as imageMap.mobileUrlMap.large), the chapter played,
 * a durationMap with the fields H, M and S, and the chapter exam's pass flag, practice id and
 * score. All types are read through getters only. Each nested object is null when the answer
 * leaves it out, so a chain such as getBuyCourse().getImageMap().getMobileUrlMap().getLarge() must
 * check each step.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the user's play records: course, chapter, position and the chapter exam's result.
 */
public class MyPlayHistoryEntity {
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
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private BuyCourseBean buyCourse;
            private CourseCatalogBean courseCatalog;
            /**
             * durationMap keeps H, M and S as Strings, so any arithmetic on them needs parsing
             * first, and a missing one is null rather than 0.
             */
            private DurationMapBean durationMap;
            /**
             * pass is a primitive boolean, so if the answer omits it, it reads false and cannot be
             * told apart from a failed result. practiceId, a String, stays null when omitted.
             */
            private boolean pass;
            private String practiceId;
            private String updateTime;
            /**
             * scorePercent is a String, so it keeps the text as sent and needs parsing before any
             * numeric comparison.
             */
            private String scorePercent;

            public BuyCourseBean getBuyCourse() {
                return buyCourse;
            }

            public CourseCatalogBean getCourseCatalog() {
                return courseCatalog;
            }

            public DurationMapBean getDurationMap() {
                return durationMap;
            }

            public boolean isPass() {
                return pass;
            }

            public String getPracticeId() {
                return practiceId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getScorePercent() {
                return scorePercent;
            }

            public static class BuyCourseBean {
                private int id;
                private String courseName;
                private String courseTypeKey;
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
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
                        private String large;

                        public String getLarge() {
                            return large;
                        }
                    }
                }
            }

            public static class CourseCatalogBean {
                private int id;
                private String catalogName;

                public int getId() {
                    return id;
                }

                public String getCatalogName() {
                    return catalogName;
                }
            }

            public static class DurationMapBean {
                private String H;
                private String M;
                private String S;

                public String getH() {
                    return H;
                }

                public String getM() {
                    return M;
                }

                public String getS() {
                    return S;
                }
            }
        }
    }
}
