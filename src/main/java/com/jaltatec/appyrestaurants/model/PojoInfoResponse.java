/*
 * Serves both as the parsed info response and as a process-wide holder whose data other code sets
 * and reads.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * The info response. The one shared instance holds the data that HomeFragment loaded last, for
 * the other screens to read; its data is null until then.
 */
public class PojoInfoResponse {
    private static PojoInfoResponse instance;

    private boolean success;
    private PojoInfoData data;

    /**
     * Creates the instance on first call; later calls return the same object, so data set through
     * setData is seen by every later caller.
     */
    public static PojoInfoResponse getInstance() {
        if (instance == null)
            instance = new PojoInfoResponse();
        return instance;
    }

    public boolean isSuccess() {
        return success;
    }

    public PojoInfoData getData() {
        return data;
    }

    public void setData(PojoInfoData data) {
        this.data = data;
    }
}
