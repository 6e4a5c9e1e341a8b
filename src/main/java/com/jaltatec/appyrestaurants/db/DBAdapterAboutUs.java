/*
 * Static helpers for the about_us table. save inserts one row built from the record's own content
 * values, clearData deletes every row, and getAll reads every row back through
 * PojoAboutUs.fromCursor in query order. Each call works on the database it is given and opens no
 * transaction.
 */
package com.jaltatec.appyrestaurants.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.PojoAboutUs;

import java.util.ArrayList;
import java.util.List;

public class DBAdapterAboutUs {

    public static void save(PojoAboutUs data, SQLiteDatabase db){
        db.insert("about_us", null, data.prepareContentValues());
    }

    public static void clearData(SQLiteDatabase db) {
        db.delete("about_us", null, null);
    }

    public static List<PojoAboutUs> getAll(SQLiteDatabase db) {
        Cursor cursor = db.query("about_us", null, null, null, null, null, null);
        List<PojoAboutUs> list = new ArrayList<PojoAboutUs>();
        // An empty table yields an empty list, not null.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PojoAboutUs record = PojoAboutUs.fromCursor(cursor);
                list.add(record);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }
}
