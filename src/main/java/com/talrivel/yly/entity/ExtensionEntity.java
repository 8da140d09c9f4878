/*
 * Read-only page result whose Entity wraps a list of course rows that hold only a name and a
 * price.
 */
package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of the courses that a promoter can promote.
 */
public class ExtensionEntity {
    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }

        public static class EntityBean {
            private String courseName;
            /**
             * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, so round when showing or summing prices.
             */
            private double realPrice;

            public String getCourseName() {
                return courseName;
            }

            public double getRealPrice() {
                return realPrice;
            }
        }
    }
}
