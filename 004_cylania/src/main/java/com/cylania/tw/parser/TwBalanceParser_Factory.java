/*
 * A Dagger Factory whose single enum constant, returned by create, builds a new TwBalanceParser on
 * each get.
 */
package com.cylania.tw.parser;

import dagger.internal.Factory;

public enum TwBalanceParser_Factory implements Factory<TwBalanceParser> {
    INSTANCE;

    public TwBalanceParser get() {
        return new TwBalanceParser();
    }

    public static Factory<TwBalanceParser> create() {
        return INSTANCE;
    }
}
