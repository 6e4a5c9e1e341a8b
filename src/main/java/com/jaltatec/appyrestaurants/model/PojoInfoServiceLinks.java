/*
 * Holds a name and link pair; callers check the link for emptiness to tell the in-app order apart.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * A named take-away service and its link; an empty link means the in-app order.
 */
public class PojoInfoServiceLinks {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
