package com.talrivel.yly.entity;

import java.util.Map;

/**
 * The answer to an image upload: the uploaded images by name, with their paths.
 */
public class ImgEntity {
    private boolean success;
    private String message;
    private Map<String,String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String,String> getEntity() {
        return entity;
    }
}
