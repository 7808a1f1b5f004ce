/*
 * LoganSquare mapper that reads and writes StatusData as a JSON object with one string field,
 * status.
 */
package com.zenmedex.house.response;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StatusData$$JsonObjectMapper extends JsonMapper<StatusData> {


  @Override
  public StatusData parse(JsonParser jp) throws IOException {
    StatusData object = new StatusData();

    // Advances once when parsing starts before the first token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything but an object is skipped whole and yields null instead of a StatusData.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();

      parseField(object, fieldName, jp);

      // Skips nested arrays or objects so unknown fields do not derail the loop.
      jp.skipChildren();
      
    }
    return object;
  }

  @Override
  public void parseField(StatusData object, String fieldName, JsonParser jp) throws IOException {
    if ("status".equals(fieldName)) {
      object.setStatus(jp.getValueAsString());
    }
  }

  @Override
  public void serialize(StatusData object, JsonGenerator jg, boolean writeStartAndEnd) throws
      IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // A null status is left out rather than written as JSON null.
    if (object.getStatus() != null) {
      jg.writeStringField("status", object.getStatus());
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
