/*
 * Call and put, each with a one-letter short code, plus a lenient parser from text.
 */
package com.cylania.trade.model;

import com.cylania.util.StringUtil;

public enum OptionType {
    CALL("C"),
    PUT("P"),
    ;

    private final String shortCode;

    OptionType(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public boolean isCall() {
        return this == CALL;
    }
    public boolean isPut() {
        return this == PUT;
    }

    /**
     * Only the first character counts, case-insensitively: "call", "Put" and "c" all parse. Text
     * that StringUtil.isPresent rejects, or any other first letter, yields null.
     */
    public static OptionType parse(String str) {
        if (!StringUtil.isPresent(str))
            return null;
        char first = str.charAt(0);
        switch(Character.toUpperCase(first)) {
            case 'C':
                return CALL;
            case 'P':
                return PUT;
            default:
                return null;
        }
    }
}
