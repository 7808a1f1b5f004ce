/*
 * Opens the greenDAO database and handles schema version changes. After the base upgrade runs, it
 * only logs when the versions match. Otherwise it logs the change and migrates the house table
 * through MigrationHelper, passing HouseEntityDao.
 */
package com.zenmedex.house.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.greendao.DaoMaster;
import com.zenmedex.house.greendao.HouseEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * 更新表使用
 */

public class MaskOpenHelper extends DaoMaster.OpenHelper{
    public MaskOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The base upgrade runs first, before any migration of the house table.
        super.onUpgrade(db, oldVersion, newVersion);
        // 判断新版本是否比当前数据库版本高
        if (oldVersion == newVersion) {
            Log.debug("onUpgrade", "\u6570\u636e\u5e93\u662f\u6700\u65b0\u7248\u672c" + oldVersion + "\uff0c\u4e0d\u9700\u8981\u5347\u7ea7");
        } else {
            Log.debug("onUpgrade", "\u6570\u636e\u5e93\u4ece\u7248\u672c" + oldVersion + "\u5347\u7ea7\u5230\u7248\u672c" + newVersion);
            // 更新房屋表
            MigrationHelper.getInstance().migrate(db, HouseEntityDao.class);
        }
    }
}
