/*
 * Builds a price marker titled "BASIS" whose displayed text and price position both come from the
 * average price of the assigned PositionEntry. Setting the entry moves a weak observer to its
 * averagePrice property and copies the current value into the averagePrice property at once. Later
 * average price changes only call schedule() on a ScheduleOnce created on the JavaFX run loop.
 * That run then invokes updateCostBasisPerQuantity, which re-reads the value. A listener on
 * averagePrice formats the value with the entry's security into priceValue, or clears the text
 * when it is NaN.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class ActiveTraderCostBasisView extends ActiveTraderPriceMarkerView {
    /**
     * Observer callbacks only schedule this; the re-read itself happens in
     * updateCostBasisPerQuantity via the JavaFX run loop.
     */
    private final ScheduleOnce scheduleUpdateCostBasis = JavaFxRunLoop.createScheduleOnce(this::updateCostBasisPerQuantity);
    private final Observer<ChangeEvent> averagePriceObserver = event -> scheduleUpdateCostBasis.schedule();
    /**
     * The same wrapper instance is added to and removed from each entry, so removal matches the
     * earlier registration.
     */
    private final WeakObserver<ChangeEvent> weakAveragePriceObserver = new WeakObserver<>(averagePriceObserver);
    private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");
    /**
     * NaN means no entry. pricePositionProperty returns this property directly, so it serves as
     * both the displayed value and the marker's position.
     */
    private final DoubleProperty averagePrice = new SimpleDoubleProperty(this, "averagePrice", Double.NaN);

    public ActiveTraderCostBasisView() {
        super();
        this.title.setText("BASIS");

        caret.getStyleClass().add("active-trader-price-caret-cost-basis");

        priceValue.getStyleClass().addAll("numeric-value", "active-trader-price-value-cost-basis");
        positionEntry.addListener((ChangeListener<PositionEntry>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(PositionEntry.Property.averagePrice, weakAveragePriceObserver);
            }
            if (null != newValue) {
                newValue.addObserver(PositionEntry.Property.averagePrice, weakAveragePriceObserver);
                // Set synchronously so the text and position follow the new entry right away
                // instead of waiting for a scheduled update.
                double averagePrice = newValue.getAveragePrice();
                ActiveTraderCostBasisView.this.averagePrice.set(averagePrice);
            } else {
                ActiveTraderCostBasisView.this.averagePrice.set(Double.NaN);
            }
        });
        averagePrice.addListener((ChangeListener<? super Number>) (observable, oldValue, newValue) -> {
            double value = newValue.doubleValue();
            // In the shown code a non-NaN value is only written while an entry is assigned, which
            // lets the else branch format with that entry's security.
            if (Double.isNaN(value)) {
                priceValue.setText(null);
            } else {
                priceValue.setText(QuotePriceFormatter.format(value, getPositionEntry().getSecurity()));
            }
        });
    }

    /**
     * Reads the entry at run time rather than when scheduled, so a run after the entry was cleared
     * sets NaN.
     */
    private void updateCostBasisPerQuantity() {
        PositionEntry positionEntry = getPositionEntry();
        if (null == positionEntry) {
            averagePrice.set(Double.NaN);
            return;
        }
        double averagePrice = positionEntry.getAveragePrice();
        this.averagePrice.set(averagePrice);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return averagePrice;
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public ObjectProperty<PositionEntry> positionEntryProperty() {
        return positionEntry;
    }

    public void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.set(positionEntry);
    }
}
