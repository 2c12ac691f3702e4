/*
 * Turns a node into a start-order trigger for the quote a supplier returns: clicking starts an
 * order and hovering brightens the node, both only for quotes whose asset type is in TRADABLE.
 * Crypto securities go to the SharedCryptoTradingController and every other tradable one to
 * OrderEntryController.startStockOrder. startOrder() applies the same routing without a node.
 */
package com.cylania.desktop.trade;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Quote;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.Effect;

import javax.inject.Inject;

import tasty.desktop.trade.crypto.SharedCryptoTradingController;

public class StartOrderHelper {

  //=========================================================
  // Properties
  //=========================================================
  private final OrderEntryController orderEntryController;
  private final SharedCryptoTradingController sharedCryptoTradingController;

  //=========================================================
  // Static
  //=========================================================
  public static final Effect HOVER = new ColorAdjust(0, 0, 0.5, 0);

  /**
   * Tradability is judged by quote.getAssetType(), while routing asks the security's asset type
   * whether it is crypto.
   */
  static Set<AssetType> TRADABLE = Collections.unmodifiableSet(EnumSet.of(
      AssetType.STOCK,
      AssetType.FUTURES,
      AssetType.INDEX,
      AssetType.WARRANT,
      AssetType.CRYPTO
  ));

  //=========================================================
  // Constructor
  //=========================================================
  @Inject
  public StartOrderHelper(OrderEntryController orderEntryController, SharedCryptoTradingController sharedCryptoTradingController) {
    this.orderEntryController = orderEntryController;
    this.sharedCryptoTradingController = sharedCryptoTradingController;
  }

  //=========================================================
  // Utility
  //=========================================================
  public void wireUp(Node target, Supplier<Quote> quoteSupplier, Action action) {

    // The supplier is asked on each click and each hover change, so the node acts on the quote
    // current at that moment, not one captured when wired.
    target.setOnMouseClicked(event -> {
      Quote quote = quoteSupplier.get();

      if (!isQuoteTradable(quote)) {
        return;
      }
      if (quote.getSecurity().getAssetType().isCrypto()) {
        sharedCryptoTradingController.startOrder(quote, action);

      } else {
        orderEntryController.startStockOrder(quote, action);
      }
      // The click is consumed only when an order was started; for a null or untradable quote it
      // stays unconsumed and continues to other handlers.
      event.consume();
    });

    target.hoverProperty().addListener((observable, oldValue, newValue) -> {
      Quote quote = quoteSupplier.get();

      // A null or untradable quote returns before the effect is touched, in either hover
      // direction.
      if (!isQuoteTradable(quote)) {
        return;
      }

      if (newValue) {
        target.setEffect(HOVER);
      } else {
        target.setEffect(null);
      }
    });
  }

  /**
   * Starts an order on the quote's security as a click does: crypto in the crypto trading
   * controller, everything else on the stock order path; nothing for an untradable quote.
   */
  public void startOrder(Action action, Quote quote) {
    if (!isQuoteTradable(quote)) {
      return;
    }
    if (quote.getSecurity().getAssetType().isCrypto()) {
      sharedCryptoTradingController.startOrder(quote, action);
    } else {
      orderEntryController.startStockOrder(quote, action);
    }
  }

  /**
   * Null counts as untradable, so callers can pass whatever the supplier returns without checking
   * it first.
   */
  static boolean isQuoteTradable(Quote quote) {
    if (null == quote) {
      return false;
    }

    AssetType assetType = quote.getAssetType();
    return TRADABLE.contains(assetType);
  }
}
