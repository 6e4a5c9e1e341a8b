/*
 * Runs Order's own insert, delete-by-id and clear operations, each inside its own transaction, and
 * reads all orders with Order.TABLE_ORDER_GET.
 */
package com.jaltatec.appyrestaurants.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.appyrestaurants.model.Order;

import java.util.ArrayList;

public class DBAdapterOrder {
	public static void saveOrder(SQLiteDatabase db, Order oItem){
		db.beginTransaction();
		try {
			Order.insert(db, oItem);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public static void removeOrder(SQLiteDatabase db, int orderID){
		db.beginTransaction();
		try {
			Order.remove(db, orderID);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public static ArrayList<Order> getOrder(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery(Order.TABLE_ORDER_GET, null);
		ArrayList<Order> orders = null;
		// Returns null, not an empty list, when there are no orders. OrderAdapter's constructor
		// accepts null and substitutes an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			orders = new ArrayList<Order>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Order order = Order.get(cursor);
				orders.add(order);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return orders;
	}
	
	public static void clearOrder(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			Order.clearTable(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
