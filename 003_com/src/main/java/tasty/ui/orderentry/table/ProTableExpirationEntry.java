/*
 * Models the header row of one expiration and owns that expiration's strike rows. Expanding
 * splices the strike rows into the shared rowEntries array right after the header's current
 * position, and collapsing removes them. The strike entries are built once in the constructor from
 * the range's visible strikes, put in order by the ascending flag, and never change after that. An
 * observer on the underlying's last price passes each new price to every strike's in-the-money
 * state. Every row index this class returns is worked out from the header's current position in
 * rowEntries, and tearDown must run when the row is discarded so the observer and owned objects
 * are released.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The header row of one expiration. Expanding it puts its strike rows into the table's rows right
 * below it; collapsing takes them out. It knows its underlying quote (for the in-the-money marks of
 * its strikes), its quote expiration (implied volatility), the option legs, positions and working
 * legs of the expiration (detail data) and its overlay.
 */
public class ProTableExpirationEntry extends ProTableRowEntry {

    /**
     * Keys that observers use to watch the expanded and highlighted flags.
     */
    public enum Property implements Key {
        expanded,
        highlighted
    }

    /**
     * The table's shared row list, which this entry does not own. expand and collapse edit it
     * directly, and getIndex searches it.
     */
    private final BouleArray<ProTableRowEntry> rowEntries;
    /**
     * Strike rows in display order. The list is unmodifiable and fixed for the entry's life, so
     * the same objects are inserted and removed every time.
     */
    private final List<ProTableStrikeEntry> strikeEntries;
    private final UnderlyingQuote underlyingQuote;
    private final OptionExpirationDetailData expirationDetailData;
    private final ProTableExpirationOverlay overlay;
    private final boolean futuresMonthHeader;
    private final boolean strikesAscending;
    private final BouleBooleanProperty expanded = new BouleBooleanProperty(this, Property.expanded, false);
    private final BouleBooleanProperty highlighted = new BouleBooleanProperty(this, Property.highlighted, false);
    /**
     * Kept in a field so tearDown can remove the very observer instance the constructor added.
     */
    private final Observer<ChangeEvent> lastObserver = event -> updateInTheMoney();

    /**
     * @param strikesAscending whether the strike rows go from the lowest strike down to the highest
     */
    public ProTableExpirationEntry(BouleArray<ProTableRowEntry> rowEntries,
                                   OptionExpirationRange expirationRange,
                                   UnderlyingQuote underlyingQuote,
                                   boolean strikesAscending,
                                   boolean futuresMonthHeader,
                                   OptionExpirationDetailData expirationDetailData,
                                   ProTableExpirationOverlay overlay) {
        super(expirationRange);
        this.rowEntries = rowEntries;
        this.underlyingQuote = underlyingQuote;
        this.futuresMonthHeader = futuresMonthHeader;
        this.strikesAscending = strikesAscending;
        this.expirationDetailData = expirationDetailData;
        this.overlay = overlay;
        final List<ProTableStrikeEntry> strikes = new ArrayList<>(expirationRange.getVisibleStrikes().size());
        for (OptionStrike strike : expirationRange.getVisibleStrikes()) {
            strikes.add(new ProTableStrikeEntry(expirationRange, strike, this));
        }
        // Display order follows strikesAscending. For example, visible strikes 95, 100, 105 are
        // shown as 105, 100, 95 when descending.
        if (!strikesAscending) {
            Collections.reverse(strikes);
        }
        this.strikeEntries = Collections.unmodifiableList(strikes);
        // A null quote is allowed. The strikes then receive NaN as the last price.
        if (null != underlyingQuote) {
            underlyingQuote.addObserver(Quote.Property.last, lastObserver);
        }
        // Sets the in-the-money marks right away instead of waiting for the first change of the
        // last price.
        updateInTheMoney();
    }

    /**
     * Hands the underlying's last price, or NaN when there is no quote, to each strike entry.
     */
    private void updateInTheMoney() {
        final double last = null == underlyingQuote ? Double.NaN : underlyingQuote.getLast();
        for (ProTableStrikeEntry strike : strikeEntries) {
            strike.updateInTheMoney(last);
        }
    }

    public List<ProTableStrikeEntry> getStrikeEntries() {
        return strikeEntries;
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote;
    }

