/*
 * Reads only the meal id, date-time and notes of each Order; its id, name and price stay out of
 * the JSON.
 */
package com.jaltatec.appyrestaurants.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.model.Order;

import java.util.ArrayList;

/**
 * Turns the order basket into the JSON of the take-away request's order field: one object per
 * basket row with its meal's id, date and time and notes.
 */
public class OrderSerializer {

    /**
     * Builds one object per Order in list order; an empty list yields [], a null date-time or
     * notes becomes a JSON null, and a null list throws NullPointerException.
     */
    public JsonArray serialize(ArrayList<Order> orders) {
        JsonArray result = new JsonArray();
        for (Order order : orders) {
            JsonObject item = new JsonObject();
            item.addProperty("meal", order.getMealID());
            item.addProperty("date_time", order.getDateTime());
            item.addProperty("notes", order.getNotes());
            result.add(item);
        }
        return result;
    }
}
