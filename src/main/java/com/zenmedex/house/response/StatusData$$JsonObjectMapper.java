package com.zenmedex.house.response;

import com.b.a.a.d_2;
import com.b.a.a.g;
import com.b.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StatusData$$JsonObjectMapper extends JsonMapper<StatusData> {


  @Override
  public StatusData parse(g jp) throws IOException {
    StatusData object = new StatusData();

    // With no current token yet, step once so that parsing can start from a fresh parser.
    if (jp.d() == null) {
      jp.a();
    }
    // Anything other than an object yields null rather than an empty StatusData.
    if (jp.d() != j.START_OBJECT) {
      jp.b();
      return null;
    }
    // Keys other than "status" are read but leave the object unchanged.
    while (jp.a() != j.END_OBJECT) {
      String fieldName = jp.e();
      jp.a();

      parseField(object, fieldName, jp);

      jp.b();
      
    }
    return object;
  }

  @Override
  public void parseField(StatusData object, String fieldName, g jp) throws IOException {
    if ("status".equals(fieldName)) {
      object.setStatus(jp.g());
    }
  }

  @Override
  public void serialize(StatusData object, d_2 jg, boolean writeStartAndEnd) throws
      IOException {
    if (writeStartAndEnd) {
      jg.c();
    }

    // A null status is left out of the output rather than written as null.
    if (object.getStatus() != null) {
      jg.a("status", object.getStatus());
    }

    // When writeStartAndEnd is false, only the field is written, so the caller frames the object.
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
