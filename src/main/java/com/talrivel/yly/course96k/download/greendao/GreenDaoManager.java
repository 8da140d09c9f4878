/*
 * Lazily opens one greenDAO database for download records on the first getInstance call, and hands
 * out fresh sessions over it. getInstance is synchronized, so concurrent first calls open the
 * database only once.
 */
package com.talrivel.yly.course96k.download.greendao;

import com.talrivel.yly.app.DemoApplication;

/**
 * 下载记录数据库（greenDAO）的入口，应用启动时创建
 */
public class GreenDaoManager {
    private static final String DB_NAME = "own_download.db";
    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        // DevOpenHelper drops and recreates every table when the schema version rises, so stored
        // records are lost.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME, null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /**
     * 新会话，不带上一次查询缓存的实体
     */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
