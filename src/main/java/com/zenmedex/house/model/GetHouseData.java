/*
 * Holds a parsed reply made of a status string and a list of HouseInfo entries; each stays null
 * when its key is missing from the JSON.
 */
package com.zenmedex.house.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GetHouseData {

    @JsonField
    private String status;

    @JsonField
    private List<HouseInfo> array;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<HouseInfo> getArray() {
        return array;
    }

    public void setArray(List<HouseInfo> array) {
        this.array = array;
    }

    /**
     * The list prints through its own toString, which calls HouseInfo.toString for each element.
     */
    @Override
    public String toString() {
        return "GetHouseData{" +
                "status='" + status + '\'' +
                ", array=" + array +
                '}';
    }
}
