/*
 * Holds the Facebook, Twitter and Instagram entries of the info payload as plain strings, with
 * getters only.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoInfoSocial {
    private String facebook;
    private String twitter;
    private String instagram;

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }
}
