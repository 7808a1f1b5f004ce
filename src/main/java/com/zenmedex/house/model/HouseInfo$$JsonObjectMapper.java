package com.zenmedex.house.model;

import com.b.a.a.d_2;
import com.b.a.a.g;
import com.b.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps HouseInfo to a flat JSON object whose keys are the field names. Keys are matched with
 * String.equals, so "houseId" would not match houseID.
 */
public final class HouseInfo$$JsonObjectMapper extends JsonMapper<HouseInfo> {

  @Override
  public HouseInfo parse(g jsonParser) throws IOException {
    com.zenmedex.house.model.HouseInfo instance = new HouseInfo();
    // This is called both for a whole document and for each element in GetHouseData's array loop.
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A value that is not an object, such as JSON null inside the array, returns null instead of
    // an empty HouseInfo.
    if (jsonParser.d() != j.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Fields may arrive in any order. If a key is repeated, the later value overwrites the earlier
    // one.
    while (jsonParser.a() != j.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(HouseInfo instance, String fieldName, g jsonParser) throws IOException {
    // A key not listed below leaves the instance unchanged.
    if ("busStation".equals(fieldName)) {
      instance.setBusStation(jsonParser.g());
    } else if ("houseAdd".equals(fieldName)) {
      instance.setHouseAdd(jsonParser.g());
    } else if ("houseDate".equals(fieldName)) {
      instance.setHouseDate(jsonParser.g());
    } else if ("houseExtra".equals(fieldName)) {
      instance.setHouseExtra(jsonParser.g());
    } else if ("houseID".equals(fieldName)) {
      instance.setHouseID(jsonParser.g());
    } else if ("houseInfo".equals(fieldName)) {
      instance.setHouseInfo(jsonParser.g());
    } else if ("houseLocation".equals(fieldName)) {
      instance.setHouseLocation(jsonParser.g());
    } else if ("houseName".equals(fieldName)) {
      instance.setHouseName(jsonParser.g());
    } else if ("housePeopleInfo".equals(fieldName)) {
      instance.setHousePeopleInfo(jsonParser.g());
    } else if ("housePeopleNum".equals(fieldName)) {
      instance.setHousePeopleNum(jsonParser.g());
    } else if ("housePostCode".equals(fieldName)) {
      instance.setHousePostCode(jsonParser.g());
    } else if ("housePrice".equals(fieldName)) {
      instance.setHousePrice(jsonParser.g());
    } else if ("houseSize".equals(fieldName)) {
      instance.setHouseSize(jsonParser.g());
    } else if ("houseSpecial".equals(fieldName)) {
      instance.setHouseSpecial(jsonParser.g());
    } else if ("houseTime".equals(fieldName)) {
      instance.setHouseTime(jsonParser.g());
    } else if ("houseTo".equals(fieldName)) {
      instance.setHouseTo(jsonParser.g());
    } else if ("houseType".equals(fieldName)) {
      instance.setHouseType(jsonParser.g());
    } else if ("isCollected".equals(fieldName)) {
      instance.setIsCollected(jsonParser.g());
    } else if ("url".equals(fieldName)) {
      // A url that is not an array, JSON null included, becomes null rather than an empty list.
      if (jsonParser.d() == j.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.a() != j.END_ARRAY) {
          String mappedValue = jsonParser.g();
          collection.add(mappedValue);
        }
        instance.setUrl(collection);
      } else {
        instance.setUrl(null);
      }
    }
  }

  @Override
  public void serialize(HouseInfo object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that opens and closes
    // the object itself. GetHouseData always passes true.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are left out rather than written as JSON null, so a reader sees the key as
    // absent.
    if (object.getBusStation() != null) {
      jsonGenerator.a("busStation", object.getBusStation());
    }
    if (object.getHouseAdd() != null) {
      jsonGenerator.a("houseAdd", object.getHouseAdd());
    }
    if (object.getHouseDate() != null) {
      jsonGenerator.a("houseDate", object.getHouseDate());
    }
    if (object.getHouseExtra() != null) {
      jsonGenerator.a("houseExtra", object.getHouseExtra());
    }
    if (object.getHouseID() != null) {
      jsonGenerator.a("houseID", object.getHouseID());
    }
    if (object.getHouseInfo() != null) {
      jsonGenerator.a("houseInfo", object.getHouseInfo());
    }
    if (object.getHouseLocation() != null) {
      jsonGenerator.a("houseLocation", object.getHouseLocation());
    }
    if (object.getHouseName() != null) {
      jsonGenerator.a("houseName", object.getHouseName());
    }
    if (object.getHousePeopleInfo() != null) {
      jsonGenerator.a("housePeopleInfo", object.getHousePeopleInfo());
    }
    if (object.getHousePeopleNum() != null) {
      jsonGenerator.a("housePeopleNum", object.getHousePeopleNum());
    }
    if (object.getHousePostCode() != null) {
      jsonGenerator.a("housePostCode", object.getHousePostCode());
    }
    if (object.getHousePrice() != null) {
      jsonGenerator.a("housePrice", object.getHousePrice());
    }
    if (object.getHouseSize() != null) {
      jsonGenerator.a("houseSize", object.getHouseSize());
    }
    if (object.getHouseSpecial() != null) {
      jsonGenerator.a("houseSpecial", object.getHouseSpecial());
    }
    if (object.getHouseTime() != null) {
      jsonGenerator.a("houseTime", object.getHouseTime());
    }
    if (object.getHouseTo() != null) {
      jsonGenerator.a("houseTo", object.getHouseTo());
    }
    if (object.getHouseType() != null) {
      jsonGenerator.a("houseType", object.getHouseType());
    }
    if (object.getIsCollected() != null) {
      jsonGenerator.a("isCollected", object.getIsCollected());
    }
    // The URL list is written last, following the same key order that parseField checks. Parsing
    // does not depend on this order.
    List<String> lslocalurl = object.getUrl();
    if (lslocalurl != null) {
      jsonGenerator.a("url");
      jsonGenerator.a();
      for (String lslocalurlItem : lslocalurl) {
        // Null URLs are dropped, so the written array can be shorter than the list.
        if (lslocalurlItem != null) {
          jsonGenerator.b(lslocalurlItem);
        }
      }
      jsonGenerator.b();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
