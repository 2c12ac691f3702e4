/*
 * Lists order states, marks which ones are final, and maps reported status strings onto them.
 */
package com.cylania.trade.model;

import com.cylania.boule.Key;
import com.cylania.util.StringUtil;

public enum OrderStatusState implements Key {
    SUBMITTED(false), PENDING(false), WORKING(false), FILLED(true), CANCELED(true), REJECTED(true), EXPIRED(true), OTHER(false),
    /**
     * Taken off the book by the brokerage (e.g. at the close), wholly or after some fills; final.
     */
    REMOVED(true), PARTIALLY_REMOVED(true);

    /**
     * True for FILLED, CANCELED, REJECTED, EXPIRED, REMOVED and PARTIALLY_REMOVED; SUBMITTED,
     * PENDING, WORKING and OTHER are not final.
     */
    private final boolean endState;

    OrderStatusState(boolean endState) {
        this.endState = endState;
    }

    /**
     * Gives null when StringUtil.isPresent rejects the text; otherwise matching ignores case,
     * accepts both spellings of canceled and three forms of partially removed, folds OPEN and
     * PLACED into PENDING, and maps NONE and anything unknown to OTHER, so "placed" gives PENDING.
     */
    public static OrderStatusState parse(String status) {
        if (!StringUtil.isPresent(status)) return null;

        switch (status.toUpperCase()) {
            case "CANCELED":
            case "CANCELLED":
                return CANCELED;
            case "EXPIRED":
                return EXPIRED;
            case "FILLED":
                return FILLED;
            case "REJECTED":
                return REJECTED;
            case "PENDING":
            case "OPEN":
            case "PLACED":
                return PENDING;
            case "SUBMITTED":
                return SUBMITTED;
            case "WORKING":
                return WORKING;
            case "REMOVED":
                return REMOVED;
            case "PARTIALLY REMOVED":
            case "PARTIALLY_REMOVED":
            case "PARTIALLY-REMOVED":
                return PARTIALLY_REMOVED;
            case "NONE":
            default:
                return OTHER;
        }
    }

    public boolean isEndState() {
        return endState;
    }
}
