/*
 * Holds an answer card as loaded: entity wraps a list of groups, each a template name with its
 * cards, and each card gives a question's ordinal index, whether it is answered and a score state.
 */
package com.talrivel.yly.exam.entity;

import java.util.List;

/**
 * A paper's answer card, in groups by question type.
 */
public class ExamCardEntity2 {
    private boolean success;
    private String message;
    /**
     * No field has an initializer, so entity and its lists stay null whenever the data lacks them,
     * and callers need null checks before walking the groups.
     */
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
        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        public static class LayeredCardDataListBean {
            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            public static class CardListBean {
                private int orderlyIndex;
                private boolean answer;
                private boolean scoreState;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public boolean isAnswer() {
                    return answer;
                }

                /**
                 * This boolean getter uses the get prefix rather than is, unlike isAnswer.
                 */
                public boolean getScoreState() {
                    return scoreState;
                }
            }
        }
    }
}
