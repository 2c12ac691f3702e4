/*
 * Extends OrderEntry with one observable property, the rules that hold the order back. Its key
 * lives in ConditionalProperty, so a change to it can be told apart from OrderEntry's own
 * properties.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

/**
 * An order entry that the brokerage holds back until its rules are met (the trigger security's
 * indicator crosses the threshold), then sends.
 */
public class ConditionalOrderEntry extends OrderEntry {

    public enum ConditionalProperty implements Key {
        conditionalOrderRules
    }

    private ConditionalOrderRules conditionalOrderRules;

    public ConditionalOrderRules getConditionalOrderRules() {
        return conditionalOrderRules;
    }

    public void setConditionalOrderRules(ConditionalOrderRules conditionalOrderRules) {
        // willTrigger receives the old and new rules while the field still holds the old one, and
        // trigger runs only after the assignment. Keep this order when changing the setter.
        ChangeEvent event = willTrigger(ConditionalProperty.conditionalOrderRules, this.conditionalOrderRules, conditionalOrderRules);
        this.conditionalOrderRules = conditionalOrderRules;
        trigger(event);
    }
}
