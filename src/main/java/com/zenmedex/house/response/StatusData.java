/*
 * JSON model with a single nullable status string, read and written by
 * StatusData$$JsonObjectMapper; toString shows it in quotes and prints null when unset.
 */
package com.zenmedex.house.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
@SuppressWarnings("unused")
public class StatusData {

    @JsonField
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "StatusData{" +
                "status='" + status + '\'' +
                '}';
    }
}
