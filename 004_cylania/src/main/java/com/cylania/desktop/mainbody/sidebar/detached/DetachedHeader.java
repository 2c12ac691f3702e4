/*
 * Lays out one row for the detached sidebar: a symbol search field, last price and net change
 * readouts, and a button at the right edge that reattaches the sidebar. Both readouts are bound to
 * the selected quote from SelectedSecurityController, so they follow the selected security without
 * further calls. The search field is taken from its provider once, in the constructor.
 * layoutChildren places every child with fixed widths.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.javafx.boule.control.BouleNumericDirectionText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.Insets;
import javafx.scene.layout.Region;

import javax.inject.Provider;

public class DetachedHeader extends Region {
  private final SymbolSearch symbolSearchField;

  /**
   * Both readouts share one Quote source and differ only in QuoteField: LAST_PRICE here and
   * NET_CHANGE below.
   */
  private final BouleNumericDirectionText<Quote> lastText =
      new BouleNumericDirectionText<>(QuoteField.LAST_PRICE);
  private final BouleNumericDirectionText<Quote> changeText =
      new BouleNumericDirectionText<>(QuoteField.NET_CHANGE);
  private final SimpleVerticalLabeled lastLabel =
      NodeUtil.addStyleClass(
          new SimpleVerticalLabeled("Last", lastText),
          "main-brokerage-header-quote-label");

  private final SimpleVerticalLabeled changeLabel =
      NodeUtil.addStyleClass(
          new SimpleVerticalLabeled("Chg", changeText),
          "main-brokerage-header-quote-label");

  private final IconButton reattachButton =
      NodeUtil.addStyleClass(
          new IconButton(GlyphIcon.ARROW_DOWN), "right-sidebar-popout-button");

  public DetachedHeader(RightSidebarController rightSidebarController,
      SelectedSecurityController selectedSecurityController,
      Provider<SymbolSearch> symbolSearchProvider) {
    symbolSearchField = symbolSearchProvider.get();

    reattachButton.setOnAction(
        event -> {
          rightSidebarController.reattach();
          // Consumed so the action does not bubble further once the sidebar is reattached.
          event.consume();
        });

    final ReadOnlyProperty<Quote> quoteProperty =
        selectedSecurityController.selectedQuoteProperty();
    // Bound rather than set, so these source properties track the selected quote; calling set on
    // them while bound would throw.
    lastText.sourceProperty().bind(quoteProperty);
    changeText.sourceProperty().bind(quoteProperty);

    getChildren().addAll(symbolSearchField, lastLabel, changeLabel, reattachButton);
  }

  @Override
  protected void layoutChildren() {
    final Insets insets = getInsets();
    final double x = insets.getLeft();
    final double y = insets.getTop();
    final double w = getWidth() - x - insets.getRight();
    final double h = getHeight() - y - insets.getBottom();

    final double labelWidth = 90;
    final double padding = 10;

    final double buttonWidth = reattachButton.prefWidth(h);

    final double analyzeWidth = 99;
    double x2 = x;
    // The field is 99 wide but the next element starts at x + 100, leaving a one-pixel gap; each
    // label is then 90 wide with 10 between, so the change label starts at x + 200.
    symbolSearchField.resizeRelocate(x2, y, analyzeWidth, h);
    x2 += 100;
    lastLabel.resizeRelocate(x2, y, labelWidth, h);
    x2 += labelWidth + padding;
    changeLabel.resizeRelocate(x2, y, labelWidth, h);

    // Anchored to the right inner edge at x + w - buttonWidth, using the button's preferred width
    // for the full row height.
    reattachButton.resizeRelocate(w - buttonWidth + x, y, buttonWidth, h);
  }
}
