/*
 * A right-aligned "price x size" display for a quote, where price and size come from two adapters
 * whose sources are both bound to this control's source. The price adapter is an anonymous
 * subclass. Whenever it sets or clears the price's numeric direction, it applies the same change
 * to the spacer and the size text, so all three are coloured by the price direction. The caller
 * chooses which price and size fields are shown.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;

public class QuotePriceSizeText extends TextFlow {

  private static final String CSS_CLASS = "quote-price-size-text";

  private final FxBouleAdapter.Direction<Quote, PlainText> priceAdapter;

  private final PlainText spacer = NodeUtil.addStyleClass(new PlainText(" x "), "numeric-value");
  private final FxBouleAdapter<Quote, PlainText> sizeAdapter = FxBoule.text(NodeUtil.addStyleClass(new PlainText(), "numeric-value"));

  private final ObjectProperty<Quote> source = new SimpleObjectProperty<>(this, "source");

  public QuotePriceSizeText(UiQuoteDirection priceField, UiQuote sizeField) {
    getStyleClass().add(CSS_CLASS);
    setTextAlignment(TextAlignment.RIGHT);

    // The spacer and size text already carry numeric-value from addStyleClass, so that class
    // appears twice in their style class lists.
    spacer.getStyleClass().addAll("numeric-value", "direction-text");
    sizeAdapter.getNode().getStyleClass().addAll("numeric-value", "direction-text");

    final PlainText priceText = new PlainText();
    // Price direction also colors the spacer and the size text
    priceAdapter = new FxBouleAdapter.Direction<>(priceText, priceText::setText) {
      @Override
      public void clearNumericDirection() {
        // The super call runs first, so the price text takes the direction before the spacer and
        // size copy it.
        super.clearNumericDirection();
        NumericDirectionHelper.clear(spacer);
        NumericDirectionHelper.clear(sizeAdapter.getNode());
      }

      @Override
      public void setNumericDirection(NumericDirection numericDirection) {
        super.setNumericDirection(numericDirection);
        NumericDirectionHelper.updateDirection(spacer, numericDirection);
        NumericDirectionHelper.updateDirection(sizeAdapter.getNode(), numericDirection);
      }
    };

    // The child order fixes the display as price, then spacer, then size.
    getChildren().addAll(priceAdapter.getNode(), spacer, sizeAdapter.getNode());

    // The fields are set before the sources are bound, so the first quote is read with the
    // intended fields.
    priceAdapter.setField(priceField);
    sizeAdapter.setField(sizeField);

    priceAdapter.sourceProperty().bind(source);
    sizeAdapter.sourceProperty().bind(source);
  }

  public void setSource(Quote source) { this.source.set(source); }
  public ObjectProperty<Quote> sourceProperty() { return source; }
}
