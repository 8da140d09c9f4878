/*
 * Read-only page result whose entity wraps a list of free live course rows. Each row carries an
 * id, a name, an opening time, two int states, a booking flag and three further strings (roomId,
 * studentCode, liveAccount).
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the free live courses: playStatus, whether the user booked it and its replay state.
 */
public class FreeLiveEntity {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String courseName;
            /**
             * openTime is kept as a String, so compare or sort it only after parsing.
             */
            private String openTime;
            /**
             * playStatus and replay are raw ints with no constants here, and a missing value reads
             * as 0, the same as an explicit 0.
             */
            private int playStatus;
            private int replay;
            private boolean reservation;
            /**
             * roomId, studentCode and liveAccount stay null when absent, so check them before use.
             */
            private String roomId;
            private String studentCode;
            private String liveAccount;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getOpenTime() {
                return openTime;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public int getReplay() {
                return replay;
            }

            public boolean isReservation() {
                return reservation;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public String getLiveAccount() {
                return liveAccount;
            }
        }
    }
}
