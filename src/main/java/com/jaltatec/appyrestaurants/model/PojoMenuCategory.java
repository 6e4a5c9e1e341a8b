/*
 * Moves menu categories between the backend response and the local menu table. insert stores a
 * category's backend id, name and image, TABLE_MENU_GET reads them back in insertion order, and
 * get rebuilds a category from one row. Rows read back have no items list; the meals are read
 * separately from the meal table by the category id.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * A menu category and, as the backend sends it, its meals. Serializable, as it travels to the meal
 * screen in a Bundle. The menu table keeps the category only; its meals go to the meal table.
 */
public class PojoMenuCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    /**
     * Filled only from the backend response; get leaves it null, so cached categories carry no
     * list.
     */
    private List<PojoMenuItem> items;

    /**
     * Database
     */
    private static final String TABLE = "menu";
    private static final String COLUMN_BACKEND_ID = "backend_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_IMAGE = "image";

    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
                    "id integer primary key autoincrement, " +
                    COLUMN_BACKEND_ID + " text, " +
                    COLUMN_NAME + " text, " +
                    COLUMN_IMAGE + " text)";

    /**
     * Orders by the autoincrement id, so categories come back in the order they were inserted.
     */
    public static final String TABLE_MENU_GET = "SELECT * FROM " + TABLE + " ORDER BY id";

    public static void insert(SQLiteDatabase db, PojoMenuCategory menu) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BACKEND_ID, menu.id);
        values.put(COLUMN_NAME, menu.name);
        values.put(COLUMN_IMAGE, menu.image);
        db.insert(TABLE, null, values);
    }

    public static PojoMenuCategory get(Cursor cursor) {
        PojoMenuCategory menu = new PojoMenuCategory();
        menu.id = cursor.getString(cursor.getColumnIndex(COLUMN_BACKEND_ID));
        menu.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        menu.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
        return menu;
    }

    /**
     * Deletes all rows; insert never checks for an existing backend id, so reinserting without
     * clearing first leaves duplicate categories.
     */
    public static void clearTable(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<PojoMenuItem> getItems() {
        return items;
    }
}
