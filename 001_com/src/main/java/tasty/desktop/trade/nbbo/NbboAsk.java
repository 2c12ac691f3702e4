/*
 * Shows the ask side of a quote on one line: the ask price with its exchange, a space, an "x",
 * then the truncated ask size. Both adapters take the inherited quote property as their source, so
 * setting that one property refreshes the whole line.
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

public class NbboAsk extends NbboQuoteField {
    private final FxBouleAdapter.Direction<Quote,Text> askWithExchangeAdapter = createAdapter(UiQuoteDirection.ASK_WITH_EXCHANGE);
    private final FxBouleAdapter<Quote,PlainText> size = FxBoule.textNumeric(UiQuote.ASK_SIZE_TRUNCATED);

    public NbboAsk() {
        super("Ask");

        askWithExchangeAdapter.sourceProperty().bind(quote);
        size.sourceProperty().bind(quote);

        setGraphic(new TextFlow(
                askWithExchangeAdapter.getNode(),
                space,
                x,
                size.getNode()
        ));
    }
}
