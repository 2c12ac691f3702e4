/*
 * A JavaFX region that shows quote details for the selected underlying in a grid of five rows and
 * four columns, with dotted lines between the rows. The constructor binds one shared quote
 * property to the controller's selected underlying quote. Every item label is built from that same
 * property, so this one binding refreshes all of them. The futures last-trade-date item is the
 * exception: a listener on the property shows it only when the security maps to a futures
 * contract, and fills in its date. layoutChildren places every child by hand in fixed cells, and
 * the preferred height is a fixed 150.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.javafx.util.NodeUtil;

public class SymbolDetailView extends Region {
    public static final String CSS_CLASS = "symbol-detail";
    public static final String LINE_STYLE = "symbol-detail-dotted-line";

    public static final int ROW_COUNT = 5;
    public static final int COLUMN_COUNT = 4;

    /**
     * Single source for every item label below; it is bound in the constructor, so JavaFX rejects
     * a direct set() on it while the binding holds.
     */
    private final ObjectProperty<Quote> stockQuoteProperty = new SimpleObjectProperty<>();

    /**
     * The four separators sit on the boundaries between rows 1–2, 2–3, 3–4 and 4–5; their
     * coordinates are set only in layoutChildren.
     */
    private final Line line1 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line2 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line3 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line4 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);

    private final Label open = SymbolDetailItemFactory.openItem(stockQuoteProperty);
    private final Label close = SymbolDetailItemFactory.closeItem(stockQuoteProperty);
    private final Label dayHigh = SymbolDetailItemFactory.dayHighItem(stockQuoteProperty);
    private final Label dayLow = SymbolDetailItemFactory.dayLowItem(stockQuoteProperty);

    private final Label bid = SymbolDetailItemFactory.bidItem(stockQuoteProperty);
    private final Label ask = SymbolDetailItemFactory.askItem(stockQuoteProperty);
    private final Label ivRank = SymbolDetailItemFactory.ivRankItem(stockQuoteProperty);
    private final Label ivIndex = SymbolDetailItemFactory.ivIndexItem(stockQuoteProperty);

    private final EarningsItem earningsLabel = new EarningsItem(stockQuoteProperty);
    private final Label volume = SymbolDetailItemFactory.volumeItem(stockQuoteProperty);
    private final Label dividend = SymbolDetailItemFactory.dividendDetails(stockQuoteProperty);

    private final Label yearLow = SymbolDetailItemFactory.yearLowItem(stockQuoteProperty);
    private final Label yearHigh = SymbolDetailItemFactory.yearHighItem(stockQuoteProperty);
    private final Label liquidity = SymbolDetailItemFactory.liquidityItem(stockQuoteProperty);
    private final Label correlation = SymbolDetailItemFactory.correlationItem(stockQuoteProperty);

    private final Label marketCap = SymbolDetailItemFactory.marketCapItem(stockQuoteProperty);

    /**
     * Only updateFuturesLastTradeDateLabel writes this text; the labelled node at the next line
     * wraps it under the "Last Trade Date" header.
     */
    private final Text futuresLastTradeDateText = NodeUtil.addStyleClass(new PlainText(), "symbol-detail-plain-value");
    private final TextLeftNodeRightLabel futuresLastTradeDateLabel = NodeUtil.addStyleClass(new TextLeftNodeRightLabel("Last Trade Date", futuresLastTradeDateText), "symbol-detail-item-header");



    // //////////////////////////////////
    // Constructors
    // //////////////////////////////////

    @Inject
    public SymbolDetailView(SelectedSecurityController selectedSecurityController) {
        getStyleClass().add(CSS_CLASS);
        // After this binding the property follows the controller, so every factory-built label
        // updates without further wiring.
        stockQuoteProperty.bind(selectedSecurityController.selectedUnderlyingQuoteProperty());
        // A null quote passes a null security, which takes the hidden branch unless lookupContract
        // finds a contract for null.
        stockQuoteProperty.addListener((observable, oldValue, newValue) -> updateFuturesLastTradeDateLabel(null == newValue ? null : newValue.getSecurity()));
        // The listener was added after the binding took its value, so it has not fired yet; this
        // call sets the first visibility and date from the controller's selected security.
        updateFuturesLastTradeDateLabel(selectedSecurityController.getSelectedSecurity());

        // Children paint in list order, so the lines are added first and are drawn beneath the
        // labels.
        getChildren().addAll(line1, line2, line3, line4, open, close, dayHigh, dayLow, bid, ask, ivRank, ivIndex, earningsLabel, volume, dividend, yearLow, yearHigh, liquidity, correlation, marketCap, futuresLastTradeDateLabel);
    }



    // //////////////////////////////////
    // Logic
    // //////////////////////////////////

    @Override
    protected void layoutChildren() {
        double width = getWidth();
        // Example: at height 150 and width 430, rowHeight is 30 and columnWidth is (430 − 3·10)/4
        // = 100. The column x positions are then 0, 110, 220 and 330.
        double rowHeight = getHeight() / ROW_COUNT;
        double doublePadding = 10.0;
        double columnWidth = (width - (COLUMN_COUNT - 1) * doublePadding) / COLUMN_COUNT;
        double column1X = 0.0;
        double column2X = column1X + columnWidth + doublePadding;
        double column3X = column2X + columnWidth + doublePadding;
        double column4X = column3X + columnWidth + doublePadding;
        double rowY = 0;

        // row 1
        open.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        close.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        dayHigh.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        dayLow.resizeRelocate(column4X, rowY, columnWidth, rowHeight);

        // rowY is advanced before a line is drawn, so each line lies on the top edge of the next
        // row, at y = 30, 60, 90 and 120 in the example.
        rowY += rowHeight;
        double lineStartX = doublePadding / 2;
        // The lines are inset by half the padding at both ends, running from x = 5 to width − 5.
        double linedEndX = getWidth() - doublePadding / 2;
        line1.setStartX(doublePadding / 2);
        line1.setStartY(rowY);
        line1.setEndX(linedEndX);
        line1.setEndY(rowY);
        // row 2
        bid.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        ask.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        ivRank.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        ivIndex.resizeRelocate(column4X, rowY, columnWidth, rowHeight);

        rowY += rowHeight;
        line2.setStartX(doublePadding / 2);
        line2.setStartY(rowY);
        line2.setEndX(linedEndX);
        line2.setEndY(rowY);
        // row 3
        earningsLabel.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        volume.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        // This item spans from column 3 to the right edge, covering columns 3 and 4: 430 − 220 =
        // 210 wide in the example.
        dividend.resizeRelocate(column3X, rowY, width - column3X, rowHeight);// dividends are longer

        rowY += rowHeight;
        line3.setStartX(doublePadding / 2);
        line3.setStartY(rowY);
        line3.setEndX(linedEndX);
        line3.setEndY(rowY);
        // row 4
        yearLow.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        yearHigh.resizeRelocate(column2X, rowY, columnWidth, rowHeight);
        liquidity.resizeRelocate(column3X, rowY, columnWidth, rowHeight);
        correlation.resizeRelocate(column4X, rowY, columnWidth, rowHeight);

        rowY += rowHeight;
        line4.setStartX(doublePadding / 2);
        line4.setStartY(rowY);
        line4.setEndX(linedEndX);
        line4.setEndY(rowY);
        // row 5
        marketCap.resizeRelocate(column1X, rowY, columnWidth, rowHeight);
        // Like dividend, it spans columns 3 and 4. Columns 2 and 4 of row 5 have no other item, so
        // they stay empty.
        futuresLastTradeDateLabel.resizeRelocate(column3X, rowY, width - column3X, rowHeight);// futures contract last trade date is longer
    }

    @Override
    protected double computePrefHeight(double width) {
        // The height ignores the width; when laid out at this height, each of the five rows gets
        // 30.
        return 150;
    }

    /**
     * Hides the date item when the security has no futures contract. The hidden text keeps its old
     * date until a later contract rewrites it.
     */
    protected void updateFuturesLastTradeDateLabel(Security security) {
        FuturesContract contract = FuturesContract.lookupContract(security);
        if (null == contract) {
            futuresLastTradeDateLabel.setVisible(false);
        } else {
            futuresLastTradeDateLabel.setVisible(true);
            // The contract's last trade date is formatted with the shared short month-day-year
            // formatter before it goes into the text node.
            String formattedDate = DateFormatter.SHORT_MONTH_DAY_YEAR.format(contract.getLastTradeDate());
            this.futuresLastTradeDateText.setText(formattedDate);
        }
    }
}
