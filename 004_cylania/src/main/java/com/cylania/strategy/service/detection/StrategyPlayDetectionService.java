/*
 * Classifies a list of security entries as one StrategyPlay. Each call builds a Context once: for
 * a roll it keeps only the opening entries, it sorts the entries, and it precomputes whether they
 * share deliverable quantity and expiration date and whether all are options. The detectors are
 * then tried in a fixed order, each filtered first on leg count and its required flags. The first
 * non-null play wins, and CUSTOM is returned when none matches.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ListUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StrategyPlayDetectionService {

    /**
     * Order decides ties, because the first detector returning non-null wins. By leg count, None
     * takes zero, Stock and Option take one, StrangleStraddle, Covered and Calendar take two,
     * Butterfly and JadeLizard take three, and IronCondor takes four. The instances are static and
     * shared across all calls.
     */
    private static final List<? extends StrategyDetector> DETECTORS = Arrays.asList(new NoneDetector(),
                                                                                    new StockDetector(),
                                                                                    new OptionDetector(),
                                                                                    new StrangleStraddleDetector(),
                                                                                    new VerticalDetector(),
                                                                                    new CoveredDetector(),
                                                                                    new ButterflyDetector(),
                                                                                    new JadeLizardDetector(),
                                                                                    new IronCondorDetector(),
                                                                                    new CalendarDetector());

    /**
     * Empty constructor marked for injection; the generated factory calls it.
     */
    @Inject
    public StrategyPlayDetectionService() {
    }

    /**
     * Returns the first play a detector accepts, or CUSTOM when every detector declines.
     */
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        Context context = new Context(securityEntries);
        for (StrategyDetector detector : DETECTORS) {
            StrategyPlay play = detect(context, detector);
            if (null != play) {
                return play;
            }
        }
        return StrategyPlay.CUSTOM;
    }

    /**
     * The cheap checks come first, each returning null so the loop moves on. detect runs only when
     * the leg count matches and every flag the detector requires holds.
     */
    private StrategyPlay detect(Context context, StrategyDetector detector) {
        // Counted on the Context's list, so for a roll only the opening entries count toward the
        // leg number.
        if (detector.getNumberOfLegs() != context.securityEntries.size()) {
            return null;
        }

        if (detector.requireSameDeliverableQuantities() && !context.haveSameDeliverableQuantities) {
            return null;
        }

        if (detector.requireSameExpirationDate() && !context.haveSameExpirationDate) {
            return null;
        }

        if (detector.optionsOnly() && !context.haveOnlyOptions) {
            return null;
        }

        return detector.detect(context.securityEntries);
    }

    /**
     * Built once per detect call, so every detector sees the same sorted list and flags.
     */
    private static class Context {
        List<? extends SecurityEntry> securityEntries;
        boolean haveSameDeliverableQuantities;
        boolean haveSameExpirationDate;
        boolean haveOnlyOptions;

        public Context(List<? extends SecurityEntry> securityEntries) {
            // Must come first, because the three flags below are computed from this reduced,
            // sorted list, not from the argument.
            this.securityEntries = relevantSecurityEntries(securityEntries);
            haveSameExpirationDate = SecurityEntriesUtil.haveSameExpirationDate(this.securityEntries);
            haveSameDeliverableQuantities = calculateHaveSameDeliverableQuantities();
            haveOnlyOptions = calculateOptionsOnly();
        }

        /**
         * Collections.sort requires SecurityEntry to be comparable, and that ordering fixes which
         * leg each detector reads at each index. On a roll, the list from getOpeningEntries is
         * sorted in place.
         */
        private <T extends SecurityEntry> List<T> relevantSecurityEntries(List<T> securityEntries) {
            if (SecurityEntriesUtil.isRolling(securityEntries)) {
                securityEntries = SecurityEntriesUtil.getOpeningEntries(securityEntries);
                Collections.sort(securityEntries);
                return securityEntries;
            } else {
                return ListUtil.copyAndSort(securityEntries);
            }
        }

        /**
         * Zero or one entry counts as matching. Values are compared with an exact !=, so
         * deliverables 100, 100, 50 give false.
         */
        private boolean calculateHaveSameDeliverableQuantities() {
            if (securityEntries.size() > 1) {
                double firstDeliverableQuantity = securityEntries.get(0).getDeliverableQuantity();
                for (SecurityEntry securityEntry : securityEntries) {
                    if (securityEntry.getDeliverableQuantity() != firstDeliverableQuantity) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * An empty list yields true, since no entry fails the test.
         */
        private boolean calculateOptionsOnly() {
            for (SecurityEntry securityEntry : securityEntries) {
                if (securityEntry.getAssetType() != AssetType.OPTION) {
                    return false;
                }
            }
            return true;
        }
    }
}
