/*
 * Generic wrapper holding success, message and an entity of type T, all read-only. entity is null
 * unless written.
 */
package com.talrivel.yly.entity;

/**
 * 通用返回结构：成功标志、提示信息和类型为 T 的数据
 */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
