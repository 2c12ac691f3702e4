/*
 * Shows the controller's strategy list beside an optional advanced-settings panel, with a vertical
 * Show/Hide Advanced label and a close button at the right edge. A click on the label only calls
 * orderEntryBuilderController.toggleAdvanced(). Two updaters watch the controller's
 * advancedEnabled and favoriteStrategy properties and run the handlers that add or remove the
 * panel, resize the region, and enable or disable the label. layoutChildren reads advancedEnabled
 * again to decide whether the panel gets a slot.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.control.VerticalTextLabel;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.strategy.model.Strategy;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.icon.TastyworksIcon;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.StrategyBuilderManager;

public class AllStrategiesContainer extends Region {

  /**
   * The two widths differ by 460, the width layoutChildren gives the advanced panel: 420 + 460 =
   * 880.
   */
  public static final double EXPANDED_WIDTH = 880;
  public static final double COLLAPSED_WIDTH = 420;

  private final SimpleCollectionPane<StrategyBuilderManager.StrategyConfig, StrategyCellRenderer> strategiesView = new SimpleCollectionPane<>();
  private final VerticalTextLabel advancedStrategiesLabel = NodeUtil.addStyleClass(new VerticalTextLabel(), "order-entry-builder-advanced-toggle-advanced-button");
  private final IconButton closeButton = NodeUtil.addStyleClass(IconButton.with(TastyworksIcon.CLOSE), "order-entry-builder-advanced-close-button");

  private final AdvancedStrategyContainer advancedStrategyContainer;
  private final OrderEntryBuilderController orderEntryBuilderController;

  private final JavaFxLoopUpdater favoriteStrategyUpdater = JavaFxLoopUpdater.createScheduleOnce();
  private final JavaFxLoopUpdater advanceEnabledUpdater = JavaFxLoopUpdater.createScheduleOnce();

  @Inject
  public AllStrategiesContainer(AdvancedStrategyContainer advancedStrategyContainer, OrderEntryBuilderController orderEntryBuilderController) {
    this.advancedStrategyContainer = advancedStrategyContainer;
    this.orderEntryBuilderController = orderEntryBuilderController;

    advancedStrategiesLabel.setText("Show Advanced");

    favoriteStrategyUpdater.on(orderEntryBuilderController.favoriteStrategyProperty()).thenRun(this::handleStrategyUpdate);
    advanceEnabledUpdater.on((ObservableValue<Boolean>) orderEntryBuilderController.advancedEnabledProperty()).thenRun(this::handleAdvanceEnabledUpdate);

    setPrefWidth(strategiesView.getWidth());

    advancedStrategiesLabel.setOnMouseClicked(event -> {
      event.consume();
      orderEntryBuilderController.toggleAdvanced();
    });

    closeButton.setOnAction(event -> {
      event.consume();
      getScene().getWindow().hide();
    });

    strategiesView.setCellFactory(parent -> new StrategyCellRenderer(orderEntryBuilderController));
    strategiesView.setItems(orderEntryBuilderController.getStrategies());
    getChildren().addAll(strategiesView, closeButton, advancedStrategiesLabel);
  }

  /**
   * Runs from the advancedEnabled updater rather than the click handler, so children, preferred
   * width and label text follow any change of the flag, not only clicks.
   */
  private void handleAdvanceEnabledUpdate() {
    if (orderEntryBuilderController.isAdvancedEnabled()) {
      setPrefWidth(EXPANDED_WIDTH);
      getChildren().add(advancedStrategyContainer);

      advancedStrategiesLabel.setText("Hide Advanced");
    } else {
      setPrefWidth(COLLAPSED_WIDTH);
      getChildren().remove(advancedStrategyContainer);

      advancedStrategiesLabel.setText("Show Advanced");
    }
  }

  // Advanced settings do not apply to stock, so they are switched off and the toggle disabled.
  private void handleStrategyUpdate() {
    if (orderEntryBuilderController.getFavoriteStrategy().getStrategy().equals(Strategy.STOCK)) {
      // Turning the flag off goes through the advancedEnabled updater, which removes the panel and
      // restores the collapsed width.
      orderEntryBuilderController.setAdvancedEnabled(false);
      advancedStrategiesLabel.setDisable(true);
    } else {
      advancedStrategiesLabel.setDisable(false);
    }
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);

    // Each leftToRight result is the x where the next node starts, so the nodes pack left to
    // right.
    double x = helper.leftToRight(strategiesView, helper.contentX);
    double containerHeight = helper.contentHeight;

    if (orderEntryBuilderController.isAdvancedEnabled()) {
      // Only while enabled does the panel take a 460-wide, full-height slot; otherwise the label
      // follows the strategies view directly.
      x = helper.leftToRight(advancedStrategyContainer, x, helper.contentY, 460, containerHeight);
    }

    // The label starts 30 down with its height cut by 30, leaving a 30x30 slot on top for the
    // close button, which must be placed afterwards because it copies the label's layoutX.
    helper.leftToRight(advancedStrategiesLabel, x, 30, 30, containerHeight - 30);
    closeButton.resizeRelocate(advancedStrategiesLabel.getLayoutX(), helper.contentY, 30, 30);
  }
}
