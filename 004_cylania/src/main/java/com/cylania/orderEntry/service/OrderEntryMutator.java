/*
 * Contract for strategy-specific leg mutators: checks and moves for strikes, plus an expiration
 * shift by a signed step.
 */
package com.cylania.orderEntry.service;

public interface OrderEntryMutator {

    boolean canExpandLegs(Context context);

    boolean canContractLegs(Context context);

    void expandLegs(Context context);

    void contractLegs(Context context);

    void shiftExpirations(Context context, int step);
}
