/*
 * Dagger factory for SelectedTransactionsManager, held as a single enum constant. Its get builds a
 * new manager with the no-argument constructor on every call.
 */
package com.cylania.desktop.accounthistory.model;

import dagger.internal.Factory;

public enum SelectedTransactionsManager_Factory implements Factory<SelectedTransactionsManager> {
    INSTANCE;

    @Override
    public SelectedTransactionsManager get() {
        return new SelectedTransactionsManager();
    }

    public static Factory<SelectedTransactionsManager> create() {
        return INSTANCE;
    }
}
