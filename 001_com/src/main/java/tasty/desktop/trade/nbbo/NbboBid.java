/*
 * Shows the bid side of a quote on one line: the bid price with its exchange, a space, an "x",
 * then the truncated bid size. Both adapters take the inherited quote property as their source, so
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

public class NbboBid extends NbboQuoteField {
    private final FxBouleAdapter.Direction<Quote,Text> bidWithExchangeAdapter = createAdapter(UiQuoteDirection.BID_WITH_EXCHANGE);
    private final FxBouleAdapter<Quote,PlainText> size = FxBoule.textNumeric(UiQuote.BID_SIZE_TRUNCATED);

    public NbboBid() {
        super("Bid");

        bidWithExchangeAdapter.sourceProperty().bind(quote);
        size.sourceProperty().bind(quote);

        setGraphic(new TextFlow(
                bidWithExchangeAdapter.getNode(),
                space,
                x,
                size.getNode()
        ));
    }
}
