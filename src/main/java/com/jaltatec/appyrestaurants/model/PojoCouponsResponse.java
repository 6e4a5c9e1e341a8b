/*
 * Response body holding the list of coupons in its data field.
 */
package com.jaltatec.appyrestaurants.model;

import java.util.List;

public class PojoCouponsResponse {
    private List<PojoCouponsData> data;

    public List<PojoCouponsData> getData() {
        return data;
    }
}
