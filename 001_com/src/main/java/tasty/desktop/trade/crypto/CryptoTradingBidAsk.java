/*
 * Shows a quote's bid and ask prices side by side. A single quote property feeds two direction
 * labels, one built for the BID side and one for the ASK side, and each is the graphic of a
 * captioned "Bid" or "Ask" label. The constructor binds both label sources to that property, so
 * one `setQuote` call updates both sides together. Layout splits the content width into two equal
 * halves with a 5-pixel gap between them.
 */
package tasty.desktop.trade.crypto;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuoteDirection;

public class CryptoTradingBidAsk extends Region {
    public static final String CSS_CLASS = "crypto-trading-bid-ask";

    /**
     * Single source for both sides; `setQuote` and `quoteProperty` write here and never touch the
     * labels directly.
     */
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    /**
     * The value label is created first and passed in, and `getNode()` is then used as the graphic
     * of the captioned label below, so the field order matters.
     */
    private final FxBouleAdapter.Direction<Quote,Label> bid = FxBoule.directionLabel(
            NodeUtil.addStyleClass(new Label(), "crypto-trading-bid-ask-value"),
            UiQuoteDirection.BID
    );
    private final TextLeftGraphicRightLabel bidLabel = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Bid", bid.getNode()),
            "crypto-trading-bid-ask-label"
    );

    private final FxBouleAdapter.Direction<Quote,Label> ask = FxBoule.directionLabel(
            NodeUtil.addStyleClass(new Label(), "crypto-trading-bid-ask-value"),
            UiQuoteDirection.ASK
    );
    private final TextLeftGraphicRightLabel askLabel = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("Ask", ask.getNode()),
            "crypto-trading-bid-ask-label"
    );


    public CryptoTradingBidAsk() {
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(bidLabel, askLabel);

        // Binding, rather than one-off setting, lets every later quote change reach the labels; a
        // bound JavaFX property also refuses a direct `set` from elsewhere.
        bid.sourceProperty().bind(quote);
        ask.sourceProperty().bind(quote);
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote.set(quote);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);

        // The 5-pixel gap comes off before halving. For example, a content width of 205 gives
        // halves of 100, and the ask label starts at the x returned for the bid label plus 5.
        final double halfWidth = (insets.contentWidth - 5.0) / 2;
        final double nextX = insets.leftToRight(bidLabel, insets.contentX,                         insets.contentY, halfWidth,               insets.contentHeight);
        insets.leftToRight(askLabel, nextX + 5.0, insets.contentY, halfWidth,               insets.contentHeight);
    }
}
