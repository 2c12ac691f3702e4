/*
 * Shows a quote as a pill split into two halves: net change on the left over a background, last
 * price on the right, plus corner indicators for an open position or a working order. Setting the
 * quote feeds both labels through bindings, moves the change-direction observer from the old quote
 * to the new one, points the position helper at the new security, and refreshes the direction
 * style. The helper's two flags add or remove the indicators from the children.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.securitypill.shape.PositionIndicator;
import com.cylania.desktop.control.securitypill.shape.QuotePillLeftBackground;
import com.cylania.desktop.control.securitypill.shape.WorkingIndicator;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;

public class QuotePillView extends Region {
  /**
   * Indicator sizes scale with content height; at 20 pixels the working indicator is 6 square and
   * the position indicator 9.
   */
  private static final double WORKING_INDICATOR_SIZE_RATIO = 0.3;
  private static final double POSITION_INDICATOR_SIZE_RATIO = 0.45;

  public static final String CSS_CLASS = "quote-pill";

  /**
   * Set on the net-change label when FuturesContract.isLongNetChange holds for the quote's
   * security, and cleared for a null quote.
   */
  private static final PseudoClass LONG_NET_CHANGE = PseudoClass.getPseudoClass("LongNetChange");

  private final ObjectProperty<Quote> quote;
  private final FxBouleAdapter.Direction<Quote, Label> netChange;
  private final FxBouleAdapter<Quote, Label> lastPrice;
  private final PositionIndicator positionIndicator;
  private final WorkingIndicator workingIndicator;
  private final QuotePillLeftBackground netChangeBackground;
  private final PositionHelper positionHelper;

  /**
   * Quotes are given the weak wrapper rather than this lambda, and this field keeps the lambda
   * referenced by the view.
   */
  private final Observer<ChangeEvent> changeDirectionChangedObserver = event -> changeDirectionChanged();
  private final WeakObserver<ChangeEvent> weakChangeDirectionObserver = new WeakObserver<>(changeDirectionChangedObserver);
  
  @Inject
  public QuotePillView(
      Provider<PositionHelper> quotePositionHelperProvider
  ) {
    quote = new SimpleObjectProperty<>(this, "quote");
    netChange = FxBoule.directionLabel(
        new Label(), UiQuoteDirection.NET_CHANGE);
    lastPrice = FxBoule.label(
        UiQuote.LAST_PRICE
    );
    positionIndicator = new PositionIndicator();
    workingIndicator = new WorkingIndicator();
    this.positionHelper = quotePositionHelperProvider.get();
    
    this.netChangeBackground = new QuotePillLeftBackground(positionHelper);
    // The background tracks the position indicator's width so it can allow for the indicator.
    netChangeBackground.positionIndicatorWidthProperty().bind(positionIndicator.widthProperty());
    
    netChange.getNode().getStyleClass().add(
        "quote-pill-net-change"
    );
    // This listener is attached before the binding so that quotes arriving through the binding
    // update the pseudo class.
    netChange.sourceProperty().addListener((observable, oldValue, newValue) -> {
      boolean longNetChange = null != newValue && FuturesContract.isLongNetChange(newValue.getSecurity());
      netChange.getNode().pseudoClassStateChanged(LONG_NET_CHANGE, longNetChange);
    });
    netChange.sourceProperty().bind(quote);
    
    lastPrice.getNode().getStyleClass().add(
        "quote-pill-last-price"
    );
    lastPrice.sourceProperty().bind(quote);
    
    // The observer is removed from the old quote before being added to the new one, so only the
    // current quote triggers direction updates.
    quote.addListener((observable, oldValue, newValue) -> {
      if (null != oldValue) {
        oldValue.removeObserver(
            Quote.Property.changeDirection,
            weakChangeDirectionObserver
        );
      }
      if (null != newValue) {
        newValue.addObserver(
            Quote.Property.changeDirection,
            weakChangeDirectionObserver
        );
        positionHelper.setSecurity(newValue.getSecurity());
      } else {
        positionHelper.setSecurity(null);
      }
      // Also runs for a null quote, which resets the direction to SAME.
      changeDirectionChanged();
    });
    positionHelper.hasPositionProperty().addListener((observable, oldValue, newValue) -> {
      handleHasPosition(newValue);
    });
    // The listener fires only on change, so the current value is applied once here.
    handleHasPosition(positionHelper.hasPosition());

    positionHelper.hasWorkingOrderProperty().addListener((observable, oldValue, newValue) -> {
      handleHasWorkingOrder(newValue);
    });
    handleHasWorkingOrder(positionHelper.hasWorkingOrder());

    getStyleClass().add(CSS_CLASS);
    getChildren().setAll(
        netChangeBackground,
        netChange.getNode(),
        lastPrice.getNode()
    );
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    // Each label gets half of the content width; with content x 5 and width 100, net change spans
    // 5 to 55 and last price 55 to 105.
    double halfWidth = helper.contentWidth / 2;
    double x = helper.contentX;

    // Both indicators sit at the top-left content corner, overlapping the net-change half.
    double workingIndicatorSize = helper.contentHeight * WORKING_INDICATOR_SIZE_RATIO;
    workingIndicator.resizeRelocate(
        helper.contentX,
        helper.contentY,
        workingIndicatorSize,
        workingIndicatorSize
    );

    double positionIndicatorSize = helper.contentHeight * POSITION_INDICATOR_SIZE_RATIO;
    positionIndicator.resizeRelocate(
        helper.contentX,
        helper.contentY,
        positionIndicatorSize,
        positionIndicatorSize
    );
    netChangeBackground.resizeRelocate(x, helper.contentY, halfWidth, helper.contentHeight);
    netChange.getNode().resizeRelocate(x, helper.contentY, halfWidth, helper.contentHeight);
    x += halfWidth;

    lastPrice.getNode().resizeRelocate(x, helper.contentY, halfWidth, helper.contentHeight);
  }

  /**
   * A null quote is treated as an unchanged direction.
   */
  protected void changeDirectionChanged() {
    Quote quote = getQuote();
    NumericDirectionHelper.updateDirection(
        this,
        null == quote ?
            NumericDirection.SAME :
            quote.getChangeDirection()

    );
  }
  
  private void handleHasPosition(boolean hasPosition) {
    ObservableList<Node> children = getChildren();
    if (!hasPosition) {
      children.remove(positionIndicator);
    } else if (positionIndicator.getParent() == null){
      children.add(positionIndicator);
    }
  }
  
  private void handleHasWorkingOrder(boolean hasWorking) {
    ObservableList<Node> children = getChildren();
    if (!hasWorking) {
      children.remove(workingIndicator);
    } else if (workingIndicator.getParent() == null){
      children.add(workingIndicator);
    }
  }

  public Quote getQuote() {
    return quote.get();
  }

  public ObjectProperty<Quote> quoteProperty() {
    return quote;
  }

  public void setQuote(Quote quote) {
    this.quote.set(quote);
  }
}
