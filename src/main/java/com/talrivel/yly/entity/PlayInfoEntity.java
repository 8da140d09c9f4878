package com.talrivel.yly.entity;

/**
 * Whether a chapter may be played (needBuy 0, 1 must buy, 2 expired; play or audition) and the
 * sign that asks for its play code.
 */
public class PlayInfoEntity {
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
        private int needBuy;
        private boolean play;
        private boolean audition;
        private String sign;

        public int getNeedBuy() {
            return needBuy;
        }

        public boolean isPlay() {
            return play;
        }

        public boolean isAudition() {
            return audition;
        }

        public String getSign() {
            return sign;
        }
    }
}
