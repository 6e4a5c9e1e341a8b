package com.jaltatec.appyrestaurants.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.PojoMenuCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the listing the Db adapter for MenuCategory
 */
public class DBAdapterMenu {


	/**
	 * Method for saving the menu categories
	 * @param db for database element
	 * @param menu for menu category
	 */
	public static void saveMenu(SQLiteDatabase db, List<PojoMenuCategory> menu){
		// All categories are inserted in one transaction, so an exception from any insert rolls
		// back the whole list.
		db.beginTransaction();
		try {
			for (int i = 0; i < menu.size(); i++)
				PojoMenuCategory.insert(db, menu.get(i));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	/**
	 * Returns null rather than an empty list when no categories are stored, so callers must check
	 * for null.
	 */
	public static ArrayList<PojoMenuCategory> getMenu(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery(PojoMenuCategory.TABLE_MENU_GET, null);
		ArrayList<PojoMenuCategory> menu = null;
		if (cursor != null && cursor.getCount() > 0) {
			menu = new ArrayList<PojoMenuCategory>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				menu.add(PojoMenuCategory.get(cursor));
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return menu;
	}


	/**
	 * Method for clearing the Menu table
	 * @param db for database element
	 */
	public static void clearMenu(SQLiteDatabase db) {
		// The clear commits only when clearTable returns normally.
		db.beginTransaction();
		try {
			PojoMenuCategory.clearTable(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
