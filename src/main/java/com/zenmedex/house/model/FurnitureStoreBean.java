/*
 * Pairs a description string with an int value, res; its @JsonField fields are what its JSON
 * mapper reads and writes.
 */
package com.zenmedex.house.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 家具商城
 */
@JsonObject
public class FurnitureStoreBean {

    @JsonField
    private String desc;

    @JsonField
    private int res;

    public FurnitureStoreBean(String desc, int res) {
        this.desc = desc;
        this.res = res;
    }

    /**
     * The mapper's parse creates instances through this no-argument constructor and then fills
     * them by setters.
     */
    public FurnitureStoreBean() {

    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
