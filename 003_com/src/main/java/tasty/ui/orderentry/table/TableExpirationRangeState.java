/*
 * Holds two observable values: the requested strike count and the resulting expiration ranges. A
 * change of the selected expirations, a switch to ready, or a new count each schedules
 * updateExpirationRanges on the run loop. That method reads the selected expirations and the
 * underlying quote and stores either null or the ranges computed by the shared helper. The static
 * getOptionLabel and parseInput convert between counts and picker text.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.table.OptionExpirationRanges;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The strikes the table shows per selected expiration: all of them, or the given count around the
 * strike nearest the underlying's price. Recomputed when the expirations, readiness or count
 * change.
 */
@Singleton
public class TableExpirationRangeState extends BouleObject {

    public enum Property implements Key {
        visibleStrikesCount,
        expirationRanges
    }

    /**
     * Marker count meaning every strike; the label and parse helpers also treat any count below 2
     * this way.
     */
    public static final int ALL_STRIKES = -1;

    /** The counts the visible strikes picker offers; ALL_STRIKES shows every strike. */
    public static final List<Integer> OPTIONS_LIST =
            Collections.unmodifiableList(Arrays.asList(4, 6, 8, 10, 12, 16, 20, 30, 40, 50, ALL_STRIKES));

    private final OrderEntryOptionChainState optionChainState;
    private final OrderEntryLoadingState loadingState;
    private final ScheduleOnce scheduleRangeUpdate;
    /**
     * Starts at ALL_STRIKES, so the table shows every strike until a count is chosen.
     */
    private final BouleProperty<Integer> visibleStrikesCount = new BouleProperty<>(this, Property.visibleStrikesCount, ALL_STRIKES);
    private final BouleProperty<OptionExpirationRanges> expirationRanges = new BouleProperty<>(this, Property.expirationRanges);

    @Inject
    public TableExpirationRangeState(OrderEntryOptionChainState optionChainState,
                                     OrderEntryLoadingState loadingState,
                                     RunLoop runLoop) {
        this.optionChainState = optionChainState;
        this.loadingState = loadingState;
        this.scheduleRangeUpdate = new ScheduleOnce(runLoop, this::updateExpirationRanges);
        optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedExpirations,
                event -> scheduleRangeUpdate.schedule());
        // Only the switch to ready triggers a recompute; becoming not ready leaves the last ranges
        // in place.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            if (loadingState.isReady()) {
                scheduleRangeUpdate.schedule();
            }
        });
    }

    /** "All" for ALL_STRIKES (or any count below 2), else the count. */
    public static String getOptionLabel(Number count) {
        if (null == count) {
            return null;
        }
        // Example: 10 gives "10", while -1 and 1 give "All"; a fractional count such as 12.7 is
        // cut to "12" by intValue.
        return count.intValue() < 2 ? "All" : String.valueOf(count.intValue());
    }

    /** "All" (any case) or a non-number gives ALL_STRIKES; a number gives itself. */
    public static Integer parseInput(String input) {
        if (null == input) {
            return ALL_STRIKES;
        }
        String text = input.trim();
        // Blank text also counts as all strikes.
        if (text.isEmpty() || "all".equalsIgnoreCase(text)) {
            return ALL_STRIKES;
        }
        try {
            int count = Integer.parseInt(text);
            // Example: " 12 " trims to 12, and "1" becomes ALL_STRIKES. Text beyond the int range,
            // such as an eleven-digit number, throws NumberFormatException and also falls back to
            // ALL_STRIKES.
            return count < 2 ? ALL_STRIKES : count;
        } catch (NumberFormatException e) {
            return ALL_STRIKES;
        }
    }

    /**
     * Three cases clear the ranges to null: no selected expirations, no underlying quote, or
     * neither a valid last price nor a valid mid price.
     */
    protected void updateExpirationRanges() {
        List<OptionExpiration> selected = optionChainState.getSelectedExpirations();
        if (null == selected || selected.isEmpty()) {
            setExpirationRanges(null);
            return;
        }
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        if (null == underlyingQuote) {
            setExpirationRanges(null);
            return;
        }
        // The last price is preferred; the mid price is used only when the last is not valid.
        double midOrLast = NumberUtil.isValid(underlyingQuote.getLast()) ? underlyingQuote.getLast() : underlyingQuote.getMidPrice();
        if (!NumberUtil.isValid(midOrLast)) {
            setExpirationRanges(null);
            return;
        }
        // The helper is in a class with the same simple name, hence the full name. It gets a copy
        // of the selection, so it cannot alter the list the chain state returned.
        setExpirationRanges(com.cylania.ui.orderEntry.table.TableExpirationRangeState.determineVisibleStrikes(
                midOrLast, getVisibleStrikesCount(), new ArrayList<>(selected)));
    }

    public int getVisibleStrikesCount() {
        return visibleStrikesCount.get();
    }

    /**
     * The count is stored as given, without the below-2 mapping that parseInput applies. The
     * recompute is scheduled, not run, so getExpirationRanges still returns the old ranges right
     * after this call.
     */
    public void setVisibleStrikesCount(int visibleStrikesCount) {
        this.visibleStrikesCount.set(visibleStrikesCount);
        scheduleRangeUpdate.schedule();
    }

    public OptionExpirationRanges getExpirationRanges() {
        return expirationRanges.get();
    }

    /**
     * A value set here is replaced by the next scheduled update.
     */
    public void setExpirationRanges(OptionExpirationRanges expirationRanges) {
        this.expirationRanges.set(expirationRanges);
    }
}
