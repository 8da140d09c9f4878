/*
 * Carries everything a chapter needs to play. The top level holds success, message, the player
 * link and the live account, plus courseName, the only field with a setter, which a caller can
 * fill in after the answer arrives. entity gives the chapter id and name, its material type key,
 * live play state, replay value, backCode and study count. material carries the play url and type,
 * live room id, student code, creation time and article text. Material fields the answer omits are
 * null.
 */
package com.talrivel.yly.entity;

/**
 * What a chapter plays: its material (play url and type, live room, article) and play state, with
 * the replay player link and the live account.
 */
public class PlayCodeInfoEntity {
    private boolean success;
    private String message;
    private String player;
    private String liveAccount;
    private String courseName;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayer() {
        return player;
    }

    public String getLiveAccount() {
        return liveAccount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String catalogName;
        private String materialTypeKey;
        private int livePlayState;
        /**
         * livePlayState and replay are ints, not booleans, so they can carry more than two states,
         * and each reads 0 if omitted.
         */
        private int replay;
        private String backCode;
        private int studyNum;
        private MaterialBean material;

        public int getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public static class MaterialBean {
            private String playUrl;
            private String playType;
            private String roomId;
            private String studentCode;
            private String createTime;
            private String articleContext;

            public String getPlayUrl() {
                return playUrl;
            }

            public String getPlayType() {
                return playType;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getArticleContext() {
                return articleContext;
            }
        }
    }
}
