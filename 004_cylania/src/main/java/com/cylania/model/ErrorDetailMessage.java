/*
 * Immutable pair of a code and a message for one server error or warning.
 */
package com.cylania.model;

/**
 * One error or warning from the server: a machine-readable code and a message for the user.
 */
public class ErrorDetailMessage {
    private final String code;
    private final String message;

    public ErrorDetailMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Puts the message first and the code in parentheses, so message "Bad input" with code
        // "E1" prints as "Bad input (E1)"; a null field prints as "null".
        return message + " (" + code + ")";
    }
}
