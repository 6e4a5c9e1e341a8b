/*
 * Response body holding the list of about-us entries in its data field.
 */
package com.jaltatec.appyrestaurants.model;

import java.util.List;

public class PojoAboutUsResponse {
    private List<PojoAboutUs> data;

    public List<PojoAboutUs> getData() {
        return data;
    }
}
