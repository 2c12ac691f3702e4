/*
 * Adds a second JavaFX property, the security's SettlementPrice, on top of the bond row's details.
 * Both values arrive after construction: the price stays empty until setSettlementPrice is called,
 * and views listen to settlementPriceProperty to redraw. The row's security, account and observer
 * forwarding are all inherited unchanged.
 */
package tasty.ui.position.model;

import com.cylania.model.SettlementPrice;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import tasty.ui.position.PositionTableRowManager;

/**
 * The row of a fixed income position: a bond row that also shows the security's last settlement
 * price (and its yield to maturity) once it is loaded.
 */
public class FixedIncomePositionRowEntry extends BondPositionTablePositionRowEntry {
    /**
     * Named "settlementPrice" with this row as bean; only the row can set it.
     */
    private final ReadOnlyObjectWrapper<SettlementPrice> settlementPrice = new ReadOnlyObjectWrapper<>(this, "settlementPrice");

    public FixedIncomePositionRowEntry(final PositionTableRowManager rowManager,
                                       final PositionEntry positionEntry,
                                       final Quote quote,
                                       final UnderlyingQuote underlyingQuote) {
        super(rowManager, positionEntry, quote, underlyingQuote);
    }

    public SettlementPrice getSettlementPrice() {
        return settlementPrice.get();
    }

    public ReadOnlyObjectProperty<SettlementPrice> settlementPriceProperty() {
        // Read-only side of the wrapper: callers can listen but cannot change it.
        return settlementPrice.getReadOnlyProperty();
    }

    public void setSettlementPrice(final SettlementPrice settlementPrice) {
        // Setting the value notifies listeners of settlementPriceProperty.
        this.settlementPrice.set(settlementPrice);
    }
}
