/*
 * Builds the labelled cells of a symbol detail panel, and binds each cell to the quote property
 * the caller passes in. Most builders call nonDirectionalNumeric. It puts one quote field into a
 * PlainText through an FxBoule text adapter, wraps that node in a SymbolDetailItem with a long and
 * a short title, and binds the adapter's source to the property. Bid and ask use a direction
 * adapter inside SymbolDetailItem.StartStock instead. The IV rank, IV percentile, dividend date
 * and liquidity builders repeat these steps inline so they can set their own style classes, and
 * every item ends up with DEFAULT_CSS.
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

public class SymbolDetailItemFactory
{

    /**
     * Public so SymbolDetailView can give its futures date text the same value styling as the
     * cells built here.
     */
    public static final String WHITE_TEXT_CSS = "symbol-detail-plain-value";
    public static final String DEFAULT_CSS = "symbol-detail-item";
    /**
     * Added only by liquidityItem, on top of DEFAULT_CSS.
     */
    private static final String LIQUIDITY_CSS = "symbol-detail-liquidity";

    /**
     * Package-private shared path for plain numeric cells. The caller supplies the field that
     * picks the value out of a Quote, and the titles, for example "Open" and "Opn" from openItem.
     * The value node is made here and handed to FxBoule.text, and the item is built around
     * adapter.getNode().
     */
    static SymbolDetailItem nonDirectionalNumeric(ObjectProperty<Quote> quoteProperty,
                                                  UiBouleBaseField<UiViewAdapter, Quote> quoteField,
                                                  String longTitle, String shortTitle)
    {
        PlainText valueNode = new PlainText();
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(valueNode, quoteField);
        valueNode.getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);

        SymbolDetailItem item = new SymbolDetailItem(longTitle, shortTitle, adapter.getNode());
        // Binding after the item is built makes the cell follow every later change of the quote
        // property without further calls. Once bound, the JavaFX source property can no longer be
        // set directly.
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem openItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiQuote.OPEN, "Open", "Opn");
    }

    public static SymbolDetailItem closeItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiQuote.CLOSE, "Close", "Cls");
    }

    public static SymbolDetailItem dayHighItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiQuote.DAY_HIGH, "High", "Hi");
    }

    public static SymbolDetailItem dayLowItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiQuote.DAY_LOW, "Low", "Lo");
    }

    public static SymbolDetailItem bidItem(ObjectProperty<Quote> quoteProperty)
    {
        // Unlike the numeric cells, no node is passed in here; the direction adapter is built from
        // UiQuoteDirection.BID alone.
        FxBouleAdapter.Direction<Quote, PlainText> adapter = FxBoule.directionText(UiQuoteDirection.BID);

        // StartStock takes the whole adapter and an Action rather than a node, so the bid cell
        // carries Action.BID alongside its value.
        SymbolDetailItem.StartStock item = new SymbolDetailItem.StartStock("Bid", "Bid", adapter, Action.BID);
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem askItem(ObjectProperty<Quote> quoteProperty)
    {
        FxBouleAdapter.Direction<Quote, PlainText> adapter = FxBoule.directionText(UiQuoteDirection.ASK);

        // Mirrors bidItem, pairing the ASK direction with Action.ASK.
        SymbolDetailItem.StartStock item = new SymbolDetailItem.StartStock("Ask", "Ask", adapter, Action.ASK);
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem ivRankItem(ObjectProperty<Quote> quoteProperty)
    {
        // Same steps as nonDirectionalNumeric, but the adapter creates its own node, so the style
        // classes are added through adapter.getNode().
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(UiUnderlyingQuote.IV_RANK);
        adapter.getNode().getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);

        SymbolDetailItem item = new SymbolDetailItem("IV Rank", "IVR", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem ivRankPercentile(ObjectProperty<Quote> quoteProperty)
    {
        // Repeats ivRankItem with the IV_PERCENTILE field and the titles "IV Perc" and "IV%".
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(UiUnderlyingQuote.IV_PERCENTILE);
        adapter.getNode().getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);

        SymbolDetailItem item = new SymbolDetailItem("IV Perc", "IV%", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem ivIndexItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiUnderlyingQuote.IV_INDEX, "IV Index", "IV Ind");
    }

    public static SymbolDetailItem peRatioItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiStockQuote.PE_RATIO, "Price/Earn", "P/E");
    }

    public static SymbolDetailItem earningsPerShareItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiStockQuote.EARNINGS_PER_SHARE, "Earnings per share", "EPS");
    }

    public static SymbolDetailItem volumeItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiQuote.VOLUME, "Volume", "Volm");
    }

    public static SymbolDetailItem dividendDateItem(ObjectProperty<Quote> quoteProperty)
    {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(UiStockQuoteMulti.DIVIDEND_AMOUNT_AND_DATE);
        // Only the white text class is added here, without "numeric-value", because this field
        // shows an amount together with a date.
        adapter.getNode().getStyleClass().addAll(WHITE_TEXT_CSS);

        SymbolDetailItem item = new SymbolDetailItem("Div(Date)", "Div", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem yieldItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiUnderlyingQuote.DIVIDEND_YIELD, "Div Yield", "Di Yld");
    }

    public static SymbolDetailItem dividendDetails(ObjectProperty<Quote> quoteProperty)
    {
        // Goes through the numeric path although its field comes from UiStockQuoteMulti. Its short
        // title "Div" is the same as dividendDateItem's.
        return nonDirectionalNumeric(quoteProperty, UiStockQuoteMulti.DIVIDEND_DETAILS, "Dividend", "Div");
    }

    public static SymbolDetailItem yearLowItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiUnderlyingQuote.YEAR_LOW, "52-Wk Low", "52Lo");
    }

    public static SymbolDetailItem yearHighItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiUnderlyingQuote.YEAR_HIGH, "52-Wk High", "52Hi");
    }

    public static SymbolDetailItem liquidityItem(ObjectProperty<Quote> quoteProperty)
    {
        FxBouleAdapter<Quote, PlainText> adapter = FxBoule.text(UiUnderlyingQuote.LIQUIDITY_RATING);
        // The value node gets "quote-liquidity-rating" instead of the numeric and white text
        // classes.
        adapter.getNode().getStyleClass().add("quote-liquidity-rating");

        SymbolDetailItem item = new SymbolDetailItem("Liquidity", "Liq", adapter.getNode());
        adapter.sourceProperty().bind(quoteProperty);
        // The item carries both the shared class and LIQUIDITY_CSS, so the liquidity cell can be
        // styled apart from the rest.
        item.getStyleClass().addAll(DEFAULT_CSS, LIQUIDITY_CSS);
        return item;
    }

    public static SymbolDetailItem correlationItem(ObjectProperty<Quote> quoteProperty)
    {
        // Shows the stock's three-month correlation field against SPY, titled "Corr SPY" and
        // "Corr".
        return nonDirectionalNumeric(quoteProperty, UiStockQuote.CORR_SPY_3_MONTH, "Corr SPY", "Corr");
    }

    public static SymbolDetailItem marketCapItem(ObjectProperty<Quote> quoteProperty)
    {
        return nonDirectionalNumeric(quoteProperty, UiStockQuote.MARKET_CAP, "Mkt Cap", "MkCap");
    }
}
