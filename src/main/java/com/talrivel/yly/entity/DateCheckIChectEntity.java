package com.talrivel.yly.entity;

/**
 * The user's check-in state: days in a row and whether today is done.
 */
public class DateCheckIChectEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int continuousDays;
        private boolean signIn;

        public int getContinuousDays() {
            return continuousDays;
        }

        public boolean isSignIn() {
            return signIn;
        }
    }
}
