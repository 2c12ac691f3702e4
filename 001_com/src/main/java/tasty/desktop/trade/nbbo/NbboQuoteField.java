/*
 * Base for the quote fields. It holds the quote property, the left-hand label and the separator
 * text nodes, and it hides itself while no quote is set. Subclasses bind their adapters' sources
 * to quote and place the resulting text nodes in the graphic.
 */
package tasty.desktop.trade.nbbo;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuoteDirection;

public abstract class NbboQuoteField extends TextLeftGraphicRightLabel {
    protected static final String VALUE_CLASS = "nbbo-value";

    protected final Text space = NodeUtil.addStyleClass(new PlainText(" "), "numeric-value");
    protected final Text x = NodeUtil.addStyleClass(new PlainText("x"), "numeric-value");

    protected final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

    protected NbboQuoteField(final String label) {
        super(label);

        // A null quote hides the whole field, label included, instead of showing empty values.
        visibleProperty().bind(quote.isNotNull());
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    static FxBouleAdapter.Direction<Quote,Text> createAdapter(
            final UiQuoteDirection uiQuoteDirection
    ) {
        // Each call builds a fresh text node, so every adapter owns its own node and can be placed
        // in a flow independently.
        final FxBouleAdapter.Direction<Quote,Text> quoteLabelDirection
                = FxBoule.directionText(new PlainText(), uiQuoteDirection);

        quoteLabelDirection.getNode().getStyleClass().add(VALUE_CLASS);

        return quoteLabelDirection;
    }
}
