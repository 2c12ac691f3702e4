/*
 * Extends the single-position row with a JavaFX property holding the bond's BondDetails, which
 * starts empty and is filled later through setBondDetails. Views follow the value through
 * bondDetailsProperty with JavaFX listeners, not through the row's boule keys.
 */
package tasty.ui.position.model;

import com.cylania.model.BondDetails;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import tasty.ui.position.PositionTableRowManager;

/**
 * The row of a bond position; the bond's details (symbol, maturity) arrive after the row is
 * built.
 */
public class BondPositionTablePositionRowEntry extends PositionTablePositionRowEntry {
    /**
     * The wrapper names this row as its bean and "bondDetails" as its name; only the row can set
     * it.
     */
    private final ReadOnlyObjectWrapper<BondDetails> bondDetails = new ReadOnlyObjectWrapper<>(this, "bondDetails");

    public BondPositionTablePositionRowEntry(final PositionTableRowManager rowManager,
                                             final PositionEntry positionEntry,
                                             final Quote quote,
                                             final UnderlyingQuote underlyingQuote) {
        super(rowManager, positionEntry, quote, underlyingQuote);
    }

    public BondDetails getBondDetails() {
        return bondDetails.get();
    }

    public ReadOnlyObjectProperty<BondDetails> bondDetailsProperty() {
        // Hands out the read-only side, so callers can listen but not set.
        return bondDetails.getReadOnlyProperty();
    }

    public void setBondDetails(final BondDetails bondDetails) {
        // Setting the value notifies JavaFX listeners of bondDetailsProperty.
        this.bondDetails.set(bondDetails);
    }
}
