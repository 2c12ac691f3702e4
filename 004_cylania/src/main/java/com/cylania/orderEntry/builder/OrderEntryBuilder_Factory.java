/*
 * Dagger factory whose single enum instance returns a newly constructed OrderEntryBuilder on every
 * get call.
 */
package com.cylania.orderEntry.builder;

import dagger.internal.Factory;

public enum OrderEntryBuilder_Factory
implements Factory<OrderEntryBuilder> {

    INSTANCE;

    @Override
    public OrderEntryBuilder get() {
        return new OrderEntryBuilder();
    }
    
    public static Factory<OrderEntryBuilder> create() {
        return INSTANCE;
    }
    
}
