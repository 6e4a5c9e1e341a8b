/*
 * Response to registration: a success flag, a message and the user data as a PojoUserData object.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoRegisterResponse {
    private boolean success;
    private String message;
    private PojoUserData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PojoUserData getData() {
        return data;
    }
}
