/*
 * Draws a security's symbol as two texts side by side: a root and, for futures, the rest of the
 * translated symbol after it. A listener on the security property splits the text. Both texts are
 * bound to one font property, which layout adjusts through DynamicFontSizeTextUtil so the
 * preferred width fits the content width. WithHalted adds a trading-halted indicator at the top
 * right and passes its quote through.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.util.FontUtil;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class FuturesContractSymbolView extends Region {

  public static final String CSS_CLASS = "futures-contract-symbol";

  protected final Text root =
      NodeUtil.addStyleClass(new PlainText(), "futures-contract-symbol-root");
  protected final Text expiration =
      NodeUtil.addStyleClass(new PlainText(), "futures-contract-symbol-expiration");

  public FuturesContractSymbolView() {
    getStyleClass().add(CSS_CLASS);
    getChildren().addAll(root, expiration);
    // Field initialisers run before this body, so the security and font properties exist here even
    // though they are declared further down.
    security.addListener(
        (ChangeListener<Security>)
            (observable, oldValue, newValue) -> {
              Security newSecurity = newValue;
              if (null != newSecurity) {
                String translate =
                    TwSymbolUtil.INSTANCE.translate(newSecurity.getUnderlyingSecurity());
                if (newSecurity instanceof FuturesSecurity) {
                  root.setText(newSecurity.getRootSymbol());
                  // The expiration is whatever follows the root in the translated symbol, so root
                  // AB and translated ABC5 give C5; the translated text must be at least as long
                  // as the root.
                  expiration.setText(translate.substring(newSecurity.getRootSymbol().length()));
                } else {
                  // Other securities show the whole translated symbol as the root and no
                  // expiration.
                  root.setText(translate);
                  expiration.setText(null);
                }
              } else {
                root.setText(null);
                expiration.setText(null);
              }
            });
    root.fontProperty().bind(font);
    expiration.fontProperty().bind(font);
  }

  @Override
  protected void layoutChildren() {
    // With no root text, both texts collapse to zero size and no font adjustment runs.
    if (!StringUtil.isPresent(root.getText())) {
      root.resizeRelocate(0, 0, 0, 0);
      expiration.resizeRelocate(0, 0, 0, 0);
      return;
    }
    InsetsHelper insetsHelper = InsetsHelper.create(this);
    // The font changes through the shared property, so it reaches both texts via the constructor's
    // bindings before their sizes are read below.
    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(
        fontProperty(), this, insetsHelper.contentWidth, () -> computePrefWidth(-1));

    double rootHeight = root.prefHeight(-1);
    double rootWidth = root.prefWidth(-1);
    double x = insetsHelper.getContentX();
    // Both texts share a top edge, centred on the root's height, and the expiration starts where
    // the root ends.
    double y = insetsHelper.getContentY() + (insetsHelper.getContentHeight() - rootHeight) / 2;

    root.relocate(x, y);
    x += rootWidth;
    expiration.relocate(x, y);

  }

  public Security getSecurity() {
    return security.get();
  }

  private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

  public ObjectProperty<Security> securityProperty() {
    return security;
  }

  public void setSecurity(Security security) {
    this.security.set(security);
  }

  public Font getFont() {
    return font.get();
  }

  private final ObjectProperty<Font> font =
      new SimpleObjectProperty<>(this, "font", FontUtil.getTextBold(15));

  public ObjectProperty<Font> fontProperty() {
    return font;
  }

  public void setFont(Font font) {
    this.font.set(font);
  }

  /**
   * Sum of the insets and both texts' widths; layout fits this to the content width, so it follows
   * the current font.
   */
  protected double computePrefWidth(double height) {
    Insets insets = getInsets();
    return insets.getLeft()
        + insets.getRight()
        + root.prefWidth(height)
        + expiration.prefWidth(height);
  }

  protected double computePrefHeight(double width) {
    Insets insets = getInsets();
    // Uses the root's current layout height, not a preferred height, so it follows the font set on
    // the text.
    return insets.getTop() + insets.getBottom() + root.getLayoutBounds().getHeight();
  }

  /**
   * Lays out the base view first, then the indicator, which is placed even when the base layout
   * returns early for lack of a root.
   */
  public static class WithHalted extends FuturesContractSymbolView {

    private final TradingHaltedIndicator tradingHaltedIndicator;

    @Inject
    public WithHalted(Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider) {
      tradingHaltedIndicator = tradingHaltedIndicatorProvider.get();
      getChildren().add(tradingHaltedIndicator);
    }

    public Quote getQuote() {
      return tradingHaltedIndicator.getQuote();
    }

    @Override
    protected void layoutChildren() {
      super.layoutChildren();

      InsetsHelper helper = InsetsHelper.create(this);

      double pw = tradingHaltedIndicator.prefWidth(-1);
      // Right-aligned at its preferred size, 2 pixels below the content top.
      tradingHaltedIndicator.resizeRelocate(
          helper.getRightToLeftStart() - pw,
          helper.contentY + 2,
          pw,
          tradingHaltedIndicator.prefHeight(-1));
    }

    public ObjectProperty<Quote> quoteProperty() {
      return tradingHaltedIndicator.quoteProperty();
    }

    public void setQuote(Quote quote) {
      tradingHaltedIndicator.setQuote(quote);
    }
  }
}
