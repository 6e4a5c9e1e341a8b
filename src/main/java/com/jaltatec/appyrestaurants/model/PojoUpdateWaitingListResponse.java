/*
 * Boxed status stays null until set; unboxing it unchecked throws NullPointerException.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * status 1 means the waiting-list update was done. Boxed like PojoWaitingListResponse's status.
 */
public class PojoUpdateWaitingListResponse {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
