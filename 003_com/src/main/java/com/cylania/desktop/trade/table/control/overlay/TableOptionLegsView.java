/*
 * Shows the order entry legs on an expiration overlay, with one OptionLegView for each leg in the
 * source array, kept in step by the base class's rendering adapter. Views are obtained from the
 * injected provider. Layout gives each view the strike column's leg view width and a height of 30
 * px, then lets the overlay decide where to place it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Provider;

public class TableOptionLegsView extends BaseTableIndicatorsView<OrderEntryLeg, OptionLegView>
{
    private final OptionChainTableView optionChainTableView;
    private final Provider<OptionLegView> optionLegViewProvider;

    public TableOptionLegsView(
            OptionChainTableView optionChainTableView,
            OptionExpirationOverlay expirationOverlay,
            BouleArray<OrderEntryLeg> source,
            Provider<OptionLegView> optionLegViewProvider
    )
    {
        super(expirationOverlay, source);
        this.optionChainTableView = optionChainTableView;
        this.optionLegViewProvider = optionLegViewProvider;
    }

    @Override
    protected OptionLegView createItemView(BaseTableIndicatorsView<OrderEntryLeg, OptionLegView> parent)
    {
        return this.optionLegViewProvider.get();
    }

    @Override
    protected void layoutChildren()
    {
        ProTableStrikeColumn strikeColumn = this.optionChainTableView.getStrikeColumn();
        // The width is read once per layout pass and is shared by all leg views.
        double optionLegViewWidth = strikeColumn.getOptionLegViewWidth();

        this.renderingAdapter.getManagedChildren().forEach(legView ->
        {
            // The size is set before the overlay positions the view, and the same width is passed
            // to the overlay so that it can place the view to match.
            legView.resize(optionLegViewWidth, 30D);
            this.expirationOverlay.updateLayoutPosition(legView, optionLegViewWidth);
        });
    }
}
