/*
 * Carries one page of papers: entity wraps the list, and each paper gives an id, a name, a price,
 * a member flag and an examBuyStatus with a buy flag, a pay type string and a record id;
 * sealSwitch sits beside them at the top level.
 */
package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * One page of the real exam papers, with their buy state.
 */
public class ExamListEntity {
    private boolean success;
    private String message;
    private int sealSwitch;
    /**
     * Getters only and no initializers, so entity, list and examBuyStatus are null whenever the
     * data omits them.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getSealSwitch() {
        return sealSwitch;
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
            private String examName;
            /**
             * Price is a double and can carry binary rounding, for example 0.1 + 0.2 sums to
             * 0.30000000000000004, so format it before showing or comparing.
             */
            private double price;
            private boolean member;
            private ExamBuyStatusBean examBuyStatus;

            public int getId() {
                return id;
            }

            public String getExamName() {
                return examName;
            }

            public double getPrice() {
                return price;
            }

            public boolean isMember() {
                return member;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public static class ExamBuyStatusBean {
                private boolean buy;
                private String payType;
                /**
                 * recordId is a separate id from the paper's own id.
                 */
                private int recordId;

                public boolean isBuy() {
                    return buy;
                }

                public String getPayType() {
                    return payType;
                }

                public int getRecordId() {
                    return recordId;
                }
            }
        }
    }
}
