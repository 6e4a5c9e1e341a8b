/*
 * Static helpers for the meal table that leave the row SQL to PojoMenuItem. saveMeal inserts a
 * list and clearMeal empties the table, each in a transaction so that all rows are written or
 * none. getMeal loads the items for one menu id.
 */
package com.jaltatec.appyrestaurants.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.PojoMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * DB adapter class for Meal table
 */
public class DBAdapterMeal {


	public static void saveMeal(SQLiteDatabase db, List<PojoMenuItem> meal){
		db.beginTransaction();
		try {
			for (int i = 0; i < meal.size(); i++)
				PojoMenuItem.insert(db, meal.get(i));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public static ArrayList<PojoMenuItem> getMeal(SQLiteDatabase db, int menuID) {
		String selectionArgs[] = { Integer.toString(menuID) };
		Cursor cursor = db.rawQuery(PojoMenuItem.TABLE_MEAL_GET, selectionArgs);
		ArrayList<PojoMenuItem> meal = null;
		// Returns null rather than an empty list when no row matches the menu id, so callers must
		// check for null.
		if (cursor != null && cursor.getCount() > 0) {
			meal = new ArrayList<PojoMenuItem>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				meal.add(PojoMenuItem.get(cursor));
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return meal;
	}
	public static void clearMeal(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			PojoMenuItem.clearTable(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
