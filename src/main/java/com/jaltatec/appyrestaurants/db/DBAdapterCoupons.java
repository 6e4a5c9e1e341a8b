/*
 * Keeps coupons and messages in one coupons table, told apart by the is_message column and matched
 * by backend_id. syncCoupons and saveCoupons each write a whole list in one transaction, so an
 * exception mid-list rolls back every change. The other methods read all rows, mark a message
 * read, delete one or all rows, and test whether a backend id is already stored.
 */
package com.jaltatec.appyrestaurants.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.PojoCouponsData;

import java.util.ArrayList;
import java.util.List;

public class DBAdapterCoupons {

    /**
     * Replaces every non-message coupon with the given ones but keeps the stored messages. An
     * incoming coupon is always inserted, while an incoming message is inserted only if its id is
     * not yet in the table.
     */
    public static void syncCoupons(SQLiteDatabase db, List<PojoCouponsData> coupons) {
        db.beginTransaction();
        try {
            db.delete("coupons", "is_message=?", new String[]{String.valueOf(0)});
            final int cnt = coupons.size();
            for (int i = 0; i < cnt; i++) {
                PojoCouponsData coupon = coupons.get(i);
                if (!coupon.isMessage() || !isCouponInDb(db, String.valueOf(coupon.getId()))) {
                    db.insert("coupons", null, coupon.prepareContentValues());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Unlike syncCoupons, deletes nothing and skips any incoming item, coupon or message, whose id
     * is already stored.
     */
    public static void saveCoupons(SQLiteDatabase db, List<PojoCouponsData> coupons) {
        db.beginTransaction();
        try {
            for (int i = 0; i < coupons.size(); i++) {
                PojoCouponsData coupon = coupons.get(i);
                // only insert into db if not already exists
                if (!isCouponInDb(db, coupon.getId())) {
                    db.insert("coupons", null, coupon.prepareContentValues());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static ArrayList<PojoCouponsData> getCoupons(SQLiteDatabase db) {
        Cursor cursor = db.query("coupons", null, null, null, null, null, null, null);
        ArrayList<PojoCouponsData> data = new ArrayList<>();
        if (cursor.moveToFirst())
            while (!cursor.isAfterLast()) {
                PojoCouponsData couponData = PojoCouponsData.fromCursor(cursor);
                data.add(couponData);
                cursor.moveToNext();
            }
        cursor.close();
        return data;
    }

    /**
     * Sets message_read to 1 on every row with that backend id; an unknown id changes nothing.
     */
    public static void setMessageRead(SQLiteDatabase db, String couponId) {
        ContentValues cv = new ContentValues();
        cv.put("message_read", 1);
        db.update("coupons", cv, "backend_id=?", new String[]{String.valueOf(couponId)});
    }

    public static void clearCoupons(SQLiteDatabase db) {
        db.delete("coupons", null, null);
    }

    public static void deleteCoupon(SQLiteDatabase db, String couponId) {
        db.delete("coupons", "backend_id= ?", new String[]{couponId});
    }

    /**
     * Counts matching rows instead of fetching them, so a duplicated id still gives true.
     */
    public static boolean isCouponInDb(SQLiteDatabase db, String couponId) {
        boolean result = false;
        final String sqlRequest = "SELECT COUNT(*) AS result FROM coupons WHERE backend_id=?";
        Cursor cursor = db.rawQuery(sqlRequest, new String[]{String.valueOf(couponId)});
        if (cursor.moveToFirst()) {
            final int cnt = cursor.getInt(cursor.getColumnIndex("result"));
            result = cnt > 0 ? true : false;
        }
        cursor.close();
        return result;
    }
}
