/*
 * Builds the SymbolDetailItem cells of the symbol detail area, one static method per quote field.
 * Each method pairs a quote field with a value node through FxBoule and wraps that node in an item
 * with a long and a short title. It then binds the adapter to the caller's quote property and tags
 * the item with CSS classes. Most methods delegate to nonDirectionalNumeric. Bid and ask use
 * directional adapters and StartStock items, and a few text fields build their own adapter so they
 * can take different style classes.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiStockQuoteMulti;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.boule.UiViewAdapter;

public class SymbolDetailItemFactory {

    /**
     * DEFAULT_CSS is put on every item built here. WHITE_TEXT_CSS marks plain value nodes and is
     * also used by EarningsItem. LIQUIDITY_CSS is added only to the liquidity item.
     */
    public static final String DEFAULT_CSS = "symbol-detail-item";
    public static final String WHITE_TEXT_CSS = "symbol-detail-plain-value";
    private static final String LIQUIDITY_CSS = "symbol-detail-liquidity";

    /**
     * Shared path for plain numeric fields. The value node gets both the numeric-value and
     * white-text classes, and the item takes the adapter's node as its graphic. The adapter is
     * bound to quoteProperty, so every later change of the quote refreshes the text.
     */
    static SymbolDetailItem nonDirectionalNumeric(ObjectProperty<Quote> quoteProperty, UiBouleBaseField<UiViewAdapter, Quote> quoteField,
                                                  String longTitle, String shortTitle) {
        PlainText valueNode = new PlainText();
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(valueNode, quoteField);
        valueNode.getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);
        SymbolDetailItem item = new SymbolDetailItem(longTitle, shortTitle, adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem openItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiQuote.OPEN, "Open", "Opn");
    }

    public static SymbolDetailItem closeItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiQuote.CLOSE, "Close", "Cls");
    }

    public static SymbolDetailItem dayHighItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiQuote.DAY_HIGH, "High", "Hi");
    }

    public static SymbolDetailItem dayLowItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiQuote.DAY_LOW, "Low", "Lo");
    }

    /**
     * Bid and ask use a directional adapter that creates its own PlainText. The StartStock item
     * wires the cell to start an order with Action.BID. No numeric or white-text class is added to
     * the value node here.
     */
    public static SymbolDetailItem bidItem(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter.Direction<Quote, PlainText> adapter = FxBoule.directionText((UiBouleDirectionField) UiQuoteDirection.BID);
        SymbolDetailItem item = new SymbolDetailItem.StartStock("Bid", "Bid", adapter, Action.BID);
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    /**
     * Same as bidItem but wired to Action.ASK, so the two cells differ only in the field they read
     * and the order action.
     */
    public static SymbolDetailItem askItem(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter.Direction<Quote, PlainText> adapter = FxBoule.directionText((UiBouleDirectionField) UiQuoteDirection.ASK);

        SymbolDetailItem item = new SymbolDetailItem.StartStock("Ask", "Ask", adapter, Action.ASK);
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    /**
     * Built by hand instead of through nonDirectionalNumeric because FxBoule.text is called
     * without a node, and the node it creates is styled afterwards. The resulting classes match
     * the shared path.
     */
    public static SymbolDetailItem ivRankItem(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text((UiBouleBaseField) UiUnderlyingQuote.IV_RANK);
        adapter.getNode().getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);
        SymbolDetailItem item = new SymbolDetailItem("IV Rank", "IVR", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    /**
     * Same shape as ivRankItem, reading the IV percentile field with the titles IV Perc and IV%.
     */
    public static SymbolDetailItem ivRankPercentile(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text((UiBouleBaseField) UiUnderlyingQuote.IV_PERCENTILE);
        adapter.getNode().getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);
        SymbolDetailItem item = new SymbolDetailItem("IV Perc", "IV%", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem ivIndexItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiUnderlyingQuote.IV_INDEX, "IV Index", "IV Ind");
    }

    public static SymbolDetailItem peRatioItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiStockQuote.PE_RATIO, "Price/Earn", "P/E");
    }

    public static SymbolDetailItem earningsPerShareItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiStockQuote.EARNINGS_PER_SHARE, "Earnings per share", "EPS");
    }

    public static SymbolDetailItem volumeItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiQuote.VOLUME, "Volume", "Volm");
    }

    /**
     * The combined dividend amount and date value gets only WHITE_TEXT_CSS, without numeric-value,
     * unlike the plain numeric cells.
     */
    public static SymbolDetailItem dividendDateItem(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule
                .text((UiBouleBaseField) UiStockQuoteMulti.DIVIDEND_AMOUNT_AND_DATE);
        adapter.getNode().getStyleClass().add(WHITE_TEXT_CSS);
        SymbolDetailItem item = new SymbolDetailItem("Div(Date)", "Div", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem yieldItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiUnderlyingQuote.DIVIDEND_YIELD, "Div Yield", "Di Yld");
    }

    /**
     * Shares the short title Div with dividendDateItem, so the two cells look alike when
     * shortened.
     */
    public static SymbolDetailItem dividendDetails(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiStockQuoteMulti.DIVIDEND_DETAILS, "Dividend", "Div");
    }

    public static SymbolDetailItem yearLowItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiUnderlyingQuote.YEAR_LOW, "52-Wk Low", "52Lo");
    }

    public static SymbolDetailItem yearHighItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiUnderlyingQuote.YEAR_HIGH, "52-Wk High", "52Hi");
    }

    /**
     * Liquidity puts its own quote-liquidity-rating class on the value node instead of the
     * white-text classes. It also adds LIQUIDITY_CSS next to DEFAULT_CSS on the item.
     */
    public static SymbolDetailItem liquidityItem(ObjectProperty<Quote> quoteProperty) {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text((UiBouleBaseField) UiUnderlyingQuote.LIQUIDITY_RATING);
        adapter.getNode().getStyleClass().add("quote-liquidity-rating");
        SymbolDetailItem item = new SymbolDetailItem("Liquidity", "Liq", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().addAll(DEFAULT_CSS, LIQUIDITY_CSS);
        return item;
    }

    public static SymbolDetailItem correlationItem(ObjectProperty<Quote> quoteProperty) {
        // Shows the three-month SPY correlation field under the titles Corr SPY and Corr.
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiStockQuote.CORR_SPY_3_MONTH, "Corr SPY", "Corr");
    }

    public static SymbolDetailItem marketCapItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, (UiBouleBaseField) UiStockQuote.MARKET_CAP, "Mkt Cap", "MkCap");
    }

}
