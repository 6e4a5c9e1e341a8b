/*
 * Response to a table booking, carrying only a success flag.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoBookTableResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
