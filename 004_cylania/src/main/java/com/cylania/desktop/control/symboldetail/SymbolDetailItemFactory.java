/*
 * Static factories, each building one SymbolDetailItem for a quote field with a long and a short
 * title, binding the item's quote property to the caller's property and adding DEFAULT_CSS. Most
 * delegate to nonDirectionalNumeric, which gives a plain BouleText the numeric and white-text
 * classes. Bid and ask use a BouleNumericDirectionText inside a StartStock carrying Action.BID or
 * Action.ASK. IV rank, dividend date and liquidity build their nodes inline with their own style
 * classes. Each returns a raw-typed item.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.boule.SimpleBouleField;
import com.cylania.desktop.boule.StockQuoteField;
import com.cylania.desktop.boule.UnderlyingQuoteField;
import com.cylania.javafx.boule.control.BouleNumericDirectionText;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;

public class SymbolDetailItemFactory {
    /**
     * Style class added to every item this factory builds.
     */
    public static final String DEFAULT_CSS = "symbol-detail-item";
    /**
     * Style class for value text drawn in the plain value colour; EarningsItem uses the same class
     * name.
     */
    public static final String WHITE_TEXT_CSS = "symbol-detail-plain-value";
    /**
     * Extra item class used only by liquidityItem.
     */
    private static final String LIQUIDITY_CSS = "symbol-detail-liquidity";

    /**
     * Shared path for plain numeric cells. Because the item's quote property is bound here,
     * calling set on it later throws; callers must rebind instead.
     */
    static SymbolDetailItem nonDirectionalNumeric(ObjectProperty<Quote> quoteProperty, SimpleBouleField<Quote> quoteField, String longTitle, String shortTitle) {
        BouleText<Quote> valueNode = new BouleText<>(quoteField);
        valueNode.getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);
        SymbolDetailItem<Quote> item = new SymbolDetailItem<>(longTitle, shortTitle, valueNode);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem openItem(ObjectProperty<Quote> quoteProperty) {
        // The short title, here "Opn", is the alternative handed to the skin's text renderer along
        // with the long title.
        return nonDirectionalNumeric(quoteProperty, QuoteField.OPEN, "Open", "Opn");
    }
    public static SymbolDetailItem closeItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, QuoteField.CLOSE, "Close","Cls");
    }
    public static SymbolDetailItem dayHighItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, QuoteField.DAY_HIGH, "High", "Hi");
    }
    public static SymbolDetailItem dayLowItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, QuoteField.DAY_LOW, "Low", "Lo");
    }

    /**
     * The value node gets no numeric or white-text class here, unlike plain cells; the StartStock
     * takes its controllers from DesktopApp.TRADING_CONFIG.
     */
    public static SymbolDetailItem bidItem(ObjectProperty<Quote> quoteProperty) {
        BouleNumericDirectionText<Quote> valueNode = new BouleNumericDirectionText<>(QuoteField.BID);
        SymbolDetailItem<Quote> item = new SymbolDetailItem.StartStock("Bid", "Bid", valueNode, Action.BID);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }
    /**
     * Same as bidItem but for the ask field and Action.ASK.
     */
    public static SymbolDetailItem askItem(ObjectProperty<Quote> quoteProperty) {
        BouleNumericDirectionText<Quote> valueNode = new BouleNumericDirectionText<>(QuoteField.ASK);
        SymbolDetailItem<Quote> item = new SymbolDetailItem.StartStock("Ask", "Ask", valueNode, Action.ASK);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    /**
     * Built inline with the same classes and binding as nonDirectionalNumeric, only for
     * UnderlyingQuoteField.IV_RANK.
     */
    public static SymbolDetailItem ivRankItem(ObjectProperty<Quote> quoteProperty) {
        BouleText<Quote> valueNode = new BouleText<>(UnderlyingQuoteField.IV_RANK);
        valueNode.getStyleClass().addAll("numeric-value", WHITE_TEXT_CSS);
        SymbolDetailItem<Quote> item = new SymbolDetailItem<>("IV Rank", "IVR", valueNode);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem ivIndexItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, UnderlyingQuoteField.IV_INDEX, "IV Index", "IV Ind");
    }
    public static SymbolDetailItem peRatioItem(ObjectProperty<Quote> quoteProperty){
        return nonDirectionalNumeric(quoteProperty, StockQuoteField.PE_RATIO, "Price/Earn", "P/E");
    }
    public static SymbolDetailItem volumeItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, QuoteField.VOLUME, "Volume", "Volm");
    }

    /**
     * The value node gets only the white-text class, without "numeric-value".
     */
    public static SymbolDetailItem dividendDateItem(ObjectProperty<Quote> quoteProperty) {
        BouleText<Quote> valueNode = new BouleText<>(StockQuoteField.DIVIDEND_AMOUNT_AND_DATE);
        valueNode.getStyleClass().add(WHITE_TEXT_CSS);
        SymbolDetailItem<Quote> item = new SymbolDetailItem<>("Div(Date)", "Div", valueNode);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().add(DEFAULT_CSS);
        return item;
    }

    public static SymbolDetailItem yieldItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, UnderlyingQuoteField.DIVIDEND_YIELD, "Div Yield", "Di Yld");

    }

    /**
     * Titled "Dividend" with short title "Div", the same short title dividendDateItem uses.
     */
    public static SymbolDetailItem dividendDetails(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, StockQuoteField.DIVIDEND_DETAILS, "Dividend", "Div");
    }

    public static SymbolDetailItem yearLowItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, StockQuoteField.YEAR_LOW, "52-Wk Low", "YrLo");
    }
    public static SymbolDetailItem yearHighItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, StockQuoteField.YEAR_HIGH, "52-Wk High", "YrHi");
    }

    /**
     * The value node gets its own liquidity-rating class instead of the numeric classes, and the
     * item gets LIQUIDITY_CSS on top of DEFAULT_CSS.
     */
    public static SymbolDetailItem liquidityItem(ObjectProperty<Quote> quoteProperty) {
        BouleText<Quote> valueNode = new BouleText<>(StockQuoteField.LIQUIDITY_RATING);
        valueNode.getStyleClass().add("quote-liquidity-rating");
        SymbolDetailItem<Quote> item = new SymbolDetailItem<>("Liquidity", "Liq", valueNode);
        item.quoteProperty().bind(quoteProperty);
        item.getStyleClass().addAll(DEFAULT_CSS, LIQUIDITY_CSS);
        return item;
    }

    /**
     * Shows StockQuoteField.CORR_SPY_3_MONTH through the plain numeric path.
     */
    public static SymbolDetailItem correlationItem(ObjectProperty<Quote> quoteProperty) {
        return nonDirectionalNumeric(quoteProperty, StockQuoteField.CORR_SPY_3_MONTH, "Corr SPY", "Corr");
    }
}
