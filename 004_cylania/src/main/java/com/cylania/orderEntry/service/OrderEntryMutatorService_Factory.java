/*
 * Dagger factory singleton; every get() returns a new OrderEntryMutatorService from its
 * no-argument constructor.
 */
package com.cylania.orderEntry.service;

import dagger.internal.Factory;

public enum OrderEntryMutatorService_Factory implements Factory<OrderEntryMutatorService> {

    INSTANCE;

    @Override
    public OrderEntryMutatorService get() {
        return new OrderEntryMutatorService();
    }

    public static Factory<OrderEntryMutatorService> create() {
        return INSTANCE;
    }
}
