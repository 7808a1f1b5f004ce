/*
 * Process-wide static holder for values passed between screens: a cookie, four test strings, a
 * refresh flag, an admin flag, and the houses being published and updated. Each setter overwrites
 * the single shared value and each getter returns it as is, so any screen sees what the last
 * setter stored. Nothing is persisted, so all values return to null or false when the process
 * restarts.
 */
package com.zenmedex.house.service;

import com.zenmedex.house.model.HouseInfo;

@SuppressWarnings("unused")
public class Variables {


    // =========各个界面传值==========
    private static String cookie;
    private static String test1;
    private static String test2;
    private static String test3;
    private static String test4;
    /**
     * Starts false until setNeedRefresh(true) is called; the getter does not reset it.
     */
    private static boolean needRefresh;
    private static boolean admin;//管理员
    private static HouseInfo publishHouse;//当前发布房源
    private static HouseInfo updateHouse;//更新房源


    // ==========以下为各个界面传值的get/set方法====================
    public static String getCookie() {
        return cookie;
    }

    public static void setCookie(String cookie) {
        Variables.cookie = cookie;
    }

    public static String getTest1() {
        return test1;
    }

    public static void setTest1(String test1) {
        Variables.test1 = test1;
    }

    public static String getTest2() {
        return test2;
    }

    public static void setTest2(String test2) {
        Variables.test2 = test2;
    }

    public static String getTest3() {
        return test3;
    }

    public static void setTest3(String test3) {
        Variables.test3 = test3;
    }

    public static String getTest4() {
        return test4;
    }

    public static void setTest4(String test4) {
        Variables.test4 = test4;
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        Variables.needRefresh = needRefresh;
    }

    public static boolean isAdmin() {
        return admin;
    }

    public static void setAdmin(boolean admin) {
        Variables.admin = admin;
    }

    /**
     * Returns the stored object itself, so changes made through it are visible to every later
     * caller.
     */
    public static HouseInfo getPublishHouse() {
        return publishHouse;
    }

    public static void setPublishHouse(HouseInfo publishHouse) {
        Variables.publishHouse = publishHouse;
    }

    public static HouseInfo getUpdateHouse() {
        return updateHouse;
    }

    public static void setUpdateHouse(HouseInfo updateHouse) {
        Variables.updateHouse = updateHouse;
    }
}
