/*
 * Declares what each detector supplies: its leg count, three preconditions the service must
 * confirm before calling detect, and detect itself. Detect returns a play, or null to pass the
 * entries on to the next detector.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

interface StrategyDetector {

    int getNumberOfLegs();
    public boolean requireSameDeliverableQuantities();
    public boolean requireSameExpirationDate();
    public boolean optionsOnly();
    StrategyPlay detect(List<? extends SecurityEntry> securityEntries);
}
