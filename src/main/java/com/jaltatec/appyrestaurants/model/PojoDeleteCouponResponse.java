/*
 * Response to deleting a coupon: whether it succeeded and the message returned with it.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoDeleteCouponResponse {
    private boolean succeeded;
    private String message;

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getMessage() {
        return message;
    }
}
