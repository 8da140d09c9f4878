package com.talrivel.yly.entity;

import java.util.List;

/**
 * One page of a promoter's income records.
 */
public class InComeListBean {
    private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() {
        return list;
    }
}
