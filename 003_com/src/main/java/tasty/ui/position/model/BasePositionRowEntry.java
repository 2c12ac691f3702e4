/*
 * Supplies the shared model behind every row of the position table. The constructor fixes the
 * position entry, statistics, quote and underlying quote, and puts the non-null ones, each object
 * once, into a forwarding list. Every observer call on the row is then repeated on each object in
 * that list, so one observer per key sees changes from any of them. Security, account and
 * asset-type answers come from the position entry first, then from the statistics, so subclasses
 * that pass no entry still answer. Three row-level boule properties (multiple accounts, separator,
 * highlight) are held on the row itself.
 */
package tasty.ui.position.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a position table: a position (or a group of positions) with its statistics and
 * quotes. The row is a boule object of its own: observing a key on the row observes it on the
 * statistics and quotes too, so fields of any of them can be drawn from the row. Every accessor
 * tolerates a missing position entry, for rows that are not backed by a single position.
 */
public class BasePositionRowEntry extends BouleObject implements BelongsToAccount {

    /**
     * Keys of the row's own three boule properties; their changes fire events under these keys on
     * the row.
     */
    public enum Property implements Key {
        representsMultipleAccounts,
        belowSeparatorNeeded,
        highlightType,
    }

    /**
     * How a row stands out: the primary highlight marks the rows of the position selected
     * elsewhere, the secondary one the rows related to it.
     */
    public enum HighlightType {
        PRIMARY,
        SECONDARY
    }

    private final PositionEntry positionEntry;
    private final BouleablePositionStatistics positionStatistics;
    private final Quote quote;
    private final UnderlyingQuote underlyingQuote;
    /**
     * The objects whose events this row forwards, each once.
     */
    private final List<Bouleable> forwarded = new ArrayList<>(3);

    /**
     * Both flags start false; highlightType is given no initial value here.
     */
    private final BouleBooleanProperty representsMultipleAccounts = new BouleBooleanProperty(this, Property.representsMultipleAccounts, false);
    private final BouleBooleanProperty belowSeparatorNeeded = new BouleBooleanProperty(this, Property.belowSeparatorNeeded, false);
    private final BouleProperty<HighlightType> highlightType = new BouleProperty<>(this, Property.highlightType);

    /**
     * Statistics are forwarded before the entry. A single position row passes the same object as
     * entry and statistics, and forward's identity check keeps it only once, so its observers are
     * not registered twice.
     */
    public BasePositionRowEntry(final PositionEntry positionEntry,
                                final BouleablePositionStatistics positionStatistics,
                                final Quote quote,
                                final UnderlyingQuote underlyingQuote) {
        this.positionEntry = positionEntry;
        this.positionStatistics = positionStatistics;
        this.quote = quote;
        this.underlyingQuote = underlyingQuote;
        forward(positionStatistics);
        forward(positionEntry);
        forward(quote);
        forward(underlyingQuote);
    }

    /**
     * Skips null and compares by identity (==), not equals, so two distinct but equal objects
     * would both be forwarded; the list holds at most four sources.
     */
    private void forward(final Bouleable bouleable) {
        if (null == bouleable) {
            return;
        }
        for (Bouleable known : forwarded) {
            if (known == bouleable) {
                return;
            }
        }
        forwarded.add(bouleable);
    }

    @Override
    public Observer<ChangeEvent> addObserver(final Key key, final Observer<ChangeEvent> observer) {
        // Registers the same observer on every forwarded source and then on the row, so a key such
        // as a quote field fires when the quote changes it. The value returned is the row's own
        // result.
        for (Bouleable source : forwarded) {
            source.addObserver(key, observer);
        }
        return super.addObserver(key, observer);
    }

    @Override
    public void removeObserver(final Key key, final Observer<ChangeEvent> observer) {
        // Removal has to mirror addObserver with the same key and observer instance, otherwise the
        // forwarded sources keep the observer.
        for (Bouleable source : forwarded) {
            source.removeObserver(key, observer);
        }
        super.removeObserver(key, observer);
    }