    /**
     * The quote data of this expiration (its implied volatility) on the underlying quote.
     */
    public QuoteExpiration getQuoteExpiration() {
        final OptionChain chain = getExpiration().getOptionChain();
        // The key is built from the chain type, which is null when there is no chain, and this
        // row's expiration date.
        final String key = QuoteExpiration.toKey(null == chain ? null : chain.getOptionChainType(), getExpirationDate());
        // underlyingQuote is used here without a null check, so this requires a row that has a
        // quote.
        final QuoteExpiration expiration = underlyingQuote.getExpirations().findByKeyElseCreate(key);
        // One made here carries its chain type and date, as those the market data delivers.
        if (null == expiration.getExpirationDate()) {
            expiration.setOptionChainType(null == chain ? null : chain.getOptionChainType());
            expiration.setExpirationDate(getExpirationDate());
        }
        return expiration;
    }

    public OptionExpirationDetailData getExpirationDetailData() {
        return expirationDetailData;
    }

    public ProTableExpirationOverlay getOverlay() {
        return overlay;
    }

    /**
     * True for the first expiration of a futures contract month, whose header shows the contract's
     * last price.
     */
    public boolean isFuturesMonthHeader() {
        return futuresMonthHeader;
    }

    public boolean isHighlighted() {
        return highlighted.getValue();
    }

    void setHighlighted(boolean highlighted) {
        this.highlighted.setValue(highlighted);
    }

    /**
     * This row's index in the table's rows; -1 when it is not among them.
     */
    public int getIndex() {
        // A linear search on every call, so the value follows the row as expirations above it
        // expand or collapse.
        return rowEntries.indexOf(this);
    }

    /**
     * The row index of the strike closest to the price; -1 when collapsed or without strikes.
     */
    public int indexForPrice(double price) {
        if (!isExpanded() || strikeEntries.isEmpty()) {
            return -1;
        }
        // The search needs the strikes from the lowest up.
        final List<ProTableStrikeEntry> ascending = new ArrayList<>(strikeEntries);
        if (!strikesAscending) {
            Collections.reverse(ascending);
        }
        // CLOSEST works on the ascending copy. A negative result means it found no index.
        final int index = NumericFindingMode.CLOSEST.findIndex(ascending, price, entry -> entry.getOptionStrike().getStrikePrice());
        if (index < 0) {
            return -1;
        }
        // Maps the ascending position back to display order. With the header at row 4, five
        // strikes shown descending and ascending index 1, the result is 4 + 1 + (5 - 1 - 1) = 8.
        return getIndex() + 1 + (strikesAscending ? index : strikeEntries.size() - 1 - index);
    }

    /**
     * The row index of the strike row for the strike price; -1 when collapsed or not shown.
     */
    public int indexOfStrike(double strikePrice) {
        if (!isExpanded()) {
            return -1;
        }
        // Matches with Double.compare, so the strike must equal the price exactly. The result is
        // the header index + 1 + the display position.
        for (int i = 0; i < strikeEntries.size(); i++) {
            if (Double.compare(strikeEntries.get(i).getOptionStrike().getStrikePrice(), strikePrice) == 0) {
                return getIndex() + 1 + i;
            }
        }
        return -1;
    }

    /**
     * False (nothing changes) when already expanded or not among the rows.
     */
    public boolean expand() {
        // Inserting directly after the header keeps the strike rows together under it, which the
        // index arithmetic in indexForPrice and indexOfStrike relies on.
        final int index = getIndex();
        if (isExpanded() || index < 0) {
            return false;
        }
        // The rows go in before the flag flips, so an observer of expanded already finds the
        // strike rows in the table.
        rowEntries.addAll(index + 1, strikeEntries);
        expanded.setValue(true);
        return true;
    }

    public boolean collapse() {
        if (!isExpanded()) {
            return false;
        }
        // Removes the strike entries wherever they sit. The header row itself stays.
        rowEntries.removeAll(strikeEntries);
        expanded.setValue(false);
        return true;
    }

    public void toggle() {
        // The boolean result is dropped. Toggling a collapsed header that is not among the rows
        // does nothing.
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isExpanded() {
        return expanded.getValue();
    }

    @Override
    public void tearDown() {
        // Removes the same observer the constructor added. The detail data and overlay belong to
        // this entry and are torn down with it.
        if (null != underlyingQuote) {
            underlyingQuote.removeObserver(Quote.Property.last, lastObserver);
        }
        expirationDetailData.tearDown();
        overlay.tearDown();
        super.tearDown();
    }
}
