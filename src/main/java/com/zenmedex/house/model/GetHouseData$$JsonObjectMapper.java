package com.zenmedex.house.model;

import com.b.a.a.d_2;
import com.b.a.a.g;
import com.b.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetHouseData$$JsonObjectMapper extends JsonMapper<GetHouseData> {

  /**
   * Looked up once when the class loads and reused for every element.
   */
  private static final JsonMapper<HouseInfo> COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HouseInfo.class);

  @Override
  public GetHouseData parse(g jsonParser) throws IOException {
    GetHouseData instance = new GetHouseData();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != j.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != j.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(GetHouseData instance, String fieldName, g jsonParser) throws IOException {
    if ("array".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null rather than to
      // an empty list.
      if (jsonParser.d() == j.START_ARRAY) {
        ArrayList<HouseInfo> collection = new ArrayList<HouseInfo>();
        while (jsonParser.a() != j.END_ARRAY) {
          // The HouseInfo mapper returns null for an element that is not an object, so the list
          // can hold nulls.
          HouseInfo mappedValue = COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(mappedValue);
        }
        instance.setArray(collection);
      } else {
        instance.setArray(null);
      }
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.g());
    }
  }

  @Override
  public void serialize(GetHouseData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    List<HouseInfo> lslocalarray = object.getArray();
    // A null list leaves "array" out of the output entirely.
    if (lslocalarray != null) {
      jsonGenerator.a("array");
      jsonGenerator.a();
      for (HouseInfo lslocalarrayItem : lslocalarray) {
        // Null elements are skipped, so the written array can be shorter than the list, e.g. 3
        // entries with one null give 2 objects.
        if (lslocalarrayItem != null) {
          COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER.serialize(lslocalarrayItem, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (object.getStatus() != null) {
      jsonGenerator.a("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