    @Override
    public Observer<ChangeEvent> addBeforeObserver(final Key key, final Observer<ChangeEvent> observer) {
        // Before-observers are fanned out the same way as ordinary observers.
        for (Bouleable source : forwarded) {
            source.addBeforeObserver(key, observer);
        }
        return super.addBeforeObserver(key, observer);
    }

    @Override
    public void removeBeforeObserver(final Key key, final Observer<ChangeEvent> observer) {
        // Mirrors addBeforeObserver over the same sources.
        for (Bouleable source : forwarded) {
            source.removeBeforeObserver(key, observer);
        }
        super.removeBeforeObserver(key, observer);
    }

    public PositionEntry getPositionEntry() {
        return positionEntry;
    }

    public BouleablePositionStatistics getPositionStatistics() {
        return positionStatistics;
    }

    public Quote getQuote() {
        return quote;
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote;
    }

    public Security getSecurity() {
        // The position entry wins; rows built without one, such as group headers, fall back to
        // their statistics, and the result is null when both are missing.
        if (null != positionEntry) {
            return positionEntry.getSecurity();
        }
        return null == positionStatistics ? null : positionStatistics.getSecurity();
    }

    public Security getUnderlyingSecurity() {
        // Same fallback order as getSecurity: entry, then statistics, else null.
        if (null != positionEntry) {
            return positionEntry.getUnderlyingSecurity();
        }
        return null == positionStatistics ? null : positionStatistics.getUnderlyingSecurity();
    }

    @Override
    public Account getAccount() {
        // Only the position entry gives an account here; group and order rows override this.
        return null == positionEntry ? null : positionEntry.getAccount();
    }

    /**
     * A missing quote gives 0.0, which makes quote-less rows sort lowest by last price.
     */
    public double getQuoteLast() {
        return null == quote ? 0.0 : quote.getMidOrLast();
    }

    /**
     * Rows without a position (groups, totals, orders) count as valid.
     */
    public boolean isValid() {
        return null == positionEntry || positionEntry.isValid();
    }

    public boolean isStock() {
        // Goes through getSecurity, so subclass overrides decide which security is judged; a row
        // without a security is neither stock, option-like nor futures.
        final Security security = getSecurity();
        return null != security && security.getAssetType().isStock();
    }

    public boolean isOptionLike() {
        final Security security = getSecurity();
        return null != security && security.getAssetType().isOptionLike();
    }

    public boolean isFutures() {
        final Security security = getSecurity();
        return null != security && security.getAssetType().isFutures();
    }

    /**
     * Whether the row heads a group or stands on its own at the top level.
     */
    public boolean isHeader() {
        return false;
    }

    /**
     * Whether the row sits inside a group, drawn without its own border.
     */
    public boolean isGrouped() {
        return false;
    }

    public boolean isRepresentsMultipleAccounts() {
        return representsMultipleAccounts.getValue();
    }

    public BouleBooleanReadOnlyProperty representsMultipleAccountsProperty() {
        return representsMultipleAccounts.getReadOnlyProperty();
    }

    /**
     * Protected, so only subclasses change it; the group header exposes it through
     * updateRepresentsMultipleAccounts.
     */
    protected void setRepresentsMultipleAccounts(final boolean value) {
        representsMultipleAccounts.setValue(value);
    }

    public boolean isBelowSeparatorNeeded() {
        return belowSeparatorNeeded.getValue();
    }

    public BouleBooleanReadOnlyProperty belowSeparatorNeededProperty() {
        return belowSeparatorNeeded.getReadOnlyProperty();
    }

    public void setBelowSeparatorNeeded(final boolean value) {
        // Changing the value fires an event under belowSeparatorNeeded on the row.
        belowSeparatorNeeded.setValue(value);
    }

    public HighlightType getHighlightType() {
        return highlightType.get();
    }

    public BouleReadOnlyProperty<HighlightType> highlightTypeProperty() {
        return highlightType.getReadOnlyProperty();
    }

    public void setHighlightType(final HighlightType value) {
        // Changing the value fires an event under highlightType, which the row's observers
        // receive.
        highlightType.set(value);
    }
}
