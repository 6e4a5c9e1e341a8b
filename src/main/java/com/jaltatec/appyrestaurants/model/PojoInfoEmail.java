/*
 * Pairs a name with an e-mail address; equals and hashCode both use the name alone, so hash
 * collections treat same-named entries as one.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * One e-mail entry of the info payload. Equal by name, so PojoInfoData finds an entry by name with
 * indexOf.
 */
public class PojoInfoEmail {
    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf maps a null name to "null", so two null names compare equal.
        return o instanceof PojoInfoEmail && String.valueOf(name).equals(String.valueOf(((PojoInfoEmail) o).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
