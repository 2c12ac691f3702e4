/*
 * Shows quote details for the selected underlying as a hand-placed grid of six rows and four
 * columns, with dotted lines between the rows. Every cell shares stockQuoteProperty, and the
 * constructor binds it to the controller's selected underlying quote, so all cells update when the
 * selection changes. A listener on the same property shows the futures last-trade-date label, or
 * hides it, depending on whether the quote's security resolves to a futures contract.
 * layoutChildren splits the width into four equal columns with 10 px gaps and the height into six
 * equal rows.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.javafx.util.NodeUtil;

public class SymbolDetailView extends Region
{

    public static final String CSS_CLASS = "symbol-detail";
    public static final String LINE_STYLE = "symbol-detail-dotted-line";
    /**
     * layoutChildren places each cell by hand, so changing these counts only changes cell sizes.
     * It does not add or remove rows or columns.
     */
    public static final int ROW_COUNT = 6;
    public static final int COLUMN_COUNT = 4;

    /**
     * Declared before the cell fields because their initializers pass it to the factory. Java
     * forbids that forward reference by simple name.
     */
    private final ObjectProperty<Quote> stockQuoteProperty = new SimpleObjectProperty<>();

    /**
     * Five separators, one at the top edge of each of rows 2 to 6.
     */
    private final Line line1 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line2 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line3 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line4 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
    private final Line line5 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);

    private final Label open = SymbolDetailItemFactory.openItem(stockQuoteProperty);
    private final Label close = SymbolDetailItemFactory.closeItem(stockQuoteProperty);
    private final Label dayHigh = SymbolDetailItemFactory.dayHighItem(stockQuoteProperty);
    private final Label dayLow = SymbolDetailItemFactory.dayLowItem(stockQuoteProperty);
    private final Label bid = SymbolDetailItemFactory.bidItem(stockQuoteProperty);
    private final Label ask = SymbolDetailItemFactory.askItem(stockQuoteProperty);
    private final Label ivRank = SymbolDetailItemFactory.ivRankItem(stockQuoteProperty);
    private final Label ivIndex = SymbolDetailItemFactory.ivIndexItem(stockQuoteProperty);
    private final Label peRatio = SymbolDetailItemFactory.peRatioItem(stockQuoteProperty);
    private final Label earningsPerShare = SymbolDetailItemFactory.earningsPerShareItem(stockQuoteProperty);
    /**
     * Built directly instead of through the factory, but it reads the same shared quote property.
     */
    private final EarningsItem earningsLabel = new EarningsItem(stockQuoteProperty);
    private final Label volume = SymbolDetailItemFactory.volumeItem(stockQuoteProperty);
    private final Label dividend = SymbolDetailItemFactory.dividendDetails(stockQuoteProperty);
    private final Label yearLow = SymbolDetailItemFactory.yearLowItem(stockQuoteProperty);
    private final Label yearHigh = SymbolDetailItemFactory.yearHighItem(stockQuoteProperty);
    private final Label liquidity = SymbolDetailItemFactory.liquidityItem(stockQuoteProperty);
    private final Label correlation = SymbolDetailItemFactory.correlationItem(stockQuoteProperty);
    private final Label marketCap = SymbolDetailItemFactory.marketCapItem(stockQuoteProperty);

    /**
     * This text is not bound to the quote. updateFuturesLastTradeDateLabel sets it each time the
     * selection resolves to a futures contract.
     */
    private final Text futuresLastTradeDateText = NodeUtil.addStyleClass(new PlainText(), SymbolDetailItemFactory.WHITE_TEXT_CSS);
    private final TextLeftNodeRightLabel futuresLastTradeDateLabel =
            NodeUtil.addStyleClass(new TextLeftNodeRightLabel("Last Trade Date", futuresLastTradeDateText), "symbol-detail-item-header");

    @Inject
    public SymbolDetailView(SelectedSecurityController selectedSecurityController)
    {
        getStyleClass().add(CSS_CLASS);

        // Once bound, stockQuoteProperty can only change through the controller's property.
        stockQuoteProperty.bind(selectedSecurityController.selectedUnderlyingQuoteProperty());

        // A cleared quote passes a null security on to the update method.
        stockQuoteProperty.addListener((observable, oldValue, newValue) -> updateFuturesLastTradeDateLabel(newValue == null ? null : newValue.getSecurity()));
        // The listener fires only on later changes, so the label is set once here from the
        // controller's currently selected security.
        updateFuturesLastTradeDateLabel(selectedSecurityController.getSelectedSecurity());

        // JavaFX paints children in list order, so adding the lines first keeps them underneath
        // the cells.
        getChildren().addAll(line1, line2, line3, line4, line5, open, close, dayHigh, dayLow, bid, ask, ivRank, ivIndex,
                             peRatio, earningsPerShare, earningsLabel, volume, dividend, yearLow, yearHigh, liquidity, correlation,
                             marketCap, futuresLastTradeDateLabel);
    }

    @Override
    protected void layoutChildren()
    {
        double itemHeight = getHeight() / ROW_COUNT;
        double width = getWidth();
        double padding = 10;
        // Example: a width of 430 gives itemWidth (430 - 3 * 10) / 4 = 100, so the columns start
        // at 0, 110, 220 and 330. A height of 180 gives rows 30 high.
        double itemWidth = (width - ((COLUMN_COUNT - 1) * padding)) / COLUMN_COUNT;
        double x1 = 0;
        double x2 = x1 + itemWidth + padding;
        double x3 = x2 + itemWidth + padding;
        double x4 = x3 + itemWidth + padding;
        double y1 = 0;

        // row 1
        open.resizeRelocate(x1, y1, itemWidth, itemHeight);
        close.resizeRelocate(x2, y1, itemWidth, itemHeight);
        dayHigh.resizeRelocate(x3, y1, itemWidth, itemHeight);
        dayLow.resizeRelocate(x4, y1, itemWidth, itemHeight);

        // row 2
        y1 += itemHeight;
        line1.setStartX(5);
        line1.setStartY(y1);
        double l1x2 = getWidth() - 5;
        line1.setEndX(l1x2);
        line1.setEndY(y1);
        bid.resizeRelocate(x1, y1, itemWidth, itemHeight);
        ask.resizeRelocate(x2, y1, itemWidth, itemHeight);
        ivRank.resizeRelocate(x3, y1, itemWidth, itemHeight);
        ivIndex.resizeRelocate(x4, y1, itemWidth, itemHeight);

        // row 3
        y1 += itemHeight;
        line2.setStartX(5);
        line2.setStartY(y1);
        line2.setEndX(l1x2);
        line2.setEndY(y1);
        // These two cells are 2 * itemWidth wide, which does not include the gap between their
        // columns. At width 430, P/E covers 0 to 200 and EPS starts at 220.
        peRatio.resizeRelocate(x1, y1, 2 * itemWidth, itemHeight);
        earningsPerShare.resizeRelocate(x3, y1, 2 * itemWidth, itemHeight);

        // row 4
        y1 += itemHeight;
        line3.setStartX(5);
        line3.setStartY(y1);
        line3.setEndX(l1x2);
        line3.setEndY(y1);
        earningsLabel.resizeRelocate(x1, y1, itemWidth, itemHeight);
        volume.resizeRelocate(x2, y1, itemWidth, itemHeight);
        // The dividend cell stretches to the right edge and takes in the gap: 430 - 220 = 210 at
        // width 430.
        dividend.resizeRelocate(x3, y1, width - x3, itemHeight);

        // row 5
        y1 += itemHeight;
        line4.setStartX(5);
        line4.setStartY(y1);
        line4.setEndX(l1x2);
        line4.setEndY(y1);
        yearLow.resizeRelocate(x1, y1, itemWidth, itemHeight);
        yearHigh.resizeRelocate(x2, y1, itemWidth, itemHeight);
        liquidity.resizeRelocate(x3, y1, itemWidth, itemHeight);
        correlation.resizeRelocate(x4, y1, itemWidth, itemHeight);

        // row 6
        y1 += itemHeight;
        line5.setStartX(5);
        line5.setStartY(y1);
        line5.setEndX(l1x2);
        line5.setEndY(y1);
        marketCap.resizeRelocate(x1, y1, itemWidth, itemHeight);
        // Column 2 of the last row stays empty. The futures label spans columns 3 and 4 to the
        // right edge, like the dividend cell.
        futuresLastTradeDateLabel.resizeRelocate(x3, y1, width - x3, itemHeight);
    }

    @Override
    protected double computePrefHeight(double width)
    {
        // A fixed value, whatever the width. Laid out at this height, each of the six rows is 30
        // px high.
        return 180;
    }

    protected void updateFuturesLastTradeDateLabel(Security security)
    {
        // When the security is not a futures contract, contract is null, the label is hidden and
        // its old date text is left in place. A hidden node is still laid out, so its slot stays
        // reserved.
        FuturesContract contract = FuturesContract.lookupContract(security);
        if (null == contract) {
            futuresLastTradeDateLabel.setVisible(false);
        } else {
            futuresLastTradeDateLabel.setVisible(true);
            // The contract's last trade date is formatted with the SHORT_MONTH_DAY_YEAR formatter
            // and copied into the text node.
            String formattedDate = DateFormatter.SHORT_MONTH_DAY_YEAR.format(contract.getLastTradeDate());
            futuresLastTradeDateText.setText(formattedDate);
        }
    }

}
