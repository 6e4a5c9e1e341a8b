/*
 * Declares an empty class with no fields or methods.
 */
package com.jaltatec.appyrestaurants.model;

public class PojoMessageUpdateResponse {
}
