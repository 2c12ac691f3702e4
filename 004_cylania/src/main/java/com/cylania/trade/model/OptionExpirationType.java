/*
 * Kinds of option expiration; the constants carry no data.
 */
package com.cylania.trade.model;

public enum  OptionExpirationType {
    REGULAR,
    WEEKLY,
    QUARTERLY,
    LEAP
}
