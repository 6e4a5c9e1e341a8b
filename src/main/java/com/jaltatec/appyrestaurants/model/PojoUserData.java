/*
 * Holds one user's profile as plain fields with getters and setters: mostly strings, a boxed
 * Integer for active, and nested Hair and Beauty objects. No method does more than store or return
 * a field, so no value is checked, trimmed or parsed. Every field starts as null until its setter
 * is called.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoUserData {

    private String id;
    private String full_name;
    private String app_id;
    private String phone;
    private String email;
    private String role;
    /**
     * The created and modified values are kept as raw strings; any date parsing is left to whoever
     * reads them.
     */
    private String created;
    private String modified;
    /**
     * The currency and currency_position fields are stored as given, with no check on their format
     * or allowed values.
     */
    private String currency;
    private String currency_position;
    /**
     * Boxed, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer active;
    private String book_table;
    private String badge;
    private String autoreports;
    private String preferred_location;
    private String agegroup;
    private String postalcode ;

    /**
     * Both nested objects start as null, and the getters return the stored reference itself.
     */
    private Hair hair;
    private Beauty beauty ;


    public Hair getHair() {
        return hair;
    }

    public void setHair(Hair hair) {
        this.hair = hair;
    }

    public Beauty getBeauty() {
        return beauty;
    }

    public void setBeauty(Beauty beauty) {
        this.beauty = beauty;
    }


    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getAgegroup() {
        return agegroup;
    }

    public void setAgegroup(String agegroup) {
        this.agegroup = agegroup;
    }

    public String getPreferred_location() {
        return preferred_location;
    }

    public void setPreferred_location(String preferred_location) {
        this.preferred_location = preferred_location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_position() {
        return currency_position;
    }

    public void setCurrency_position(String currency_position) {
        this.currency_position = currency_position;
    }


    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getBook_table() {
        return book_table;
    }

    public void setBook_table(String book_table) {
        this.book_table = book_table;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }



    public String getAutoreports() {
        return autoreports;
    }

    public void setAutoreports(String autoreports) {
        this.autoreports = autoreports;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }


}
