/*
 * Holds a subject's knowledge points as a two-level list for an expandable multi-type adapter from
 * BaseRecyclerViewAdapterHelper. Each EntityBean is a top row and reports item type 0 at level 0.
 * Each SonLoresetPointBean is a child row of type 1. The parsed sonLoresetPoint list is a separate
 * list from the sub-items that AbstractExpandableItem expands, which that base class holds and
 * fills through its own methods such as addSubItem.
 */
package com.talrivel.yly.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The knowledge points of a subject, each with its sub-points.
 */
public class ExamSitesEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean extends AbstractExpandableItem<EntityBean.SonLoresetPointBean> implements MultiItemEntity {
        private String name;
        private List<SonLoresetPointBean> sonLoresetPoint;

        @Override
        public int getItemType() {
            // Type 0 marks a top point row, and its children return 1, so an adapter can choose a
            // layout per row.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 is the outermost level of the expandable list.
            return 0;
        }

        public String getName() {
            return name;
        }

        public List<SonLoresetPointBean> getSonLoresetPoint() {
            return sonLoresetPoint;
        }

        public static class SonLoresetPointBean implements MultiItemEntity {
            private int id;
            private String name;

            @Override
            public int getItemType() {
                // Type 1 marks a child row under an expandable top point.
                return 1;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
