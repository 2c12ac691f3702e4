/*
 * Keeps a watchlist named Positions in step with a Position, so that each held stock's security
 * and each option's underlying security are listed after the matching entry is added. Four array
 * observers on the position's stocks and options do the work. Removals are handled before the
 * change, while the removed entries and the other list can still be read. Additions are handled
 * after the change, and each batch is followed by a sort with SecurityComparators.DEFAULT.
 * tearDown detaches all four observers.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.model.Watchlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PositionWatchlist extends Watchlist {
    public static final String NAME = "Positions";

    private final Observer<ArrayEvent> beforeStocksObserver;
    private final Observer<ArrayEvent> afterStocksObserver;
    private final Observer<ArrayEvent> beforeOptionsObserver;
    private final Observer<ArrayEvent> afterOptionsObserver;
    private final Position position;

    public PositionWatchlist(Position position) {
        super(true);
        setName(NAME);
        // An empty position is required because entries already present would never pass through
        // the observers, and the list would start out of step.
        if (!position.getOptions().isEmpty() || !position.getStocks().isEmpty()) {
            throw new IllegalArgumentException("PositionWatchlist must be constructed from a clean Position");
        }
        this.position = position;
        // Registers with the position for teardown; tearDown below is where the four observers are
        // removed.
        this.position.registerForTearDown(this);

        beforeStocksObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforeStocksChange(event);
            }
        };
        this.position.getStocks().addArrayBeforeObserver(beforeStocksObserver);

        afterStocksObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterStocksChange(event);
            }
        };
        this.position.getStocks().addArrayObserver(afterStocksObserver);

        beforeOptionsObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforeOptionsChange(event);
            }
        };
        this.position.getOptions().addArrayBeforeObserver(beforeOptionsObserver);

        afterOptionsObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterOptionsChange(event);
            }
        };
        this.position.getOptions().addArrayObserver(afterOptionsObserver);
    }

    private void beforeStocksChange(ArrayEvent event) {
        // A removed stock's security stays listed while any option in the position still has it as
        // its underlying; the labeled continue skips the remove for that entry.
        removedEntries:
        for (PositionEntry entry : event.toRemovedIterable(position.getStocks())) {
            Security security = entry.getSecurity();
            // only remove if there are no other options derived from this security
            for (PositionEntry optionEntry : position.getOptions()) {
                if (security.equals(optionEntry.getUnderlyingSecurity())) {
                    continue removedEntries;
                }
            }
            remove(security);
        }
    }

    private void afterStocksChange(ArrayEvent event) {
        for (PositionEntry entry : event.toAddedIterable(position.getStocks())) {
            add(entry.getSecurity());
        }
        // Re-sorts the whole list after every batch of additions.
        Collections.sort(this, SecurityComparators.DEFAULT);
    }

    private void beforeOptionsChange(ArrayEvent event) {
        // Checked before the options change; if a stock still holds the underlying it is kept.
        // It is also kept while another option that stays in the position uses it.
        List<PositionEntry> removedOptions = new ArrayList<PositionEntry>();
        for (PositionEntry entry : event.toRemovedIterable(position.getOptions())) {
            removedOptions.add(entry);
        }
        removedEntries:
        for (PositionEntry entry : removedOptions) {
            final Security security = entry.getSecurity().getUnderlyingSecurity();
            // If the security is in the stocks list, we won't remove it because stocks still hold it
            if (!position.getStocks().containsKey(security)) {
                for (PositionEntry optionEntry : position.getOptions()) {
                    if (!removedOptions.contains(optionEntry)
                            && security.equals(optionEntry.getUnderlyingSecurity())) {
                        continue removedEntries;
                    }
                }
                remove(security);
            }
        }
    }

    private void afterOptionsChange(ArrayEvent event) {
        for (PositionEntry entry : event.toAddedIterable(position.getOptions())) {
            final Security security = entry.getSecurity().getUnderlyingSecurity();
            add(security);
        }
        Collections.sort(this, SecurityComparators.DEFAULT);
    }

    @Override
    public void tearDown() {
        // The superclass teardown runs first; then each observer is removed from the same list it
        // was added to.
        super.tearDown();
        this.position.getStocks().removeArrayBeforeObserver(beforeStocksObserver);
        this.position.getStocks().removeArrayObserver(afterStocksObserver);
        this.position.getOptions().removeArrayBeforeObserver(beforeOptionsObserver);
        this.position.getOptions().removeArrayObserver(afterOptionsObserver);
    }
}
