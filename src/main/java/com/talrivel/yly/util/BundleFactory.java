/*
 * Builds an Android Bundle in a chain. builder() makes a fresh instance, each putData stores one
 * value under its key by the value's runtime type, and end() returns the Bundle.
 */
package com.talrivel.yly.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 链式构造 Bundle：BundleFactory.builder().putData(key, value)...end()
 */
public class BundleFactory {
    /**
     * Each factory owns one Bundle. end() returns this same object, so a putData after end() still
     * changes the Bundle that was returned.
     */
    private final Bundle bundle = new Bundle();

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    /**
     * 按值的实际类型放入（int、long、boolean、double、float、String、Parcelable、Serializable）
     */
    public BundleFactory putData(String key, Object value) {
        // The branches are tried in order and the first match wins. The boxed primitives go to
        // their typed put methods, so an int read back with getInt finds it.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            // Parcelable is tested before Serializable, so an object that implements both is
            // stored as a Parcelable.
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable && !(value instanceof String)) {
            // String is Serializable too. It is excluded here so that it reaches putString instead
            // of putSerializable.
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Reached by String, null, and any object that is neither Parcelable nor Serializable.
            // null is stored as a null String, and other objects as their toString text.
            bundle.putString(key, value == null ? null : value.toString());
        }
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
