/*
 * Reads and writes HouseInfo as JSON through Jackson's streaming parser and generator. parse walks
 * the object's key/value pairs and hands each to parseField, which matches the key against
 * eighteen string properties and the "url" string list; unmatched keys are skipped. serialize
 * writes the same keys in alphabetical order and leaves out any that are null. It can also omit
 * the braces when a caller writes the fields into its own object.
 */
package com.zenmedex.house.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HouseInfo$$JsonObjectMapper extends JsonMapper<HouseInfo> {

  @Override
  public HouseInfo parse(JsonParser jsonParser) throws IOException {
    com.zenmedex.house.model.HouseInfo instance = new HouseInfo();
    // When a list element is parsed from GetHouseData's mapper, the parser already sits on this
    // object's START_OBJECT and is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null. For JSON null or a scalar nothing more is consumed, and
    // for an array skipChildren moves to its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField sees the value token; for "url" that token
      // is START_ARRAY.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on a scalar, on the END_ARRAY of a consumed url list, or
      // on an unconsumed nested value; only the last is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HouseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("busStation".equals(fieldName)) {
      // getValueAsString turns a JSON number or boolean into its text and a JSON null into null; a
      // housePrice of 1200, for example, is stored as "1200".
      instance.setBusStation(jsonParser.getValueAsString());
    } else if ("houseAdd".equals(fieldName)) {
      instance.setHouseAdd(jsonParser.getValueAsString());
    } else if ("houseDate".equals(fieldName)) {
      instance.setHouseDate(jsonParser.getValueAsString());
    } else if ("houseExtra".equals(fieldName)) {
      instance.setHouseExtra(jsonParser.getValueAsString());
    } else if ("houseID".equals(fieldName)) {
      instance.setHouseID(jsonParser.getValueAsString());
    } else if ("houseInfo".equals(fieldName)) {
      instance.setHouseInfo(jsonParser.getValueAsString());
    } else if ("houseLocation".equals(fieldName)) {
      instance.setHouseLocation(jsonParser.getValueAsString());
    } else if ("houseName".equals(fieldName)) {
      instance.setHouseName(jsonParser.getValueAsString());
    } else if ("housePeopleInfo".equals(fieldName)) {
      instance.setHousePeopleInfo(jsonParser.getValueAsString());
    } else if ("housePeopleNum".equals(fieldName)) {
      instance.setHousePeopleNum(jsonParser.getValueAsString());
    } else if ("housePostCode".equals(fieldName)) {
      instance.setHousePostCode(jsonParser.getValueAsString());
    } else if ("housePrice".equals(fieldName)) {
      instance.setHousePrice(jsonParser.getValueAsString());
    } else if ("houseSize".equals(fieldName)) {
      instance.setHouseSize(jsonParser.getValueAsString());
    } else if ("houseSpecial".equals(fieldName)) {
      instance.setHouseSpecial(jsonParser.getValueAsString());
    } else if ("houseTime".equals(fieldName)) {
      instance.setHouseTime(jsonParser.getValueAsString());
    } else if ("houseTo".equals(fieldName)) {
      instance.setHouseTo(jsonParser.getValueAsString());
    } else if ("houseType".equals(fieldName)) {
      instance.setHouseType(jsonParser.getValueAsString());
    } else if ("isCollected".equals(fieldName)) {
      instance.setIsCollected(jsonParser.getValueAsString());
    } else if ("url".equals(fieldName)) {
      // Each array element is read as text and added even when it is JSON null, so ["a", null]
      // yields a two-entry list. Any value that is not an array sets url to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String mappedValue = jsonParser.getValueAsString();
          collection.add(mappedValue);
        }
        instance.setUrl(collection);
      } else {
        instance.setUrl(null);
      }
    }
  }

  @Override
  public void serialize(HouseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out rather than written as JSON null, so parsing the output gives
    // null for them again.
    if (object.getBusStation() != null) {
      jsonGenerator.writeStringField("busStation", object.getBusStation());
    }
    if (object.getHouseAdd() != null) {
      jsonGenerator.writeStringField("houseAdd", object.getHouseAdd());
    }
    if (object.getHouseDate() != null) {
      jsonGenerator.writeStringField("houseDate", object.getHouseDate());
    }
    if (object.getHouseExtra() != null) {
      jsonGenerator.writeStringField("houseExtra", object.getHouseExtra());
    }
    if (object.getHouseID() != null) {
      jsonGenerator.writeStringField("houseID", object.getHouseID());
    }
    if (object.getHouseInfo() != null) {
      jsonGenerator.writeStringField("houseInfo", object.getHouseInfo());
    }
    if (object.getHouseLocation() != null) {
      jsonGenerator.writeStringField("houseLocation", object.getHouseLocation());
    }
    if (object.getHouseName() != null) {
      jsonGenerator.writeStringField("houseName", object.getHouseName());
    }
    if (object.getHousePeopleInfo() != null) {
      jsonGenerator.writeStringField("housePeopleInfo", object.getHousePeopleInfo());
    }
    if (object.getHousePeopleNum() != null) {
      jsonGenerator.writeStringField("housePeopleNum", object.getHousePeopleNum());
    }
    if (object.getHousePostCode() != null) {
      jsonGenerator.writeStringField("housePostCode", object.getHousePostCode());
    }
    if (object.getHousePrice() != null) {
      jsonGenerator.writeStringField("housePrice", object.getHousePrice());
    }
    if (object.getHouseSize() != null) {
      jsonGenerator.writeStringField("houseSize", object.getHouseSize());
    }
    if (object.getHouseSpecial() != null) {
      jsonGenerator.writeStringField("houseSpecial", object.getHouseSpecial());
    }
    if (object.getHouseTime() != null) {
      jsonGenerator.writeStringField("houseTime", object.getHouseTime());
    }
    if (object.getHouseTo() != null) {
      jsonGenerator.writeStringField("houseTo", object.getHouseTo());
    }
    if (object.getHouseType() != null) {
      jsonGenerator.writeStringField("houseType", object.getHouseType());
    }
    if (object.getIsCollected() != null) {
      jsonGenerator.writeStringField("isCollected", object.getIsCollected());
    }
    // A null list omits "url", while an empty list writes "url": [].
    List<String> lslocalurl = object.getUrl();
    if (lslocalurl != null) {
      jsonGenerator.writeFieldName("url");
      jsonGenerator.writeStartArray();
      for (String lslocalurlItem : lslocalurl) {
        // Null entries are skipped, so the two-entry list ["a", null] is written as ["a"] and
        // parses back one entry shorter.
        if (lslocalurlItem != null) {
          jsonGenerator.writeString(lslocalurlItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
