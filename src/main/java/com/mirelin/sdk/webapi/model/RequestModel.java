/*
 * Gson fills these private fields from a JSON reply; there are no setters.
 */
package com.mirelin.sdk.webapi.model;

public class RequestModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
