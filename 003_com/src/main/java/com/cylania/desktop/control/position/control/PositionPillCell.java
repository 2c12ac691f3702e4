/*
 * Shows a position row as one of three pill views or as a group name, chosen by row type in
 * updateItem. A quote pill, a position security pill and a lazily built working order leg pill are
 * kept on the cell and reused across rows. Each branch hands its entry to the pill it shows and
 * clears the others. The inner skin right-aligns the quote pill at a fixed width and leaves other
 * content to the standard table cell skin.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.control.util.TooltipUtil;
import tasty.ui.position.CustomPositionGroupManager;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableCellSkin;
import com.cylania.desktop.util.LazyInit;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.WorkingOrderLegPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public class PositionPillCell extends SimpleTableCell<BasePositionRowEntry> {

    /**
     * Width that the custom skin gives the quote pill.
     */
    public static final double QUOTE_PILL_WIDTH = 144;
    public static final String CSS_CLASS = "position-pill-cell";
    private final SecurityEntryPillView<PositionEntry> securityEntryPillView = new SecurityEntryPillView.Position();
    /**
     * Built on first use, since only working order leg rows need it; the other branches use
     * ifPresent so they don't create it just to clear it.
     */
    private LazyInit<SecurityEntryActionPillView.OrderStatusLegView> orderStatusLegView = LazyInit.with(() -> {
        SecurityEntryActionPillView.OrderStatusLegView legView = new SecurityEntryActionPillView.OrderStatusLegView();
        // Marks the pill as a futures spread when the leg's order is a futures calendar spread; a
        // null leg or order resets the flag, so a reused view doesn't keep it.
        legView.getAdapter().entryProperty().addListener((observable, oldValue, newValue) -> {
            OrderStatusLeg leg = newValue;
            if (null != leg && null != leg.getOrderStatus()) {
                legView.setFuturesSpread(SecurityEntriesUtil.isFuturesCalendarSpread(leg.getOrderStatus().getOrderStatusLegs()));
            } else {
                legView.setFuturesSpread(false);
            }
        });
        return legView;
    });
    private final QuotePillView quotePillView;

    @Inject
    public PositionPillCell(Provider<QuotePillView> quotePillViewProvider) {
        getStyleClass().add(CSS_CLASS);
        // Each cell takes one quote pill from the provider at construction and reuses it for every
        // row.
        quotePillView = quotePillViewProvider.get();
        TooltipUtil.setupTooltip(this);
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Text is cleared first, so only the group header branch, which sets its own text, shows
        // any.
        setText(null);
        if (!empty && null != item) {
            // Header rows other than working order summaries show the row's quote. Each branch
            // clears the pills it does not display, so they drop their old entries.
            // A group without an underlying (a category) or a custom group (named by the user)
            // shows its name instead (below).
            if (item.isHeader() && !(item instanceof WorkingOrderSummaryPositionTableRowEntry) && null != item.getUnderlyingSecurity()
                    && !(item instanceof PositionTableGroupHeaderRowEntry groupHeader && groupHeader.getPositionGroup().getSourceData() instanceof String)) {
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                securityEntryPillView.setSecurityEntry(null);
                orderStatusLegView.ifPresent(view -> view.setSecurityEntry(null));
                quotePillView.setQuote(item.getQuote());
                setGraphic(quotePillView);
            } else if (item instanceof WorkingOrderLegPositionTableRowEntry) {
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                quotePillView.setQuote(null);
                securityEntryPillView.setSecurityEntry(null);
                WorkingOrderLegPositionTableRowEntry legEntry = (WorkingOrderLegPositionTableRowEntry)item;
                SecurityEntryActionPillView.OrderStatusLegView legView = orderStatusLegView.get();
                legView.setSecurityEntry(legEntry.getOrderStatusLeg());
                setGraphic(legView);
            } else if (item instanceof PositionTableGroupHeaderRowEntry) {
                setContentDisplay(ContentDisplay.TEXT_ONLY);
                quotePillView.setQuote(null);
                orderStatusLegView.ifPresent(view -> view.setSecurityEntry(null));
                securityEntryPillView.setSecurityEntry(null);
                setGraphic(null);
                setText(CustomPositionGroupManager.getGroupName(((PositionTableGroupHeaderRowEntry)item).getPositionGroup()));
            } else {
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                quotePillView.setQuote(null);
                orderStatusLegView.ifPresent(view -> view.setSecurityEntry(null));
                securityEntryPillView.setSecurityEntry(item.getPositionEntry());
                setGraphic(securityEntryPillView);
            }
        } else {
            // Empty rows drop the graphic but leave the pills' entries as they were.
            setGraphic(null);
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new CustomSkin(this);
    }

    private static class CustomSkin extends SimpleTableCellSkin<BasePositionRowEntry> {

        public CustomSkin(PositionPillCell cell) {
            super(cell);
        }

        @Override
        protected void layoutChildren(final double x,
                                      final double y,
                                      final double w,
                                      final double h)
        {
            Node graphic = getSkinnable().getGraphic();
            // The quote pill is right-aligned at a fixed width
            if (graphic instanceof QuotePillView) {
                // Example: x 0 and w 200 give pillX 56, so the 144-wide pill ends at the right
                // edge.
                double pillX = x + w - QUOTE_PILL_WIDTH;
                graphic.resizeRelocate(pillX,
                                       y,
                                       QUOTE_PILL_WIDTH,
                                       h
                );
            } else {
                super.layoutChildren(x, y, w, h);
            }
        }
    }
}
