/*
 * Shows one strike column of the curve: a ruler label with the formatted strike price, plus a
 * buy-side and a sell-side view of the curve ticks at that column index. The buy side shows ask
 * prices with inverted gravity for BUY_TO_OPEN, and the sell side shows bid prices with normal
 * gravity for SELL_TO_OPEN. Both views are refilled from the strike matrix whenever update gives
 * the column a new index or ruler tick, and whenever the set of visible expirations changes.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OptionStrikePriceMode;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionStrikePricesView;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.Gravity;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Action;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;
import com.cylania.ui.orderEntry.curve.StrikeMatrix;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TickColumn extends GenericColumn<CurveTick> {

    /**
     * Column position passed in by update; any negative value empties both views.
     */
    private int index;
    private CurveTick rulerTick;
    /**
     * Held in a field so the WeakChangeListener registered with the controller keeps its target
     * alive for as long as this column exists.
     */
    private final ChangeListener<Object> visibleExpirationsListener;

    public TickColumn(CurveController curveController) {
        super(curveController);
        getStyleClass().add("trade-curve-tick-column");
        rulerLabel.getStyleClass().add("trade-curve-tick-column-strike-label");
        visibleExpirationsListener = (observable, oldValue, newValue) -> {
            updateStrikePrices();
        };
        curveController.visibleExpirationsProperty().addListener(new WeakChangeListener<>(visibleExpirationsListener));
    }

    @Override
    protected CollectionView<CurveTick> createBuySideView() {
        OptionStrikePricesView buyPrices = new OptionStrikePricesView(this, curveController, Gravity.INVERTED, Action.BUY_TO_OPEN);
        buyPrices.setStrikePriceMode(OptionStrikePriceMode.ASK);
        return buyPrices;
    }

    @Override
    protected CollectionView<CurveTick> createSellSideView() {
        OptionStrikePricesView sellPrices = new OptionStrikePricesView(this, curveController, Gravity.NORMAL, Action.SELL_TO_OPEN);
        sellPrices.setStrikePriceMode(OptionStrikePriceMode.BID);
        return sellPrices;
    }

    private void updateStrikePrices() {
        ObservableList<OptionExpirationTuple> visibleExpirations = curveController.getVisibleExpirations();
        StrikeMatrix strikeMatrix = curveController.getStrikeMatrix();
        // With no visible expirations, a negative index or no strike matrix yet, both sides are
        // cleared rather than keeping stale ticks.
        if (visibleExpirations.isEmpty() || index < 0 || null == strikeMatrix) {
            buySideView.setItems(FXCollections.emptyObservableList());
            sellSideView.setItems(FXCollections.emptyObservableList());
            return;
        }


        // Looks up the ticks at this column index, one lookup covering every visible expiration
        // tuple.
        List<CurveTick> curveTicks = strikeMatrix.lookupTicksForColumnTuples(index, visibleExpirations);

        if (curveTicks.isEmpty()) {
            buySideView.setItems(FXCollections.emptyObservableList());
            sellSideView.setItems(FXCollections.emptyObservableList());
            return;
        }

        // Both views are given the same list instance; each view shows it by its own price mode
        // and gravity.
        ObservableList<CurveTick> items = FXCollections.observableList(curveTicks);
        buySideView.setItems(items);
        sellSideView.setItems(items);
    }

    public void update(int index, CurveTick rulerTick) {
        this.index = index;
        this.rulerTick = rulerTick;

        // A null ruler tick clears the label but still refreshes the prices for the new index.
        if (null == rulerTick) {
            rulerLabel.setText(null);
            updateStrikePrices();
            return;
        }

        // The strike label is formatted using the underlying security taken from the curve
        // controller.
        String text = SecurityFormatter.strikePrice(rulerTick.getPrice(), curveController.getUnderlyingSecurity());
        rulerLabel.setText(text);

        updateStrikePrices();
    }

    public int getIndex() {
        return index;
    }

    public CurveTick getRulerTick() {
        return rulerTick;
    }

    public CurveCellEvent createColumnHover(int strikeOffsetIndex, double strikeOffsetLayoutX) {
        // Builds a RULER_HOVER event that carries this column's ruler tick and index, together
        // with the caller's strike offset index and layout x.
        return new CurveCellEvent(CurveCellEvent.RULER_HOVER, rulerTick, null, getIndex(), -1, strikeOffsetIndex, strikeOffsetLayoutX);
    }
}
