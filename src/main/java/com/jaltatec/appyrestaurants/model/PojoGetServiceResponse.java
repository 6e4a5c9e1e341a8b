/*
 * Response body wrapping a single PojoServiceData object in its data field.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoGetServiceResponse {
    private PojoServiceData data;

    public PojoServiceData getData() {
        return data;
    }
}
