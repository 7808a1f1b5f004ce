/*
 * Holds one filter option: its display text, whether it is currently chosen, and an integer type,
 * each readable and replaceable through plain getters and setters.
 */
package com.zenmedex.house.model;

/**
 * 筛选的bean
 */
public class FilterBean {

    private String desc;

    private boolean selected;

    private int type;

    public FilterBean(String desc, boolean selected, int type) {
        this.desc = desc;
        this.selected = selected;
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
