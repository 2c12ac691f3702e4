/*
 * Shows the option chain as either a curve view or a table view, switching between them as the
 * order entry controller's visual mode changes; each view is fetched from its injected provider
 * when the mode needs it.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.OptionChainCurveView;
import com.cylania.desktop.trade.table.OptionChainTableView;

import javafx.scene.Node;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.ModePane;

public class OptionChainVisualizer extends ModePane<VisualMode> {

  @Inject
  public OptionChainVisualizer(OrderEntryController orderEntryController, Provider<OptionChainCurveView> curveViewProvider, Provider<OptionChainTableView> tableViewProvider) {
    super(mode -> {
      switch(mode) {
        case CURVE:
          return (Node) curveViewProvider.get();
        case TABLE:
          return (Node) tableViewProvider.get();
      }
      return null;
    }, orderEntryController.getOrderEntryVisualMode());
    getStyleClass().add("option-chain-visualizer");
    currentModeProperty().bind(orderEntryController.orderEntryVisualModeProperty());
  }
}
