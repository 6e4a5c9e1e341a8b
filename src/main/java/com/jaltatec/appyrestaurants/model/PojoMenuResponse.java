/*
 * Response to the menu request: a success flag and the categories, each carrying its meals.
 */
package com.jaltatec.appyrestaurants.model;

import java.util.List;

public class PojoMenuResponse {
    private boolean success;
    private List<PojoMenuCategory> data;

    public boolean isSuccess() {
        return success;
    }

    public List<PojoMenuCategory> getData() {
        return data;
    }
}
