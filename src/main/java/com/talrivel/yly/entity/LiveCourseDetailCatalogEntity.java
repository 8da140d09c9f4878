/*
 * Read-only two-level catalog: the result holds a list of chapter rows, each an expandable item
 * that can hold lesson rows. In the multi-type list, chapters report item type 0 and lessons
 * report type 1. Both levels carry the same time strings, play and replay ints, and a shared
 * MaterialBean.
 */
package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A live course's chapters (type 0) with their lessons (type 1): times, play state, replay and
 * teacher.
 */
public class LiveCourseDetailCatalogEntity {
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

    /**
     * Shared by chapter and lesson rows. teacherId reads 0 and teacherQuestion reads false when
     * the object is present but those fields are absent, and the whole object may be null.
     */
    public static class MaterialBean {
        private int teacherId;
        private boolean teacherQuestion;

        public int getTeacherId() {
            return teacherId;
        }

        public boolean isTeacherQuestion() {
            return teacherQuestion;
        }
    }

    /**
     * Inherits its child list and expanded flag from AbstractExpandableItem.
     * childCourseCatalogList below is a separate plain field, and nothing in this class copies one
     * into the other.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private int id;
        private int courseId;
        private String catalogName;
        private String lessonStartTime;
        private String lessonEndTime;
        private int livePlayState;
        private int replay;
        private MaterialBean material;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        @Override
        public int getItemType() {
            // Item type 0 marks a chapter row. It must stay distinct from the lesson's 1 so that
            // the two kinds get separate layouts.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 places chapters at the top of the expandable tree.
            return 0;
        }

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        /**
         * Implements only MultiItemEntity, not an expandable item, so a lesson has no children and
         * no level of its own.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int id;
            private int courseId;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            /**
             * sort appears only on lesson rows; chapter rows have no such field.
             */
            private int sort;
            private MaterialBean material;

            @Override
            public int getItemType() {
                return 1;
            }

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public int getSort() {
                return sort;
            }

            public MaterialBean getMaterial() {
                return material;
            }
        }
    }
}
