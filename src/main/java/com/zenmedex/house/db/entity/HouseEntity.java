/*
 * Plain holder pairing a house's uuid with a data string; the no-argument constructor and setters
 * let the fields be filled in after creation.
 */
package com.zenmedex.house.db.entity;

public class HouseEntity {
  private String uuid;
  private String data;

  public HouseEntity(String uuid, String data) {
    this.uuid = uuid;
    this.data = data;
  }

  public HouseEntity() {
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }
}
