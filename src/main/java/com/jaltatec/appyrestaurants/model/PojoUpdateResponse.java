/*
 * Response to an update request, carrying only a success flag.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoUpdateResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
