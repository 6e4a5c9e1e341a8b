/*
 * Holds the take-away, pickup and delivery flags and derives from the last two which ordering
 * choice to offer.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * Take-away settings of the info payload. Flags are 1 for on.
 */
public class PojoInfoTakeAwayOptions {
    private int take_away;
    private int pickup;
    private int delivery;

    public int getTake_away() {
        return take_away;
    }

    /**
     * Preferences stores the ordinal, so the order of the constants is fixed.
     */
    public enum OrderDelivery {
        PICKUP, DELIVERY, PICKUP_OR_DELIVERY;

        /**
         * Any value other than 1 counts as off; with both off the result falls back to PICKUP,
         * e.g. pickup 0, delivery 0.
         */
        public static OrderDelivery getOrderDelivery(PojoInfoTakeAwayOptions options) {
            if (options.pickup == 1 && options.delivery == 1)
                return PICKUP_OR_DELIVERY;
            return options.delivery == 1 ? DELIVERY : PICKUP;
        }
    }
}
