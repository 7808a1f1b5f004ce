/*
 * Lazily opens the greenDAO database file "house.db" and hands out one shared DaoMaster and
 * DaoSession. Callers go through getInstance(), whose constructor creates the master and session
 * at once. All three static fields are volatile and are initialized under the same class-level
 * lock.
 */
package com.zenmedex.house.db;

import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.greendao.DaoMaster;
import com.zenmedex.house.greendao.DaoSession;

/**
 * 数据库管理类
 */

public class DatabaseManager {
    private static volatile DatabaseManager instance;
    private static volatile DaoMaster daoMaster;
    private static volatile DaoSession daoSession;

    private DatabaseManager() {
        getDaoMaster();
        getDaoSession();
    }

    /**
     * 获取单例
     */
    public static DatabaseManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取数据生成器
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (DatabaseManager.class) {
                if (daoMaster == null) {
                    // getWritableDatabase opens or creates the file and may run MaskOpenHelper's
                    // create or upgrade logic before the DaoMaster is built.
                    MaskOpenHelper helper = new MaskOpenHelper(AppContext.getContext(), "house.db", null);
                    daoMaster = new DaoMaster(helper.getWritableDatabase());
                }
            }
        }
        return daoMaster;
    }

    /**
     * 获取数据生成session
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DatabaseManager.class) {
                // getDaoMaster takes the same class monitor again; Java locks are reentrant, so
                // this nested call does not deadlock.
                daoSession = getDaoMaster().newSession();
            }
        }
        return daoSession;
    }
}
