/*
 * Stores restaurants in the local restaurant table and reads them back. The setters fill a new
 * Restaurant, insert writes it without an id, TABLE_RESTAURANT_GET lists rows in insertion order,
 * and get rebuilds each one by column name. The three count queries give how many restaurants have
 * a phone, an e-mail or an address without loading any rows.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One restaurant of the info payload, as PojoInfoData joins its e-mail, phone and location
 * entries, cached in the local restaurant table. id is the table's own id.
 */
public class Restaurant {
    /**
     * Set only by get from the autoincrement key; insert ignores it, so an object built in memory
     * has 0 until it is read back.
     */
    private int id;
    private String name;
    private String email;
    private String phone;
    /**
     * Has a setter but no getter; it reaches the table on insert and is read back by get.
     */
    private String phoneFormat;
    /**
     * Primitive doubles: an unset coordinate is 0.0 and is stored as 0.0, not as null.
     */
    private double lat;
    private double lng;
    private String address;
    private String proximityalert;

    /**
     * Database
     */
    private static final String TABLE = "restaurant";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_EMAIL = "email";
    private static final String COLUMN_PHONE = "phone";
    private static final String COLUMN_PHONE_FORMAT = "phone_format";
    private static final String COLUMN_LAT = "lat";
    private static final String COLUMN_LNG = "lng";
    private static final String COLUMN_ADDRESS = "address";
    private static final String COLUMN_PROXIMITY_ALERT = "proximity_alert";

    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
                    COLUMN_ID + " integer primary key autoincrement, " +
                    COLUMN_NAME + " text, " +
                    COLUMN_EMAIL + " text, " +
                    COLUMN_PHONE + " text, " +
                    COLUMN_PHONE_FORMAT + " text, " +
                    COLUMN_LAT + " real, " +
                    COLUMN_LNG + " real, " +
                    COLUMN_ADDRESS + " text, " +
                    COLUMN_PROXIMITY_ALERT + " text)";

    public static final String TABLE_RESTAURANT_GET = "SELECT * FROM " + TABLE + " ORDER BY " + COLUMN_ID;

    /**
     * Each counts the restaurants whose value is neither null nor empty.
     */
    public static final String TABLE_RESTAURANT_GET_PHONES_CTN = countFilled(COLUMN_PHONE);
    public static final String TABLE_RESTAURANT_GET_EMAILS_CTN = countFilled(COLUMN_EMAIL);
    public static final String TABLE_RESTAURANT_GET_ADDRESSES_CTN = countFilled(COLUMN_ADDRESS);

    /**
     * Empty strings count as missing as well as null, e.g. rows with phone null, '' and '555' give
     * a count of 1.
     */
    private static String countFilled(String column) {
        return "SELECT COUNT(*) FROM " + TABLE + " WHERE " + column + " IS NOT NULL AND " + column + " != ''";
    }

    /**
     * Omits id so the table assigns the next autoincrement value; every other field is written,
     * with null strings stored as NULL.
     */
    public static void insert(SQLiteDatabase db, Restaurant restaurant) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, restaurant.name);
        values.put(COLUMN_EMAIL, restaurant.email);
        values.put(COLUMN_PHONE, restaurant.phone);
        values.put(COLUMN_PHONE_FORMAT, restaurant.phoneFormat);
        values.put(COLUMN_LAT, restaurant.lat);
        values.put(COLUMN_LNG, restaurant.lng);
        values.put(COLUMN_ADDRESS, restaurant.address);
        values.put(COLUMN_PROXIMITY_ALERT, restaurant.proximityalert);
        db.insert(TABLE, null, values);
    }

    /**
     * Looks up every column by name, so it fits TABLE_RESTAURANT_GET's SELECT * whatever the
     * column order; on a cursor missing a column, getColumnIndex returns -1 and the read fails.
     */
    public static Restaurant get(Cursor cursor) {
        Restaurant restaurant = new Restaurant();
        restaurant.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
        restaurant.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        restaurant.email = cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL));
        restaurant.phone = cursor.getString(cursor.getColumnIndex(COLUMN_PHONE));
        restaurant.phoneFormat = cursor.getString(cursor.getColumnIndex(COLUMN_PHONE_FORMAT));
        restaurant.lat = cursor.getDouble(cursor.getColumnIndex(COLUMN_LAT));
        restaurant.lng = cursor.getDouble(cursor.getColumnIndex(COLUMN_LNG));
        restaurant.address = cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS));
        restaurant.proximityalert = cursor.getString(cursor.getColumnIndex(COLUMN_PROXIMITY_ALERT));
        return restaurant;
    }

    /**
     * Deletes every row; insert never dedupes by name, so reloading the list without clearing
     * first doubles it. The autoincrement counter survives, so new ids keep rising.
     */
    public static void clearTable(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneFormat(String phoneFormat) {
        this.phoneFormat = phoneFormat;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProximityalert() {
        return proximityalert;
    }

    public void setProximityalert(String proximityalert) {
        this.proximityalert = proximityalert;
    }
}
