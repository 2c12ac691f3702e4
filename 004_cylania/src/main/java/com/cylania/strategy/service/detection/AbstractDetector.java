/*
 * Supplies the strictest filter defaults to every detector: equal deliverable quantities, one
 * expiration date, and option legs only. Subclasses override individual flags to relax them.
 */
package com.cylania.strategy.service.detection;

public abstract class AbstractDetector implements StrategyDetector {

    @Override
    public boolean requireSameDeliverableQuantities() {
        return true;
    }

    @Override
    public boolean requireSameExpirationDate() {
        return true;
    }

    @Override
    public boolean optionsOnly() {
        return true;
    }
    
}
