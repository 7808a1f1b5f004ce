/*
 * Persists HouseInfo objects in greenDAO by serializing each one to a JSON string. The string is
 * stored in a HouseEntity together with the house ID. Writes go HouseInfo → toEntity → JSON → DAO
 * insertOrReplace, and reads go DAO list → toInfo → parseJson → HouseInfo. Every operation reaches
 * the DAO through the DatabaseManager singleton's shared session.
 */
package com.zenmedex.house.db;

import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.MyJson;
import com.zenmedex.house.db.entity.HouseEntity;
import com.zenmedex.house.greendao.HouseEntityDao;
import com.zenmedex.house.model.HouseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class HouseDbManager {
    /**
     * 插入房屋信息列表
     */
    public static void insertAll(List<HouseInfo> houseList) throws IOException {
        List<HouseEntity> entityList = new ArrayList<>();
        // Null list elements yield null entities from toEntity and are skipped rather than
        // inserted.
        for (int i = 0; i < houseList.size(); i++) {
            HouseEntity entity = toEntity(houseList.get(i));
            if (entity != null) {
                entityList.add(entity);
            }
        }
        // A single transaction writes the whole batch; a row with an existing key is replaced
        // rather than duplicated.
        DatabaseManager.getInstance().getDaoSession().getHouseEntityDao().insertOrReplaceInTx(entityList);
        if (Log.logEnabled) {
            Log.debug("FriendDaoManager", "insert--------insert success");
        }
    }

    /**
     * 增加房屋信息，用于更新房屋
     */
    public static void insert(HouseInfo houseInfo) {
        HouseEntity entity = null;
        // If serialization fails, the stack trace is printed and entity stays null when it is
        // passed to insertOrReplace.
        try {
            entity = toEntity(houseInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        DatabaseManager.getInstance().getDaoSession().getHouseEntityDao().insertOrReplace(entity);

    }

    /**
     * 根据房屋id删除房屋信息
     */
    public static void deleteByHouseId(String houseId) {

        //找到id对应实体类，进行删除
        HouseEntity entity = DatabaseManager.getInstance().getDaoSession().getHouseEntityDao()
                .queryBuilder().where(HouseEntityDao.Properties.uuid.eq(houseId)).unique();
        // unique() gives null when no row matches the uuid, so deleting an unknown ID does nothing
        // beyond logging.
        if (entity != null) {
            DatabaseManager.getInstance().getDaoSession().getHouseEntityDao().delete(entity);
        }
        if (Log.logEnabled) {
            Log.debug("FriendDaoManager", "delete--------");
        }

    }

    /**
     * 删除所有房屋信息
     */
    public static void deleteAll() {
        DatabaseManager.getInstance().getDaoSession().getHouseEntityDao().deleteAll();
        if (Log.logEnabled) {
            Log.debug("FriendDaoManager", "delete all--------");
        }
    }

    /**
     * 获取所有房屋信息
     */
    public static List<HouseInfo> queryAll() throws IOException {
        // Loads every row into memory. A parse IOException on any row propagates and aborts the
        // whole query, so no partial list is returned.
        List<HouseEntity> entityList = DatabaseManager.getInstance().getDaoSession().getHouseEntityDao().queryBuilder().list();
        List<HouseInfo> houseList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            HouseInfo houseInfo = toInfo(entityList.get(i));
            if (houseInfo != null) {
                houseList.add(houseInfo);
            }
        }
        if (Log.logEnabled) {
            Log.debug("FriendDaoManager", "queryAll--------");
        }
        return houseList;
    }

    /**
     * 获取房屋数量
     */
    public static long getHouseCount() {
        // count() runs a count query without loading or deserializing any rows.
        return DatabaseManager.getInstance().getDaoSession().getHouseEntityDao()
                .queryBuilder().count();
    }

    /**
     * 将HouseInfo转换为HouseEntity
     */
    private static HouseEntity toEntity(HouseInfo houseInfo) throws IOException {
        HouseEntity entity = null;
        if (houseInfo != null) {
            String houseId = houseInfo.getHouseID();
            // The whole object is stored as JSON, while the ID is kept in its own column for keyed
            // replace and lookup.
            String data = MyJson.getInstance().toJson(houseInfo);
            entity = new HouseEntity(houseId, data);
        }
        return entity;
    }

    /**
     * 将HouseEntity转换为HouseInfo
     */
    private static HouseInfo toInfo(HouseEntity entity) throws IOException {
        HouseInfo info = null;
        if (entity != null) {
            String data = entity.getData();
            // Returns whatever HouseInfo the JSON parser builds from the stored string; parse
            // errors surface as IOException.
            info = MyJson.getInstance().parseJson(data, HouseInfo.class);
        }
        return info;
    }
}
