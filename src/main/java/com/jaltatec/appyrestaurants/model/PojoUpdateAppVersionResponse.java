/*
 * Response to an app version update, carrying only a message.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoUpdateAppVersionResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
