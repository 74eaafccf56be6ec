package com.gardavik.models;

/**
 * A status the server sends instead of a session token. 161 means the session was ended on the
 * server and the user must log in again.
 */
public class LogoutStatusModel {

    private final int statusCode;
    private final String statusMessage;

    public LogoutStatusModel(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
