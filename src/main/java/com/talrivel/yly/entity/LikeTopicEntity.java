package com.talrivel.yly.entity;

/**
 * The answer to liking a topic: whether it is now liked.
 */
public class LikeTopicEntity {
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
        private boolean likeFlag;

        public boolean isLikeFlag() {
            return likeFlag;
        }
    }
}
