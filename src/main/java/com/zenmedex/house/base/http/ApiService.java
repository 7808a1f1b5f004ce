package com.zenmedex.house.base.http;

import a.b.g_2;

import c.b.a_2;
import c.b.c_2;
import c.b.e;
import c.b.k;
import c.b.o;

import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.response.StatusData;

import okhttp3.ab;

/**
 * Paths are relative to the base URL set in RetrofitService. Every value is sent as a String, so
 * callers format numbers before passing them.
 */
public interface ApiService {

    @e
    @o(a = "APP/UserRegister")
    g_2<StatusData> userRegister(@c_2(a = "userID") String userID);

    @e
    @o(a = "APP/AdminLogin")
    g_2<StatusData> adminLogin(@c_2(a = "adminName") String adminName,
                               @c_2(a = "adminPassword") String adminPassword);

    /**
     * Only search, update and modify declare an explicit form Content-Type with the utf-8 charset.
     * The other form calls declare none.
     */
    @e
    @k(a = "Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @o(a = "APP/HouseSearch")
    g_2<GetHouseData> searchHouse(@c_2(a = "userID") String userID,
                                  @c_2(a = "houseType") String houseType,
                                  @c_2(a = "housePeopleNum") String housePeopleNum,
                                  @c_2(a = "houseLocation") String houseLocation
    );

    @e
    @k(a = "Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @o(a = "APP/HouseUpdateData")
    g_2<StatusData> updateHouseData(@c_2(a = "houseID") String houseID,
        @c_2(a = "houseName") String houseName,
        @c_2(a = "housePostCode") String housePostCode,
        @c_2(a = "houseType") String houseType,
        @c_2(a = "houseSize") String houseSize,
        @c_2(a = "houseAdd") String houseAdd,
        @c_2(a = "houseLocation") String houseLocation,
        @c_2(a = "housePrice") String housePrice,
        @c_2(a = "housePeopleNum") String housePeopleNum,
        @c_2(a = "housePeopleInfo") String housePeopleInfo,
        @c_2(a = "houseSpecial") String houseSpecial,
        @c_2(a = "houseExtra") String houseExtra,
        @c_2(a = "houseInfo") String houseInfo,
        @c_2(a = "busStation") String busStation,
        @c_2(a = "houseTo") String houseTo,
        @c_2(a = "houseTime") String houseTime,
        @c_2(a = "houseDate") String houseDate
                                    );

    @e
    @k(a = "Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @o(a = "APP/HouseModifyData")
    g_2<StatusData> modifyHouseData(@c_2(a = "userID") String userID,
                                   @c_2(a = "houseID") String houseID,
                                   @c_2(a = "houseName") String houseName,
                                   @c_2(a = "housePostCode") String housePostCode,
                                   @c_2(a = "houseType") String houseType,
                                   @c_2(a = "houseSize") String houseSize,
                                   @c_2(a = "houseAdd") String houseAdd,
                                   @c_2(a = "houseLocation") String houseLocation,
                                   @c_2(a = "housePrice") String housePrice,
                                   @c_2(a = "housePeopleNum") String housePeopleNum,
                                   @c_2(a = "housePeopleInfo") String housePeopleInfo,
                                   @c_2(a = "houseSpecial") String houseSpecial,
                                   @c_2(a = "houseExtra") String houseExtra,
                                   @c_2(a = "houseInfo") String houseInfo,
                                   @c_2(a = "busStation") String busStation,
                                   @c_2(a = "houseTo") String houseTo,
                                   @c_2(a = "houseTime") String houseTime,
                                   @c_2(a = "houseDate") String houseDate
    );

    @o(a = "APP/HouseUpdatePic")
    g_2<StatusData> uploadHousePic(@a_2 ab multipartBody
    );

    @e
    @o(a = "APP/GetHouseData")
    g_2<GetHouseData> getHouseByCollection(
            @c_2(a = "collection") String collection
    );

    @e
    @o(a = "APP/GetHouseData")
    g_2<GetHouseData> getHouseByUser(
            @c_2(a = "userID") String userID,
            @c_2(a = "flag") String flag
    );

    @e
    @o(a = "APP/HouseDelete")
    g_2<StatusData> deleteHouse(@c_2(a = "houseID") String houseID
    );

    @e
    @o(a = "APP/UpdateCollection")
    g_2<StatusData> updateCollection(
            @c_2(a = "userID") String userID,
            @c_2(a = "collection") String collection
    );

    @e
    @o(a = "APP/HouseDeletePic")
    g_2<StatusData> deleteHousePic(
            @c_2(a = "houseID") String houseID
    );

}
