package com.zenmedex.house.model;

import com.b.a.a.d_2;
import com.b.a.a.g;
import com.b.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class FurnitureStoreBean$$JsonObjectMapper extends JsonMapper<FurnitureStoreBean> {

  @Override
  public FurnitureStoreBean parse(g jsonParser) throws IOException {
    com.zenmedex.house.model.FurnitureStoreBean instance = new FurnitureStoreBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Any value that is not an object returns null instead of a partly filled bean.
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
  public void parseField(FurnitureStoreBean instance, String fieldName, g jsonParser) throws IOException {
    // Names other than desc and res leave the instance unchanged.
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.g());
    } else if ("res".equals(fieldName)) {
      instance.setRes(jsonParser.h());
    }
  }

  @Override
  public void serialize(FurnitureStoreBean object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getDesc() != null) {
      jsonGenerator.a("desc", object.getDesc());
    }
    // A res of 0 is not written, and a missing res parses back as the int default 0. So 0 survives
    // a round trip.
    if (object.getRes() != 0) {
      jsonGenerator.a("res", object.getRes());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
