/*
 * Groups the course answers as static types nested in one outer class, which has no fields of its
 * own. DetailEntity serves the course page, DirectoryEntity and DirectoryNewCatalogEntity serve
 * the chapter directory, and FeedBackEntity serves feedback. ImageMapBean sits at the top so both
 * the course and its teachers reuse it. The directory types form a tree of courses, package
 * courses, chapters and sections. Chapters and sections also serve as rows of an expandable list,
 * and every type in that tree is Serializable, so the tree can be serialized as a whole.
 */
package com.talrivel.yly.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A course: its detail (with buy state, teachers and package courses), its directory of chapters
 * and materials, and its question feedback.
 */
public class CourseDetailEntity {
    /**
     * Shared by DetailEntity's course and by TeacherListBeanX, so a change to its fields affects
     * both. It isn't Serializable and isn't used in the directory tree.
     */
    public static class ImageMapBean {
        private MobileUrlMapBean mobileUrlMap;

        public MobileUrlMapBean getMobileUrlMap() {
            return mobileUrlMap;
        }

        /**
         * Holds two sizes of the same image as text, small and large. Either is null if not
         * written.
         */
        public static class MobileUrlMapBean {
            private String small;
            private String large;

            public String getSmall() {
                return small;
            }

            public String getLarge() {
                return large;
            }
        }
    }

    /**
     * Course page answer. Besides success, message and the course itself, it carries page-level
     * values next to entity rather than inside it: a share URL, a consultation URL, sealSwitch and
     * a list of activities.
     */
    public static class DetailEntity {
        private boolean success;
        private String message;
        private EntityBean entity;
        private String shareUrl;
        private String consultationUrl;
        /**
         * Stays 0 until written, so a missing value reads the same as 0.
         */
        private int sealSwitch;
        private List<CourseInfoActivityBean> courseInfoActivity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getConsultationUrl() {
            return consultationUrl;
        }

        public int getSealSwitch() {
            return sealSwitch;
        }

        public List<CourseInfoActivityBean> getCourseInfoActivity() {
            return courseInfoActivity;
        }

        /**
         * The course itself. packageX and packageCourseList are separate fields, so this class
         * doesn't keep a course's package flag in step with its list of package courses.
         */
        public static class EntityBean {
            private String courseName;
            private int status;
            private String details;
            private ImageMapBean imageMap;
            private CourseBuyStatusBean courseBuyStatus;
            private int memberCourse;
            /**
             * A double, so prices summed across package courses can carry binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double settlementPrice;
            private boolean packageX;
            private String courseTypeKey;
            /**
             * Each course is wrapped in a PackageCourseListBeanX, so reading a name goes through
             * getCourse() first, and either level may be null.
             */
            private List<PackageCourseListBeanX> packageCourseList;
            private List<TeacherListBeanX> teacherList;
            /**
             * initBuyNum here and buyCount inside courseProfile are separate fields, and nothing
             * in this class combines them.
             */
            private int courseNum;
            private int useNum;
            private String courseService;
            private CourseProfileBean courseProfile;
            private int initBuyNum;

            public String getCourseName() {
                return courseName;
            }

            public int getStatus() {
                return status;
            }

            public String getDetails() {
                return details;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseBuyStatusBean getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public double getSettlementPrice() {
                return settlementPrice;
            }

            public boolean isPackageX() {
                return packageX;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public List<PackageCourseListBeanX> getPackageCourseList() {
                return packageCourseList;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getUseNum() {
                return useNum;
            }

            public String getCourseService() {
                return courseService;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            /**
             * Buy state as four independent flags plus an optional record. Nothing here stops buy
             * and free from both being true, so readers must choose an order in which to check
             * them.
             */
            public static class CourseBuyStatusBean {
                private boolean buy;
                private boolean free;
                private boolean member;
                private boolean memberBut;
                private RecordBean record;

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFree() {
                    return free;
                }

                public boolean isMember() {
                    return member;
                }

                public boolean isMemberBut() {
                    return memberBut;
                }

                public RecordBean getRecord() {
                    return record;
                }

                /**
                 * Holds the record's own id, an order number kept as text, and an int status.
                 * record is null unless written.
                 */
                public static class RecordBean {
                    private int id;
                    private String orderNo;
                    private int status;

                    public int getId() {
                        return id;
                    }

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public int getStatus() {
                        return status;
                    }
                }
            }

            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }

            /**
             * Each entry carries a price for its package course, which the directory's CourseBean
             * lacks.
             */
            public static class PackageCourseListBeanX {
                private CourseBeanXX course;

                public CourseBeanXX getCourse() {
                    return course;
                }

                /**
                 * Each package course gives its id, its name and its own settlementPrice, separate
                 * from the parent course's price.
                 */
                public static class CourseBeanXX {
                    private int id;
                    private String courseName;
                    private double settlementPrice;

                    public int getId() {
                        return id;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public double getSettlementPrice() {
                        return settlementPrice;
                    }
                }
            }

            /**
             * isQuestion is an int, while the directory's MaterialBean keeps teacherQuestion as a
             * boolean, so the two aren't interchangeable.
             */
            public static class TeacherListBeanX {
                private int id;
                private String teacherName;
                private int isQuestion;
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public int getIsQuestion() {
                    return isQuestion;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }
            }
        }

        /**
         * The only nested bean on the course page with a setter, so activity names can be replaced
         * after the object is built.
         */
        public static class CourseInfoActivityBean {
            private String activityName;

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }
        }
    }

    /**
     * Directory answer: a list of entries, each holding a course tree. Unlike the other answers it
     * has setters, so it can be built or edited in code. It is Serializable, along with every type
     * it reaches.
     */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        /**
         * Any List stored here must itself be serializable, such as ArrayList, or serializing the
         * entity throws NotSerializableException.
         */
        private List<EntityBean> entity;

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<EntityBean> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityBean> entity) {
            this.entity = entity;
        }

