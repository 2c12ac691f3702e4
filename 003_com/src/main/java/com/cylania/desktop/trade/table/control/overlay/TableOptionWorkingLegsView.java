/*
 * Lays out one working-leg marker for each working order leg over an option expiration, drawn from
 * the detail data's working-legs results. The markers show only while the working-view preference
 * is on. Calls sit on the left edge and puts on the right, each centred on its strike's vertical
 * position.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.trade.model.OrderStatusLeg;

import tasty.ui.orderentry.table.OptionExpirationDetailData;

public class TableOptionWorkingLegsView extends BaseTableIndicatorsView<OrderStatusLeg, TableOptionWorkingLegView> {

    public TableOptionWorkingLegsView(final OptionExpirationDetailData detailsData,
                                      final OptionExpirationOverlay expirationOverlay,
                                      final OrderEntryPreferenceAdapter orderEntryPreference) {
        super(expirationOverlay, detailsData.getOptionWorkingLegsAdapter().getResultArray());

        visibleProperty().bind(orderEntryPreference.showWorkingViewProperty());
    }

    @Override
    protected TableOptionWorkingLegView createItemView(final BaseTableIndicatorsView<OrderStatusLeg, TableOptionWorkingLegView> parent) {
        return new TableOptionWorkingLegView();
    }

    @Override
    protected void layoutChildren() {
        final double itemWidth = 30d;
        final double height = 30d;
        final double callX = 0;
        final double putX = getWidth() - itemWidth;

        for (final TableOptionWorkingLegView workingLegView : renderingAdapter.getManagedChildren()) {
            final OrderStatusLeg orderStatusLeg = workingLegView.getItem();
            // Example: a strike mapped to 100 gives y 85, which centres the 30-pixel marker; with
            // a width of 200 a put sits at x 170.
            final double y = expirationOverlay.calcOffsetY(orderStatusLeg.getStrikePrice()) - (height / 2);

            final double x = orderStatusLeg.isCall() ? callX : putX;
            workingLegView.resizeRelocate(x, y, itemWidth, height);
        }
    }
}
