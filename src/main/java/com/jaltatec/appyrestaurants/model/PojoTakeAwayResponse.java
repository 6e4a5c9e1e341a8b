/*
 * Response to a take-away order, carrying only a success flag.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoTakeAwayResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
