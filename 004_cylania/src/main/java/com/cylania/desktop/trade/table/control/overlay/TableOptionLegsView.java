/*
 * Places one OptionLegView over the overlay for each order-entry leg. The base class creates the
 * views from the source list, and layoutChildren gives each view the strike column's leg width and
 * a height of 30, then lets the overlay position it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.collections.ObservableList;

public class TableOptionLegsView extends BaseTableIndicatorsView<OrderEntryLeg, OptionLegView> {

    private final OptionChainTableView optionChainTableView;
    private final ProTableController proTableController;

    public TableOptionLegsView(OptionChainTableView optionChainTableView, OptionExpirationOverlay expirationOverlay,
                               ObservableList<OrderEntryLeg> source, ProTableController proTableController) {
        super(expirationOverlay, source);
        this.optionChainTableView = optionChainTableView;
        this.proTableController = proTableController;
    }

    @Override
    protected OptionLegView createItemView(BaseTableIndicatorsView parent) {
        return new OptionLegView(proTableController, expirationOverlay.getExpirationEntry());
    }

    @Override
    protected void layoutChildren() {
        ProTableStrikeColumn strikeColumn = optionChainTableView.getStrikeColumn();
        double optionLegViewWidth = strikeColumn.getOptionLegViewWidth();
        // Each view is sized first and then passed to the overlay, together with the same width,
        // for positioning.
        renderingAdapter.getManagedChildren()
            .forEach(legView -> {
                legView.resize(optionLegViewWidth, 30);
                expirationOverlay.updateLayoutPosition(legView, optionLegViewWidth);
            });
    }
}
