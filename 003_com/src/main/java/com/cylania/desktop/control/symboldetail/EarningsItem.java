/*
 * Shows a quote's earnings date as a region holding an "E" title, a numeric date label and an
 * earnings bell icon, all driven by one quote property. The constructor binds the date adapter and
 * the icon to that property. layoutChildren then arranges the three nodes either stacked or in a
 * single row, depending on the available height.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiStockQuote;

public class EarningsItem extends Region {
    private final Label titleLabel = NodeUtil.addStyleClass(new Label("E"), "underlying-security-indicators-earnings");
    private final FxBouleAdapter<Quote, Label> earnings =
            FxBoule.labelNumeric(
                    NodeUtil.addStyleClass(new Label(), SymbolDetailItemFactory.WHITE_TEXT_CSS),
                    (UiBouleField) UiStockQuote.EARNINGS_DATE_NUMERIC);
    private final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();

    /**
     * Binding instead of copying means later changes to stockQuoteProperty update the date and the
     * icon without rebuilding the item.
     */
    public EarningsItem(ObjectProperty<Quote> stockQuoteProperty) {
        earnings.itemProperty().bind(stockQuoteProperty);
        earningsBellIcon.quoteProperty().bind(stockQuoteProperty);
        getChildren().addAll(new Node[]{titleLabel, earnings.getNode(), earningsBellIcon});
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double x = insets.getLeft();
        double y = insets.getTop();
        double width = getWidth() - x - insets.getRight();
        double height = getHeight() - y - insets.getBottom();
        // Heights above 30 use the stacked form. With getHeight() 60 and zero insets, height
        // becomes 30, the title sits at the top right at y 5, and the bell and date share y 30,
        // with the date 5 pixels left of the bell.
        if (height > 30) {
            // when its in column form vs row form it needs to be laid out differently
            height /= 2;
            titleLabel.autosize();
            titleLabel.relocate(width - titleLabel.getWidth(), 5);
            earningsBellIcon.autosize();
            x = width - earningsBellIcon.getLayoutBounds().getWidth();
            earningsBellIcon.relocate(x, height);
            Label earningsNode = earnings.getNode();
            earningsNode.autosize();
            x -= 5 + earningsNode.getWidth();
            earningsNode.relocate(x, height);
        } else {
            // Single row: the title is centred at the left, the bell at the right edge, and the
            // date fills the gap minus 5 pixels. For width 200, a bell of 16 and a title ending at
            // 12, the date gets 184 - 12 - 5 = 167.
            double bellIconWidth = earningsBellIcon.prefWidth(height);
            double titleEnd = LayoutUtil.verticalCenter(this, height, titleLabel, 0, titleLabel.prefWidth(height));
            double rightOffset = width - bellIconWidth;
            LayoutUtil.verticalCenter(this, height, earningsBellIcon, rightOffset, bellIconWidth);
            double dateWidth = rightOffset - titleEnd - 5;
            earnings.getNode().resizeRelocate(titleEnd, y, dateWidth, height);
        }
    }
}
