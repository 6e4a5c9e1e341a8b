/*
 * Carries one location of the info payload with its id, coordinates, address and proximity alert
 * setting, all as strings; identity rests on the name alone.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * One location entry of the info payload. Coordinates are strings, as PojoInfoData parses them.
 * Equal by name, so PojoInfoData finds an entry by name with indexOf.
 */
public class PojoInfoLocation {
    private String id;
    private String name;
    private String latitude;
    private String longitude;
    private String address;
    private String proximity_alert;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getProximity_alert() {
        return proximity_alert;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null name into "null", so null-named entries equal each other;
        // hashCode uses the same string, keeping the two consistent.
        return o instanceof PojoInfoLocation && String.valueOf(name).equals(String.valueOf(((PojoInfoLocation) o).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
