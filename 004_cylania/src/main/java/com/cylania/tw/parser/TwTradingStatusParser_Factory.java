/*
 * Supplies TwTradingStatusParser for dependency injection. create() always returns the single enum
 * constant, and each get() builds a new parser.
 */
package com.cylania.tw.parser;

import dagger.internal.Factory;

public enum TwTradingStatusParser_Factory implements Factory<TwTradingStatusParser> {
    INSTANCE;

    @Override
    public TwTradingStatusParser get() {
        return new TwTradingStatusParser();
    }
    public static Factory<TwTradingStatusParser> create() {
        return INSTANCE;
    }
}
