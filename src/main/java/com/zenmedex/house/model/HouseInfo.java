/*
 * Holds one house record as it was read from JSON: eighteen text properties, a list of url strings
 * and a textual collected flag. The JSON mapper fills and reads the record by key through the
 * plain getters and setters. isCollection turns the flag into a boolean. Values are kept exactly
 * as parsed; none is validated, trimmed or converted.
 */
package com.zenmedex.house.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.zenmedex.house.base.utils.StringUtils;

import java.util.List;

/**
 * 房屋信息
 */
@JsonObject
public class HouseInfo {

    /**
     * Numeric-looking properties such as housePrice, houseSize and housePeopleNum are Strings too,
     * so callers must parse them and handle null or non-numeric text themselves.
     */
    @JsonField
    private String houseSpecial;    //房屋标签
    @JsonField
    private String houseID; //房屋id
    @JsonField
    private String houseTo; //进出口站
    @JsonField
    private String houseExtra;  //其他标签
    @JsonField
    private String houseType;
    @JsonField
    private String housePrice;
    @JsonField
    private String housePeopleNum;  //入住人数/最多可入住人数
    /**
     * url is the only list property. It is null unless the JSON held an array under "url", and it
     * may contain null entries.
     */
    @JsonField
    private List<String> url;
    @JsonField
    private String houseName;
    @JsonField
    private String houseTime;   //房屋发布时间
    @JsonField
    private String houseInfo;
    @JsonField
    private String houseAdd;
    @JsonField
    private String housePeopleInfo; //房屋分区信息
    @JsonField
    private String housePostCode;
    @JsonField
    private String houseLocation;
    @JsonField
    private String busStation;  //公交站
    @JsonField
    private String houseDate;
    @JsonField
    private String houseSize;
    /**
     * Stored as text; isCollection gives the boolean view of it.
     */
    @JsonField
    private String isCollected; //是否在收藏夹中

    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getHouseTo() {
        return houseTo;
    }

    public void setHouseTo(String houseTo) {
        this.houseTo = houseTo;
    }

    public String getHouseExtra() {
        return houseExtra;
    }

    public void setHouseExtra(String houseExtra) {
        this.houseExtra = houseExtra;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHousePeopleNum() {
        return housePeopleNum;
    }

    public void setHousePeopleNum(String housePeopleNum) {
        this.housePeopleNum = housePeopleNum;
    }

    public List<String> getUrl() {
        return url;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getUrl.
     */
    public void setUrl(List<String> url) {
        this.url = url;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseTime() {
        return houseTime;
    }

    public void setHouseTime(String houseTime) {
        this.houseTime = houseTime;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(String houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getHouseAdd() {
        return houseAdd;
    }

    public void setHouseAdd(String houseAdd) {
        this.houseAdd = houseAdd;
    }

    public String getHousePeopleInfo() {
        return housePeopleInfo;
    }

    public void setHousePeopleInfo(String housePeopleInfo) {
        this.housePeopleInfo = housePeopleInfo;
    }

    public String getHousePostCode() {
        return housePostCode;
    }

    public void setHousePostCode(String housePostCode) {
        this.housePostCode = housePostCode;
    }

    public String getHouseLocation() {
        return houseLocation;
    }

    public void setHouseLocation(String houseLocation) {
        this.houseLocation = houseLocation;
    }

    public String getBusStation() {
        return busStation;
    }

    public void setBusStation(String busStation) {
        this.busStation = busStation;
    }

    public String getHouseDate() {
        return houseDate;
    }

    public void setHouseDate(String houseDate) {
        this.houseDate = houseDate;
    }

    public String getHouseSize() {
        return houseSize;
    }

    public void setHouseSize(String houseSize) {
        this.houseSize = houseSize;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * 是否在收藏夹中
     */
    public boolean isCollection() {
        // The result comes from comparing the flag with the literal "True" through
        // StringUtils.isEqual; setIsCollected is the only place in this class that changes the
        // flag.
        return StringUtils.isEqual("True", isCollected);
    }

    /**
     * Prints every field in declaration order with string values in single quotes. A null string
     * field prints as 'null' inside the quotes, while a null url prints as bare null.
     */
    @Override
    public String toString() {
        return "HouseInfo{" +
                "houseSpecial='" + houseSpecial + '\'' +
                ", houseID='" + houseID + '\'' +
                ", houseTo='" + houseTo + '\'' +
                ", houseExtra='" + houseExtra + '\'' +
                ", houseType='" + houseType + '\'' +
                ", housePrice='" + housePrice + '\'' +
                ", housePeopleNum='" + housePeopleNum + '\'' +
                ", url=" + url +
                ", houseName='" + houseName + '\'' +
                ", houseTime='" + houseTime + '\'' +
                ", houseInfo='" + houseInfo + '\'' +
                ", houseAdd='" + houseAdd + '\'' +
                ", housePeopleInfo='" + housePeopleInfo + '\'' +
                ", housePostCode='" + housePostCode + '\'' +
                ", houseLocation='" + houseLocation + '\'' +
                ", busStation='" + busStation + '\'' +
                ", houseDate='" + houseDate + '\'' +
                ", houseSize='" + houseSize + '\'' +
                ", isCollected='" + isCollected + '\'' +
                '}';
    }
}
