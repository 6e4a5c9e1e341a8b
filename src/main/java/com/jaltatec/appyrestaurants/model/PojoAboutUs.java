/*
 * Holds one about-us entry and moves it between the about_us table and memory:
 * prepareContentValues builds the row to insert, and fromCursor reads a row back by column name.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * An about-us entry: its title, image and the text its details screen shows. Cached in the
 * about_us table; Serializable, so it can travel to the details screen in a Bundle.
 */
public class PojoAboutUs implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String image;
    private String description;

    /**
     * Database
     */
    private static final String TABLE = "about_us";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_DESCRIPTION = "description";

    /**
     * The id column is the table's own key; the class keeps no id, so rows are read back without
     * it.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
                    "id integer primary key autoincrement, " +
                    COLUMN_NAME + " text, " +
                    COLUMN_IMAGE + " text, " +
                    COLUMN_DESCRIPTION + " text)";

    /**
     * Looks columns up by name, so it works with any query that selects name, image and
     * description, whatever their order.
     */
    public static PojoAboutUs fromCursor(Cursor cursor) {
        PojoAboutUs data = new PojoAboutUs();
        data.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        data.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
        data.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
        return data;
    }

    /**
     * Holds no table name or id; the caller inserts the result into about_us itself.
     */
    public ContentValues prepareContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_IMAGE, image);
        values.put(COLUMN_DESCRIPTION, description);
        return values;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
