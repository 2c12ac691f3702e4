/*
 * Works out which expiration and call/put pairs the curve shows for an order entry. LEGS builds
 * them from the order's own legs, drops duplicates and sorts them by date. ALL_PUT and ALL_CALL
 * instead pair every selected expiration of the option chain state with one fixed option type,
 * keeping the state's order. Both paths produce OptionExpirationTuple lists, so list membership
 * and sorting depend on that class's equals and BY_DATE comparator.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public enum ExpirationVisibilityMode {
    /**
     * LEGS has no fixed option type, so getOptionType returns null for it; each tuple takes its
     * type from its own leg instead.
     */
    LEGS(null) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState) {
            BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
            List<OptionExpirationTuple> visibleExpirations = new ArrayList<>(legs.size());
            OptionExpirations optionExpirations = optionChainState
                    .getSelectedOptionChain().getExpirations();

            // Populate all legs exp-dates, in no guarantee order.
            for (OrderEntryLeg leg : legs) {
                final Date expirationDate = leg.getExpirationDate();
                // Legs with no expiration date yet add nothing to the visible set.
                if (null == expirationDate) {
                    continue;
                }

                // The date is resolved against the selected chain's expirations, so a leg dated
                // outside that chain is dropped at the next check.
                OptionExpiration expiration
                        = optionExpirations.findByKey(expirationDate);

                if (null == expiration) {
                    continue;
                }

                OptionExpirationTuple tuple = new OptionExpirationTuple(expiration, leg.getCallOrPut());
                // contains uses OptionExpirationTuple.equals, which compares both expiration and
                // type. Two call legs on one date therefore give one tuple, while a call and a put
                // on that date give two.
                if (!visibleExpirations.contains(tuple)) {
                    visibleExpirations.add(tuple);
                }
            }

            // Now order them by expiration date
            Collections.sort(visibleExpirations, OptionExpirationTuple.BY_DATE);

            // The list comes back sorted by date, and tuples sharing a date keep their leg order
            // because Collections.sort is stable.
            return visibleExpirations;
        }
    },
    ALL_PUT(OptionType.PUT) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState) {
            // The order entry is ignored here; only the chain state's selected expirations matter.
            return getTuples(optionChainState.getSelectedExpirations(), OptionType.PUT);
        }
    },
    ALL_CALL(OptionType.CALL) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry, OrderEntryOptionChainState optionChainState) {
            return getTuples(optionChainState.getSelectedExpirations(), OptionType.CALL);
        }
    };


    /**
     * Null for LEGS, and PUT or CALL for the two ALL_ modes.
     */
    private final OptionType optionType;

    ExpirationVisibilityMode(OptionType optionType) {
        this.optionType = optionType;
    }

    public abstract List<OptionExpirationTuple> determineVisibleExpirations(final OrderEntry orderEntry, OrderEntryOptionChainState optionChainState);

    public OptionType getOptionType() {
        return optionType;
    }

    /*********************************************************
     * PRIVATE
     *********************************************************/


    private static List<OptionExpirationTuple> getTuples(List<OptionExpiration> expirations, OptionType optionType) {
        // Each input expiration becomes one tuple, in the same order and without duplicate
        // removal.
        List<OptionExpirationTuple> tuples = new ArrayList<>(expirations.size());
        for (OptionExpiration expiration : expirations) {
            tuples.add(new OptionExpirationTuple(expiration, optionType));
        }
        return tuples;
    }
}
