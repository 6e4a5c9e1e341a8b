/*
 * Keeps the order basket in the local orders table. insert writes a row from an Order's meal id,
 * date-time and notes, and TABLE_ORDER_GET reads each row back with its meal's name and price. get
 * turns one row of that query into an Order. The join is an inner join, so a basket row whose meal
 * is no longer in the meal table is not returned. remove drops one row by id, and clearTable
 * empties the basket.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One meal in the order basket, with its date and time and notes. The basket table keeps the
 * meal's id; name and price come from the meal table when the basket is read.
 */
public class Order {
    /**
     * Assigned by the autoincrement key and set only by get, so an Order built for insert keeps 0
     * here.
     */
    private int id;
    private int mealID;
    private String dateTime;
    private String notes;
    private String name;
    private String price;

    /**
     * Database
     */
    private static final String TABLE = "orders";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_MEAL_ID = "meal_id";
    private static final String COLUMN_DATE_TIME = "date_time";
    private static final String COLUMN_NOTES = "notes";

    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
                    COLUMN_ID + " integer primary key autoincrement, " +
                    COLUMN_MEAL_ID + " integer, " +
                    COLUMN_DATE_TIME + " text, " +
                    COLUMN_NOTES + " text)";

    /**
     * Each basket row with its meal's name and price, in the order added.
     */
    public static final String TABLE_ORDER_GET =
            "SELECT o." + COLUMN_ID + ", o." + COLUMN_MEAL_ID + ", o." + COLUMN_DATE_TIME + ", o." + COLUMN_NOTES +
                    ", m." + PojoMenuItem.COLUMN_NAME + ", m." + PojoMenuItem.COLUMN_NUMERIC_PRICE +
                    " FROM " + TABLE + " o JOIN " + PojoMenuItem.TABLE + " m ON m." + PojoMenuItem.COLUMN_BACKEND_ID +
                    " = o." + COLUMN_MEAL_ID + " ORDER BY o." + COLUMN_ID;

    /**
     * Leaves id to the autoincrement key; name and price are not stored, because the join supplies
     * them on read.
     */
    public static void insert(SQLiteDatabase db, Order order) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MEAL_ID, order.mealID);
        values.put(COLUMN_DATE_TIME, order.dateTime);
        values.put(COLUMN_NOTES, order.notes);
        db.insert(TABLE, null, values);
    }

    /**
     * Removes the basket row with this id.
     */
    public static void remove(SQLiteDatabase db, int id) {
        db.delete(TABLE, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * Reads by position, matching TABLE_ORDER_GET's select list: id, meal id, date-time, notes,
     * meal name, price, so it only fits cursors from that query.
     */
    public static Order get(Cursor cursor) {
        Order order = new Order();
        order.id = cursor.getInt(0);
        order.mealID = cursor.getInt(1);
        order.dateTime = cursor.getString(2);
        order.notes = cursor.getString(3);
        order.name = cursor.getString(4);
        order.price = cursor.getString(5);
        return order;
    }

    /**
     * A null where clause deletes every row; the autoincrement counter is kept, so new ids
     * continue upward.
     */
    public static void clearTable(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    public int getId() {
        return id;
    }

    public int getMealID() {
        return mealID;
    }

    public void setMealID(int mealID) {
        this.mealID = mealID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
