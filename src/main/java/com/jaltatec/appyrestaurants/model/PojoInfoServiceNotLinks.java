package com.jaltatec.appyrestaurants.model;

/**
 * Element type of PojoInfoData's serviceNotLinks; nothing reads its fields.
 */
public class PojoInfoServiceNotLinks {
}
