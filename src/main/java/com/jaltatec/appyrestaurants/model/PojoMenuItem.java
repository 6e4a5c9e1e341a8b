/*
 * Moves meals between the backend response and the local meal table, which stores each meal with
 * its category id. insert writes a row, TABLE_MEAL_GET selects one category's meals in insertion
 * order, and get rebuilds a meal from a row. Order's basket query joins on this table's backend id
 * and reads its name and numeric price.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

/**
 * A meal of a menu category, cached in the meal table by its category_id. Serializable, as it
 * travels to the order screen in a Bundle. takeaway is 1 for a meal that can be ordered.
 */
public class PojoMenuItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Backend id kept as text; its column is declared integer, so SQLite turns numeric text into
     * an integer on insert, and get reads it back as text.
     */
    private String id;
    private String category_id;
    private String name;
    private String description;
    private String image;
    /**
     * Kept as a float, so a price such as 9.99 is stored as the nearest float value, not exactly
     * 9.99.
     */
    private float numeric_price;
    private int takeaway;

    /**
     * Database
     */
    public static final String TABLE = "meal";
    /**
     * Public so Order's join can name this table and its columns.
     */
    public static final String COLUMN_BACKEND_ID = "backend_id";
    private static final String COLUMN_CATEGORY_ID = "category_id";
    public static final String COLUMN_NAME = "name";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_NUMERIC_PRICE = "numeric_price";
    private static final String COLUMN_TAKEAWAY = "takeaway";

    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
                    "id integer primary key autoincrement, " +
                    COLUMN_BACKEND_ID + " integer, " +
                    COLUMN_CATEGORY_ID + " integer, " +
                    COLUMN_NAME + " text, " +
                    COLUMN_DESCRIPTION + " text, " +
                    COLUMN_IMAGE + " text, " +
                    COLUMN_NUMERIC_PRICE + " real, " +
                    COLUMN_TAKEAWAY + " integer)";

    /**
     * Takes the category id as its one argument.
     */
    public static final String TABLE_MEAL_GET = "SELECT * FROM " + TABLE + " WHERE " + COLUMN_CATEGORY_ID + "=? ORDER BY id";

    /**
     * Does not check for an existing backend id; repeated inserts without clearTable leave
     * duplicate meals.
     */
    public static void insert(SQLiteDatabase db, PojoMenuItem meal) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BACKEND_ID, meal.id);
        values.put(COLUMN_CATEGORY_ID, meal.category_id);
        values.put(COLUMN_NAME, meal.name);
        values.put(COLUMN_DESCRIPTION, meal.description);
        values.put(COLUMN_IMAGE, meal.image);
        values.put(COLUMN_NUMERIC_PRICE, meal.numeric_price);
        values.put(COLUMN_TAKEAWAY, meal.takeaway);
        db.insert(TABLE, null, values);
    }

    /**
     * Looks columns up by name, so it works on SELECT * rows whatever the column order; the
     * table's own id column is not read.
     */
    public static PojoMenuItem get(Cursor cursor) {
        PojoMenuItem meal = new PojoMenuItem();
        meal.id = cursor.getString(cursor.getColumnIndex(COLUMN_BACKEND_ID));
        meal.category_id = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY_ID));
        meal.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        meal.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
        meal.image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));
        meal.numeric_price = cursor.getFloat(cursor.getColumnIndex(COLUMN_NUMERIC_PRICE));
        meal.takeaway = cursor.getInt(cursor.getColumnIndex(COLUMN_TAKEAWAY));
        return meal;
    }

    public static void clearTable(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public float getNumeric_price() {
        return numeric_price;
    }

    /**
     * Only exactly 1 is true; 0, 2 or any other value reads as false.
     */
    public boolean isTakeaway() {
        return takeaway == 1;
    }
}
