/*
 * Shows an "E" title, the earnings date read from the shared quote, and a bell icon whose market
 * timing follows that date. The date label's source is bound to the quote property, and each
 * change to its text queues updateMarketTiming on the JavaFX thread, which sets the icon's timing
 * or clears it. layoutChildren stacks the parts when the content is taller than 30 pixels and puts
 * them in one row otherwise.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.boule.StockQuoteField;
import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.util.StringUtil;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

public class EarningsItem extends Region {
    private final Label titleLabel = NodeUtil.addStyleClass(new Label("E"), "underlying-security-indicators-earnings");
    private final BouleLabel<Quote> earningsDate = NodeUtil.addStyleClass(new BouleLabel<Quote>(StockQuoteField.EARNINGS_DATE_NUMERIC), "numeric-value", "symbol-detail-plain-value");
    private final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();

    private final ObjectProperty<Quote> stockQuoteProperty;

    public EarningsItem(ObjectProperty<Quote> stockQuoteProperty) {
        this.stockQuoteProperty = stockQuoteProperty;
        earningsDate.sourceProperty().bind(stockQuoteProperty);
        // The update runs later on the FX application thread, so it reads the quote property again
        // when it runs instead of using the listener's newValue.
        earningsDate.textProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> updateMarketTiming()));
        // The listener only fires on later text changes, so this call makes the icon match the
        // text present at construction.
        updateMarketTiming();

        getChildren().addAll(titleLabel, earningsDate, earningsBellIcon);
    }

    private void updateMarketTiming() {
        Quote quote = stockQuoteProperty.get();
        // When StringUtil.isPresent rejects the date text, the icon gets a null timing rather than
        // keeping the value of an earlier quote.
        if (StringUtil.isPresent(earningsDate.getText())) {
            MarketTiming marketTiming = EarningsBellIcon.QuoteTableCell.getMarketTiming(quote);
            earningsBellIcon.setMarketTiming(marketTiming);
        }
        else {
            earningsBellIcon.setMarketTiming(null);
        }
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();

        double contentX      = insets.getLeft();
        double contentY      = insets.getTop();
        double contentWidth  = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        // Stacked case: with a content height of 40, nodeHeight is 20, so the title sits at the
        // top right at y 5 and the bell and date share the lower half starting at y 20.
        if (contentHeight > 30) {
            double nodeHeight = contentHeight / 2;
            titleLabel.autosize();
            titleLabel.relocate(contentWidth - titleLabel.getWidth(), 5);

            earningsBellIcon.autosize();
            double x = contentWidth - earningsBellIcon.getLayoutBounds().getWidth();
            earningsBellIcon.relocate(x, nodeHeight);

            earningsDate.autosize();
            // The date's right edge ends 5 pixels left of the bell: a bell 16 wide in content 200
            // wide starts at 184, so a date 60 wide starts at 119.
            x -= 5 + earningsDate.getWidth();
            earningsDate.relocate(x, nodeHeight);
        }
        else {
            // Single-row case: the title is placed at the left from x 0, the bell is flush right,
            // and the date fills the gap between them.
            double bellIconWidth = earningsBellIcon.prefWidth(contentHeight);
            double x = 0;
            x = LayoutUtil.verticalCenter(contentHeight, titleLabel, x, titleLabel.prefWidth(contentHeight));
            double rightOffset = contentWidth - bellIconWidth;
            LayoutUtil.verticalCenter(contentHeight, earningsBellIcon, rightOffset, bellIconWidth);
            // For example, rightOffset 184 and x 12 give the date a width of 167, leaving a 5
            // pixel gap before the bell.
            double dateWidth = rightOffset - x - 5;
            earningsDate.resizeRelocate(x, contentY, dateWidth, contentHeight);
        }
    }
}
