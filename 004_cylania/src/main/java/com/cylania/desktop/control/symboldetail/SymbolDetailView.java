/*
 * A grid of quote detail cells, all following the underlying quote selected in
 * SelectedSecurityManager through one bound property, with three dotted lines between rows. Every
 * item is built in a field initializer from stockQuoteProperty and binds to it, so rebinding that
 * property updates all cells. Layout splits the height into four equal rows and the width into
 * four columns with 10-pixel gaps. The third row has three cells, and its last cell spans the
 * third and fourth columns.
 */
package com.cylania.desktop.control.symboldetail;

import static com.cylania.desktop.control.symboldetail.SymbolDetailItemFactory.*;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

public class SymbolDetailView extends Region{
    public static final String CSS_CLASS = "symbol-detail";
    public static final String LINE_STYLE = "symbol-detail-dotted-line";

    private final SelectedSecurityManager selectedSecurityManager;
    /**
     * Declared before the item fields because field initializers run in source order and every
     * item reads this property.
     */
    private final ObjectProperty<Quote> stockQuoteProperty = new SimpleObjectProperty();

    private final Line line1 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line2 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line3 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);

    /**
     * The items bind here, before the constructor binds stockQuoteProperty, and the binding chain
     * still carries later quote changes to them.
     */
    private final Label open = openItem(stockQuoteProperty);
    private final Label close = closeItem(stockQuoteProperty);
    private final Label dayHigh = dayHighItem(stockQuoteProperty);
    private final Label dayLow = dayLowItem(stockQuoteProperty);
    private final Label bid = bidItem(stockQuoteProperty);
    private final Label ask = askItem(stockQuoteProperty);
    private final Label ivRank = ivRankItem(stockQuoteProperty);
    private final Label ivIndex = ivIndexItem(stockQuoteProperty);
    private final EarningsItem earningsLabel = new EarningsItem(stockQuoteProperty);
    private final Label volume = volumeItem(stockQuoteProperty);
    private final Label dividend = dividendDetails(stockQuoteProperty);
    private final Label yearLow = yearLowItem(stockQuoteProperty);
    private final Label yearHigh = yearHighItem(stockQuoteProperty);
    private final Label liquidity = liquidityItem(stockQuoteProperty);
    private final Label correlation = correlationItem(stockQuoteProperty);

    /**
     * Takes the manager from DesktopApp.TRADING_CONFIG.
     */
    public SymbolDetailView() {
        this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
    }
    public SymbolDetailView(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;
        getStyleClass().addAll(CSS_CLASS);
        // Once bound, stockQuoteProperty can't be set directly; its quote comes only from the
        // manager.
        stockQuoteProperty.bind(selectedSecurityManager.selectedUnderlyingQuoteProperty());
        // The lines are added first so the items draw over them, since later children paint on
        // top.
        getChildren().addAll(line1, line2, line3, open, close, dayHigh, dayLow, bid, ask, ivRank, ivIndex, earningsLabel, volume, dividend, yearLow, yearHigh, liquidity, correlation);
    }

    @Override
    protected void layoutChildren() {
        double width  = getWidth();
        double rowHeight = getHeight() / 4;

        double doublePadding = 10;
        // With a width of 430, each column is (430 - 30) / 4 = 100 wide, and the columns start at
        // x 0, 110, 220 and 330.
        double columnWidth = (width - (doublePadding * 3)) / 4;

        double column1X = 0;
        double column2X = column1X + columnWidth + doublePadding;
        double column3X = column2X + columnWidth + doublePadding;
        double column4X = column3X + columnWidth + doublePadding;

        double rowY = 0;
        open.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        close.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        dayHigh.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        dayLow.resizeRelocate(column4X, rowY, columnWidth, rowHeight);

        rowY += rowHeight;
        double lineStartX = 5;
        // Each separator runs from 5 pixels inside the left edge to 5 pixels inside the right
        // edge, placed on the boundary between two rows.
        double linedEndX = getWidth() - 5;
        line1.setStartX(5);
        line1.setStartY(rowY);
        line1.setEndX(linedEndX);
        line1.setEndY(rowY);

        bid.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        ask.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        ivRank.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        ivIndex.resizeRelocate(column4X, rowY, columnWidth, rowHeight);

        rowY += rowHeight;
        line2.setStartX(5);
        line2.setStartY(rowY);
        line2.setEndX(linedEndX);
        line2.setEndY(rowY);

        // EarningsItem is a plain Region and does its own layout inside this cell.
        earningsLabel.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        volume.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        // The dividend cell runs to the right edge: at a width of 430 it is 430 - 220 = 210 wide,
        // covering both columns and the gap.
        dividend.resizeRelocate(column3X, rowY, width - column3X, rowHeight);

        rowY += rowHeight;
        line3.setStartX(5);
        line3.setStartY(rowY);
        line3.setEndX(linedEndX);
        line3.setEndY(rowY);
        // The last row starts at three quarters of the height and ends at the bottom.
        yearLow.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        yearHigh.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        liquidity.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        correlation.resizeRelocate(column4X, rowY, columnWidth, rowHeight);
    }
}
