/*
 * Names the three ways a user receives second-factor codes and turns a server string into one of
 * them.
 */
package com.cylania.tw.model;

/**
 * How the user receives the one-time passwords of their second factor.
 */
public enum TwTwoFactorMethodType {
    SMS,
    EMAIL,
    AUTHENTICATOR;

    public boolean isSms() {
        return SMS == this;
    }

    /**
     * Reads "sms", "email" or "authenticator" in any case; anything else is an authenticator.
     */
    public static TwTwoFactorMethodType parse(String value) {
        if (null != value) {
            for (TwTwoFactorMethodType type : values()) {
                // The value is trimmed before the case-insensitive match, so " Email " reads as
                // EMAIL; a null value skips the loop and falls through to AUTHENTICATOR.
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return AUTHENTICATOR;
    }
}
