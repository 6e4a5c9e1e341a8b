package com.jaltatec.appyrestaurants.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltatec.appyrestaurants.model.Order;
import com.jaltatec.appyrestaurants.model.PojoAboutUs;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.model.Restaurant;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' one door to the local database. Each instance opens its own connection between
 * openDB and closeDB, so several may be open at once, and hands each call on to the DBAdapter*
 * class of its table.
 */
public class DBAdapter {

    private static final String DB_NAME = "restaurant.db";
    private static final int DB_VERSION = 1;

    private final DBHelper mHelper;
    private SQLiteDatabase mDb;

    public DBAdapter(Context context) {
        mHelper = new DBHelper(context);
    }

    public void openDB() {
        mDb = mHelper.getWritableDatabase();
    }

    public void closeDB() {
        mHelper.close();
    }

    public ArrayList<Restaurant> getRestaurants() {
        return DBAdapterRestaurant.getRestaurants(mDb);
    }

    public void saveRestaurants(ArrayList<Restaurant> restaurants) {
        DBAdapterRestaurant.saveRestaurants(mDb, restaurants);
    }

    public void clearRestaurants() {
        DBAdapterRestaurant.clearRestaurants(mDb);
    }

    public int getRestaurantsPhonesCnt() {
        return DBAdapterRestaurant.getRestaurantsPhonesCnt(mDb);
    }

    public int getRestaurantsEmailsCnt() {
        return DBAdapterRestaurant.getRestaurantsEmailsCnt(mDb);
    }

    public int getRestaurantsAddressesCnt() {
        return DBAdapterRestaurant.getRestaurantsAddressesCnt(mDb);
    }

    public ArrayList<PojoCouponsData> getCoupons() {
        return DBAdapterCoupons.getCoupons(mDb);
    }

    public void syncCoupons(List<PojoCouponsData> coupons) {
        DBAdapterCoupons.syncCoupons(mDb, coupons);
    }

    public void setMessageRead(String couponId) {
        DBAdapterCoupons.setMessageRead(mDb, couponId);
    }

    public void deleteCoupon(String couponId) {
        DBAdapterCoupons.deleteCoupon(mDb, couponId);
    }

    public ArrayList<PojoMenuCategory> getMenu() {
        return DBAdapterMenu.getMenu(mDb);
    }

    public void saveMenu(List<PojoMenuCategory> menu) {
        DBAdapterMenu.saveMenu(mDb, menu);
    }

    /**
     * Clears the categories and their meals, as the menu is saved anew with its meals.
     */
    public void clearMenu() {
        DBAdapterMenu.clearMenu(mDb);
        DBAdapterMeal.clearMeal(mDb);
    }

    public ArrayList<PojoMenuItem> getMeal(int menuID) {
        return DBAdapterMeal.getMeal(mDb, menuID);
    }

    public void saveMeal(List<PojoMenuItem> meal) {
        DBAdapterMeal.saveMeal(mDb, meal);
    }

    public ArrayList<Order> getOrder() {
        return DBAdapterOrder.getOrder(mDb);
    }

    public void saveOrder(Order order) {
        DBAdapterOrder.saveOrder(mDb, order);
    }

    public void removeOrder(int orderID) {
        DBAdapterOrder.removeOrder(mDb, orderID);
    }

    public void clearOrder() {
        DBAdapterOrder.clearOrder(mDb);
    }

    public List<PojoAboutUs> getAllAboutUs() {
        return DBAdapterAboutUs.getAll(mDb);
    }

    public void saveAllAboutUs(List<PojoAboutUs> aboutUs) {
        for (PojoAboutUs record : aboutUs)
            DBAdapterAboutUs.save(record, mDb);
    }

    public void clearAboutUs() {
        DBAdapterAboutUs.clearData(mDb);
    }

    /**
     * Drops what belongs to the user: the coupons and messages and the order basket. The
     * restaurants, menu and about us stay.
     */
    public void clearOnLogout() {
        DBAdapterCoupons.clearCoupons(mDb);
        DBAdapterOrder.clearOrder(mDb);
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Restaurant.CREATE_TABLE);
            PojoCouponsData.createTable(db);
            db.execSQL(PojoMenuCategory.CREATE_TABLE);
            db.execSQL(PojoMenuItem.CREATE_TABLE);
            db.execSQL(Order.CREATE_TABLE);
            db.execSQL(PojoAboutUs.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
