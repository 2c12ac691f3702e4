/*
 * Keeps a radio button and one slot of the quote filter's liquidity rating filter in sync in both
 * directions. The button is labelled with the formatted rating for its index. Toggling the button
 * writes its state to that slot, and reset() copies the slot back into the button.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.watchlist.QuoteFilterAdapter;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.RadioButton;

public class LiquidityRatingRadioButton extends RadioButton {
  public static final String LIQUIDITY_CLASS = "quote-filter-panel-liquidity-rating-selector";
  private final QuoteFilterAdapter quoteFilterAdapter;
  private final int index;

  public LiquidityRatingRadioButton(QuoteFilterAdapter quoteFilterAdapter, int index) {
    super(DataFormatUtil.liquidityRating(index));

    this.quoteFilterAdapter = quoteFilterAdapter;
    this.index = index;

    // Called before the listener is added, so the initial sync reads from the filter and does not
    // write back into it.
    reset();

    selectedProperty().addListener((ChangeListener<? super Boolean>)
      (observable, oldValue, newValue)
        -> quoteFilterAdapter.getLiquidityRatingFilter().set(index, newValue));

    getStyleClass().add(LIQUIDITY_CLASS);
  }

  /**
   * Reloads the button from the filter slot; once the constructor has run, the listener writes the
   * same value back, so the filter ends up unchanged.
   */
  public void reset()
  {
    setSelected(quoteFilterAdapter.getLiquidityRatingFilter().get(index));
  }
}
