/*
 * Shows the last trade of a quote on one line: the last price with its exchange, a space, an "x",
 * then the truncated last size. Both adapters take the inherited quote property as their source,
 * so they follow it with no further wiring.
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

public class NbboLast extends NbboQuoteField {
    private final FxBouleAdapter.Direction<Quote,Text> lastWithExchangeAdapter
            = createAdapter(UiQuoteDirection.LAST_PRICE_WITH_EXCHANGE);

    private final FxBouleAdapter<Quote,PlainText> size = FxBoule.textNumeric(UiQuote.LAST_SIZE_TRUNCATED);

    public NbboLast() {
        super("Last");

        lastWithExchangeAdapter.sourceProperty().bind(quote);
        size.sourceProperty().bind(quote);

        setGraphic(new TextFlow(
                lastWithExchangeAdapter.getNode(),
                space,
                x,
                size.getNode()
        ));
    }
}
