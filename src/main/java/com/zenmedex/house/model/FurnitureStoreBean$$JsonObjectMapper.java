/*
 * Converts FurnitureStoreBean to and from JSON with Jackson's streaming API, reading only the
 * "desc" and "res" keys and passing over any other key.
 */
package com.zenmedex.house.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class FurnitureStoreBean$$JsonObjectMapper extends JsonMapper<FurnitureStoreBean> {

  @Override
  public FurnitureStoreBean parse(JsonParser jsonParser) throws IOException {
    com.zenmedex.house.model.FurnitureStoreBean instance = new FurnitureStoreBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null, yields null rather than a half-filled bean, and
    // skipChildren steps over an array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so unknown values never
      // break the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FurnitureStoreBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString());
    } else if ("res".equals(fieldName)) {
      instance.setRes(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(FurnitureStoreBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    // A res of 0 is not written, so 0 and a missing key serialize the same way and both parse back
    // as 0.
    if (object.getRes() != 0) {
      jsonGenerator.writeNumberField("res", object.getRes());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
