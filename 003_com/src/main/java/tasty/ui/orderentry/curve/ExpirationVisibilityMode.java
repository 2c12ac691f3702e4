/*
 * Turns an order entry and the option chain's selection into the list of expiration and
 * option-type tuples that the curve shows. Each constant overrides the three-argument
 * determineVisibleExpirations. LEGS reads the order's legs against the selected chain. ALL_PUT and
 * ALL_CALL pair every selected expiration with one fixed type through getTuples. Both paths attach
 * a quote expiration through quoteExpirationOf, which gives null whenever no underlying quote is
 * passed, as happens in the two-argument overload.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Decides which expiration and option-type pairs the curve shows: those of the legs (LEGS), or
 * every selected expiration as puts or as calls.
 */
public enum ExpirationVisibilityMode {
    /**
     * Keeps one tuple per distinct expiration and leg type. Legs without a date, or whose date the
     * selected chain does not find, are skipped.
     */
    LEGS(null) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry,
                OrderEntryOptionChainState optionChainState, UnderlyingQuote underlyingQuote) {
            BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
            List<OptionExpirationTuple> visibleExpirations = new ArrayList<>(legs.size());
            OptionExpirations optionExpirations = optionChainState.getSelectedOptionChain().getExpirations();
            for (OrderEntryLeg leg : legs) {
                final Date expirationDate = leg.getExpirationDate();
                if (null == expirationDate) {
                    continue;
                }
                OptionExpiration expiration = optionExpirations.findByKey(expirationDate);
                if (null == expiration) {
                    continue;
                }
                OptionExpirationTuple tuple = new OptionExpirationTuple(expiration, leg.getCallOrPut(),
                        quoteExpirationOf(underlyingQuote, expiration));
                // Equality ignores the quote expiration. So two legs with the same expiration and
                // type, e.g. two call legs of one date at different strikes, give one tuple, and
                // the first one found is kept.
                if (!visibleExpirations.contains(tuple)) {
                    visibleExpirations.add(tuple);
                }
            }
            // BY_DATE compares dates only, and Collections.sort is stable. A call and a put of the
            // same date therefore keep the order in which their legs appear.
            Collections.sort(visibleExpirations, OptionExpirationTuple.BY_DATE);
            return visibleExpirations;
        }
    },
    ALL_PUT(OptionType.PUT) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry,
                OrderEntryOptionChainState optionChainState, UnderlyingQuote underlyingQuote) {
            return getTuples(optionChainState.getSelectedExpirations(), OptionType.PUT, underlyingQuote);
        }
    },
    ALL_CALL(OptionType.CALL) {
        @Override
        public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry,
                OrderEntryOptionChainState optionChainState, UnderlyingQuote underlyingQuote) {
            return getTuples(optionChainState.getSelectedExpirations(), OptionType.CALL, underlyingQuote);
        }
    };

    private final OptionType optionType;

    ExpirationVisibilityMode(OptionType optionType) {
        this.optionType = optionType;
    }

    /**
     * Implementations may receive a null underlyingQuote; the tuples then carry no quote
     * expiration.
     */
    public abstract List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry,
            OrderEntryOptionChainState optionChainState, UnderlyingQuote underlyingQuote);

    public List<OptionExpirationTuple> determineVisibleExpirations(OrderEntry orderEntry,
            OrderEntryOptionChainState optionChainState) {
        // Passes no quote, so every returned tuple has a null quote expiration.
        return determineVisibleExpirations(orderEntry, optionChainState, null);
    }

    /** The single option type of the mode; null for LEGS. */
    public OptionType getOptionType() {
        return optionType;
    }

    /**
     * Builds one tuple per expiration in list order, with no deduplication or sorting, so the
     * result follows the chain state's selection order.
     */
    private static List<OptionExpirationTuple> getTuples(List<OptionExpiration> expirations, OptionType optionType,
            UnderlyingQuote underlyingQuote) {
        List<OptionExpirationTuple> tuples = new ArrayList<>(expirations.size());
        for (OptionExpiration expiration : expirations) {
            tuples.add(new OptionExpirationTuple(expiration, optionType, quoteExpirationOf(underlyingQuote, expiration)));
        }
        return tuples;
    }

    /**
     * Returns null when there is no quote, the quote has no expirations, or the option expiration
     * has no date. Otherwise it returns whatever getNearestExpirationToDate gives for that date.
     */
    static QuoteExpiration quoteExpirationOf(UnderlyingQuote underlyingQuote, OptionExpiration expiration) {
        if (null == underlyingQuote || null == underlyingQuote.getExpirations() || null == expiration.getDate()) {
            return null;
        }
        return underlyingQuote.getExpirations().getNearestExpirationToDate(expiration.getDate());
    }
}
