/*
 * Converts GetHouseData to and from JSON: a "status" string plus an "array" list whose elements go
 * to the HouseInfo mapper, so nested objects are handled by that mapper's own parse and serialize.
 */
package com.zenmedex.house.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetHouseData$$JsonObjectMapper extends JsonMapper<GetHouseData> {

  /**
   * Looked up once from LoganSquare and shared by every parse and serialize call of this class.
   */
  private static final JsonMapper<HouseInfo> COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HouseInfo.class);

  @Override
  public GetHouseData parse(JsonParser jsonParser) throws IOException {
    GetHouseData instance = new GetHouseData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHouseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("array".equals(fieldName)) {
      // Only a real JSON array fills the list. A null, a string or an object sets array to null,
      // and parse's skipChildren then steps past an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HouseInfo> collection = new ArrayList<HouseInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own token. A null element comes back null and is still
          // added, so [{...}, null] gives a list of size 2.
          HouseInfo mappedValue = COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(mappedValue);
        }
        instance.setArray(collection);
      } else {
        instance.setArray(null);
      }
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString());
    }
  }

  @Override
  public void serialize(GetHouseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HouseInfo> lslocalarray = object.getArray();
    // A null list omits the key, while an empty list still writes "array": [].
    if (lslocalarray != null) {
      jsonGenerator.writeFieldName("array");
      jsonGenerator.writeStartArray();
      for (HouseInfo lslocalarrayItem : lslocalarray) {
        // Null elements are dropped, so the size-2 list above is written with a single element.
        if (lslocalarrayItem != null) {
          COM_LPAN_HOUSE_MODEL_HOUSEINFO__JSONOBJECTMAPPER.serialize(lslocalarrayItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