        public static class EntityBean implements Serializable {
            private int id;
            private CourseBean course;

            public void setId(int id) {
                this.id = id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * Recursive: course points to another CourseBean and packageCourseList holds more of
             * them, so one type serves a course, its wrapped course and its package courses. Code
             * that recurses through course or packageCourseList must stop at null, and the depth
             * follows the data.
             */
            public static class CourseBean implements Serializable {
                private int id;
                private String courseName;
                private CourseBean course;
                /**
                 * Text, like DetailEntity's courseTypeKey, so compare it with equals, not ==.
                 */
                private String courseTypeKey;
                private List<CourseBean> packageCourseList;
                /**
                 * catalogList has a setter, so the chapter list can be replaced after the object
                 * is built. For example, it can take the list from DirectoryNewCatalogEntity,
                 * which uses the same CatalogListBean type.
                 */
                private List<CatalogListBean> catalogList;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public List<CourseBean> getPackageCourseList() {
                    return packageCourseList;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                public void setCatalogList(List<CatalogListBean> catalogList) {
                    this.catalogList = catalogList;
                }

                /**
                 * A chapter, and also the top row of an expandable list: type 0 and level 0, with
                 * sections as children. The adapter base class keeps its own child list, separate
                 * from subCatalogList, so sections show under a chapter only once they are added
                 * there.
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean> implements MultiItemEntity, Serializable {
                    private int id;
                    private String catalogName;
                    private int catalogIndex;
                    private int materialId;
                    /**
                     * questionIds is a single string, the same type CheckExamEvent carries under
                     * that name.
                     */
                    private String materialTypeKey;
                    private String questionIds;
                    /**
                     * Null unless written, so check it before reading teacherId.
                     */
                    private MaterialBean material;
                    private List<SubCatalogListBean> subCatalogList;

                    @Override
                    public int getItemType() {
                        return 0;
                    }

                    @Override
                    public int getLevel() {
                        return 0;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    /**
                     * catalogIndex has a setter, so the position can be renumbered after the list
                     * is built. The chapter's other fields are read-only.
                     */
                    public void setCatalogIndex(int catalogIndex) {
                        this.catalogIndex = catalogIndex;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialTypeKey() {
                        return materialTypeKey;
                    }

                    public String getQuestionIds() {
                        return questionIds;
                    }

                    public MaterialBean getMaterial() {
                        return material;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    /**
                     * A section: type 1 to the adapter. It implements only MultiItemEntity, not an
                     * expandable base, so it has no level and no children. parentCatalogIndex and
                     * parentName are plain copies kept on the section, and nothing ties them to
                     * the chapter object that holds it. Whoever changes the chapter must update
                     * them too.
                     */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                        private int id;
                        private String catalogName;
                        private int catalogIndex;
                        private int parentCatalogIndex;
                        private String parentName;
                        private int materialId;
                        private String materialTypeKey;
                        private String questionIds;
                        private MaterialBean material;

                        @Override
                        public int getItemType() {
                            return 1;
                        }

                        public int getId() {
                            return id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        /**
                         * These three setters cover the section's only writable fields; every
                         * other field is read-only.
                         */
                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public void setParentCatalogIndex(int parentCatalogIndex) {
                            this.parentCatalogIndex = parentCatalogIndex;
                        }

                        public String getParentName() {
                            return parentName;
                        }

                        public void setParentName(String parentName) {
                            this.parentName = parentName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public MaterialBean getMaterial() {
                            return material;
                        }
                    }
                }

                /**
                 * Shared by chapters and sections. teacherQuestion is a boolean and teacherId an
                 * int, and teacherId is 0 until written.
                 */
                public static class MaterialBean implements Serializable {
                    private int teacherId;
                    private boolean teacherQuestion;

                    public int getTeacherId() {
                        return teacherId;
                    }

                    public boolean isTeacherQuestion() {
                        return teacherQuestion;
                    }
                }
            }
        }
    }

    /**
     * Chapter-only answer. Its list reuses CatalogListBean directly, so its rows can go into the
     * same expandable list as rows from DirectoryEntity. Unlike DirectoryEntity it isn't
     * Serializable itself, though its items are.
     */
    public static class DirectoryNewCatalogEntity {
        private boolean success;
        private String message;
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() {
            return entity;
        }
    }

    /**
     * Feedback page, with only success and entity and no message field. entity gives a size count
     * and the list of entries.
     */
    public static class FeedBackEntity {
        private boolean success;
        private EntityBean entity;

        public boolean isSuccess() {
            return success;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            /**
             * size and the list's length are separate values, and nothing here keeps them equal,
             * so use list.size() for indexing.
             */
            private int size;
            private List<ListBean> list;

            public int getSize() {
                return size;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String content;
                private String createTime;
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public UserBean getUser() {
                    return user;
                }

                /**
                 * Another nickname-and-avatar type, separate from AllCommentEntity's UserBean of
                 * the same shape, so neither can be assigned to the other.
                 */
                public static class UserBean {
                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
                }
            }
        }
    }
}
