/*
 * Shows both sides of a quote on one line, laid out as bid price / ask price, a space, then bid
 * size x ask size. All four adapters are bound to the inherited quote property, so a single quote
 * change refreshes prices and sizes together.
 */
package tasty.desktop.trade.nbbo;

import com.cylania.trade.model.Quote;

import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;

public class NbboBidAsk extends NbboQuoteField {
    /**
     * This separator is its own node because the inherited space and x nodes are each already
     * placed once in the flow, and a JavaFX node can sit in only one parent.
     */
    private final Text slash = new PlainText(" / ");

    private final FxBouleAdapter.Direction<Quote,Text> bidWithExchangeAdapter = createAdapter(UiQuoteDirection.BID_WITH_EXCHANGE);
    private final FxBouleAdapter.Direction<Quote,Text> askWithExchangeAdapter = createAdapter(UiQuoteDirection.ASK_WITH_EXCHANGE);
    private final FxBouleAdapter<Quote,PlainText> bidSize = FxBoule.textNumeric(UiQuote.BID_SIZE_TRUNCATED);
    private final FxBouleAdapter<Quote,PlainText> askSize = FxBoule.textNumeric(UiQuote.ASK_SIZE_TRUNCATED);

    public NbboBidAsk() {
        super("Bid / Ask");

        bidWithExchangeAdapter.sourceProperty().bind(quote);
        askWithExchangeAdapter.sourceProperty().bind(quote);
        bidSize.sourceProperty().bind(quote);
        askSize.sourceProperty().bind(quote);

        setGraphic(new TextFlow(
                bidWithExchangeAdapter.getNode(),
                slash,
                askWithExchangeAdapter.getNode(),
                space,
                bidSize.getNode(),
                x,
                askSize.getNode()
        ));
    }
}
