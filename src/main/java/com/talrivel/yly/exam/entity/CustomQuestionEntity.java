package com.talrivel.yly.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * How a free paper is composed: the compose mode and, per question type, the number of questions.
 */
public class CustomQuestionEntity implements Serializable {
    private ComposeBean compose;
    // The paper's name, minutes, question source and subject, set on the first step and sent on.
    private String name;
    private String time;
    private String source;
    private int subjectId;

    public ComposeBean getCompose() {
        return compose;
    }

    public static class ComposeBean implements Serializable {
        private String value;
        private String number;
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public static class TypeBean implements Serializable {
            private String typeName;
            private int total;
            private String number;

            public String getTypeName() {
                return typeName;
            }

            public int getTotal() {
                return total;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
