/*
 * Maps the server's message-kind codes to enum constants and back; fromCode scans the constants
 * for an exact, case-sensitive code match.
 */
package com.cylania.tw.model;

/**
 * Kinds of messages the brokerage sends the customer; the server names each by its code.
 */
public enum TwCommunicationGroup {
    OrderFill("order-fill");

    private final String code;

    TwCommunicationGroup(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null for a code this program does not know.
     */
    public static TwCommunicationGroup fromCode(String code) {
        // A linear scan is enough for so few constants; a null code matches nothing and yields
        // null.
        for (TwCommunicationGroup group : values()) {
            if (group.code.equals(code)) {
                return group;
            }
        }
        return null;
    }
}
