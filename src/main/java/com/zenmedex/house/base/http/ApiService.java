/*
 * Declares the app's HTTP endpoints for Retrofit: each method becomes a POST to a path relative to
 * the base URL, and its arguments become the request body. Every method except uploadHousePic
 * sends its arguments as URL-encoded form fields named by @Field, and Retrofit leaves out a field
 * whose value is null. Replies are decoded into StatusData or GetHouseData and returned as an
 * RxJava Observable. Nothing is sent until that Observable is subscribed to, and each subscription
 * sends the request again. RetrofitService builds the implementation.
 */
package com.zenmedex.house.base.http;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.response.StatusData;

import okhttp3.RequestBody;

/**
 * All values travel as strings, so numbers such as sizes, prices or counts must be formatted by
 * the caller before the call.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("APP/UserRegister")
    Observable<StatusData> userRegister(@Field("userID") String userID);

    @FormUrlEncoded
    @POST("APP/AdminLogin")
    Observable<StatusData> adminLogin(@Field("adminName") String adminName,
                               @Field("adminPassword") String adminPassword);

    /**
     * This and the two update calls below also declare the form content type with a UTF-8 charset
     * in their headers, which the shorter form calls do not.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("APP/HouseSearch")
    Observable<GetHouseData> searchHouse(@Field("userID") String userID,
                                  @Field("houseType") String houseType,
                                  @Field("housePeopleNum") String housePeopleNum,
                                  @Field("houseLocation") String houseLocation
    );

    /**
     * Takes the same house fields as modifyHouseData except userID, and the two post to different
     * paths. A house field added to one list has to be added to the other separately.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("APP/HouseUpdateData")
    Observable<StatusData> updateHouseData(@Field("houseID") String houseID,
        @Field("houseName") String houseName,
        @Field("housePostCode") String housePostCode,
        @Field("houseType") String houseType,
        @Field("houseSize") String houseSize,
        @Field("houseAdd") String houseAdd,
        @Field("houseLocation") String houseLocation,
        @Field("housePrice") String housePrice,
        @Field("housePeopleNum") String housePeopleNum,
        @Field("housePeopleInfo") String housePeopleInfo,
        @Field("houseSpecial") String houseSpecial,
        @Field("houseExtra") String houseExtra,
        @Field("houseInfo") String houseInfo,
        @Field("busStation") String busStation,
        @Field("houseTo") String houseTo,
        @Field("houseTime") String houseTime,
        @Field("houseDate") String houseDate
                                    );

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("APP/HouseModifyData")
    Observable<StatusData> modifyHouseData(@Field("userID") String userID,
                                   @Field("houseID") String houseID,
                                   @Field("houseName") String houseName,
                                   @Field("housePostCode") String housePostCode,
                                   @Field("houseType") String houseType,
                                   @Field("houseSize") String houseSize,
                                   @Field("houseAdd") String houseAdd,
                                   @Field("houseLocation") String houseLocation,
                                   @Field("housePrice") String housePrice,
                                   @Field("housePeopleNum") String housePeopleNum,
                                   @Field("housePeopleInfo") String housePeopleInfo,
                                   @Field("houseSpecial") String houseSpecial,
                                   @Field("houseExtra") String houseExtra,
                                   @Field("houseInfo") String houseInfo,
                                   @Field("busStation") String busStation,
                                   @Field("houseTo") String houseTo,
                                   @Field("houseTime") String houseTime,
                                   @Field("houseDate") String houseDate
    );

    @POST("APP/HouseUpdatePic")
    Observable<StatusData> uploadHousePic(@Body RequestBody multipartBody
    );

    /**
     * getHouseByCollection and getHouseByUser post to the same path and differ only in the fields
     * sent: collection alone, or userID with flag.
     */
    @FormUrlEncoded
    @POST("APP/GetHouseData")
    Observable<GetHouseData> getHouseByCollection(
            @Field("collection") String collection
    );

    @FormUrlEncoded
    @POST("APP/GetHouseData")
    Observable<GetHouseData> getHouseByUser(
            @Field("userID") String userID,
            @Field("flag") String flag
    );

    @FormUrlEncoded
    @POST("APP/HouseDelete")
    Observable<StatusData> deleteHouse(@Field("houseID") String houseID
    );

    @FormUrlEncoded
    @POST("APP/UpdateCollection")
    Observable<StatusData> updateCollection(
            @Field("userID") String userID,
            @Field("collection") String collection
    );

    @FormUrlEncoded
    @POST("APP/HouseDeletePic")
    Observable<StatusData> deleteHousePic(
            @Field("houseID") String houseID
    );

}
