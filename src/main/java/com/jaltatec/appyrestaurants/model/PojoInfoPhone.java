/*
 * Carries one phone entry of the info payload; two entries are the same when their names match,
 * null names included.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * One phone entry of the info payload: the number to dial and its original format. Equal by name,
 * so PojoInfoData finds an entry by name with indexOf.
 */
public class PojoInfoPhone {
    private String name;
    private String phone;
    private String original;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getOriginal() {
        return original;
    }

    @Override
    public boolean equals(Object o) {
        // Both names pass through String.valueOf, so null matches null, and hashCode gives equal
        // entries equal hashes.
        return o instanceof PojoInfoPhone && String.valueOf(name).equals(String.valueOf(((PojoInfoPhone) o).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
