/*
 * Dagger factory for BrokerageAlertManager, written as a one-constant enum; get builds a new
 * manager on each call with no dependencies.
 */
package com.cylania.desktop.manager;

import dagger.internal.Factory;

public enum BrokerageAlertManager_Factory implements Factory<BrokerageAlertManager> {

    INSTANCE;

    @Override
    public BrokerageAlertManager get() {
        return new BrokerageAlertManager();
    }

    public static Factory<BrokerageAlertManager> create() {
        return INSTANCE;
    }
}
