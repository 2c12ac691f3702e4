/*
 * Models the row of a single position, whose entry also serves as its statistics.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.ui.position.PositionTableRowManager;

/**
 * The row of one position.
 */
public class PositionTablePositionRowEntry extends PositionTableRowEntry {

    public PositionTablePositionRowEntry(final PositionTableRowManager rowManager,
                                         final PositionEntry positionEntry,
                                         final Quote quote,
                                         final UnderlyingQuote underlyingQuote) {
        // The entry is passed as both position and statistics; the base class forwards it only
        // once.
        super(rowManager, positionEntry, positionEntry, quote, underlyingQuote);
    }
}
