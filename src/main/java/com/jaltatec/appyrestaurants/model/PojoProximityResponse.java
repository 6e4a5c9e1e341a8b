package com.jaltatec.appyrestaurants.model;

/**
 * Empty body: nothing reads this response's fields.
 */
public class PojoProximityResponse {
}
