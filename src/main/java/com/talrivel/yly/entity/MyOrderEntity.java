/*
 * Carries the user's orders. entity holds the list, and each order carries its number, status,
 * time, three price figures and its per-course lines in orderDetailsList. Only orderStatus has a
 * setter, so a caller can change the status on an order it already holds without a new answer.
 * Unlike the other paged answers, EntityBean here has no pages field.
 */
package com.talrivel.yly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders, each with its courses.
 */
public class MyOrderEntity {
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
            private String orderNo;
            private String orderStatus;
            private String createTime;
            /**
             * The price fields are doubles, so sums of them can carry binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
             */
            private double sumPrice;
            private double yhPrice;
            private double realPrice;
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getSumPrice() {
                return sumPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * Only this per-course line type implements Serializable. These lines can go through
             * Java serialization on their own, while the order and answer types around them
             * cannot.
             */
            public static class OrderDetailsListBean implements Serializable {
                private String courseName;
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
}
