/*
 * Saves, reads and clears restaurants using the SQL kept on Restaurant, with each write call in
 * one transaction. Phones, emails and addresses are counted by passing the matching count query to
 * one shared helper. getRestaurants returns null when the query finds no rows.
 */
package com.jaltatec.appyrestaurants.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.Restaurant;

import java.util.ArrayList;

public class DBAdapterRestaurant {
	
	/**
	 * Either every restaurant is inserted or none is: an exception in any insert skips
	 * setTransactionSuccessful, so endTransaction rolls back.
	 */
	public static void saveRestaurants(SQLiteDatabase db, ArrayList<Restaurant> restaurants){
		db.beginTransaction();
		try {
			for (int i = 0; i < restaurants.size(); i++)
				Restaurant.insert(db, restaurants.get(i));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public static ArrayList<Restaurant> getRestaurants(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery(Restaurant.TABLE_RESTAURANT_GET, null);
		ArrayList<Restaurant> restaurants = null;
		if (cursor != null && cursor.getCount() > 0) {
			restaurants = new ArrayList<Restaurant>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Restaurant restaurant = Restaurant.get(cursor);
				restaurants.add(restaurant);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return restaurants;
	}
	
	public static void clearRestaurants(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			Restaurant.clearTable(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Each count query comes ready-made from Restaurant; this method only picks which one runs.
	 */
	public static int getRestaurantsPhonesCnt(SQLiteDatabase db)
	{
		return getRestaurantParamCnt(db, Restaurant.TABLE_RESTAURANT_GET_PHONES_CTN);
	}

	public static int getRestaurantsEmailsCnt(SQLiteDatabase db)
	{
		return getRestaurantParamCnt(db, Restaurant.TABLE_RESTAURANT_GET_EMAILS_CTN);
	}

	public static int getRestaurantsAddressesCnt(SQLiteDatabase db)
	{
		return getRestaurantParamCnt(db, Restaurant.TABLE_RESTAURANT_GET_ADDRESSES_CTN);
	}

	/**
	 * Each query must return its count in the first column. Only the last row's value is kept, and
	 * 0 is returned when there are no rows.
	 */
	private static int getRestaurantParamCnt(SQLiteDatabase db, String query)
	{
		// The query runs with no arguments, so it must be complete on its own.
		Cursor cursor = db.rawQuery(query, null);
		int count = 0;
		if(cursor!=null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				count = cursor.getInt(0);
				cursor.moveToNext();
			}
			cursor.close();
		}

		return count;
	}
}
