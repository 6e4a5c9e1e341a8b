/*
 * Holds the waiting-list flag and id, both as strings, with getters only.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * The waiting-list flag and id of the info payload, kept in Preferences.
 */
public class PojoWaitingList {
    private String flag;
    private String id;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}
