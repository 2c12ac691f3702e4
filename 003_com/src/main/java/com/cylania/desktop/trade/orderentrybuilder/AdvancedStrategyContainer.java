/*
 * Edits the advanced strategy-builder settings of the controller's current strategy config: days
 * to expiration, expiration type, target OTM percent and strikes width. User edits flow one way,
 * from each field and the toggle group straight into the config returned by
 * orderEntryBuilderController.getStrategyConfig(). The other way, updateConfig runs on changes of
 * the controller's strategyConfig property, copies a config's values into the controls and
 * rebuilds the child list from the config's visibility flags. layoutChildren puts every control at
 * a fixed spot in a two-column grid, whether or not it is currently a child.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.control.CompactIntegerStepperInputField;
import com.cylania.orderEntry.model.OptionExpirationFilterType;

import java.util.function.Supplier;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.util.Percent;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;
import tasty.ui.orderentry.StrategyBuilderManager;
import tasty.ui.orderentry.preferences.StrategyBuilderPreferences;

public class AdvancedStrategyContainer extends Region {

  public static final String CSS_CLASS = "order-entry-builder-advanced";

  private final StrategyBuilderManager strategyBuilderManager;
  private final OrderEntryBuilderController orderEntryBuilderController;

  private final Label dteLabel = new Label("DAYS TO EXPIRATION");
  private final CompactIntegerStepperInputField dteStepperInputField = new CompactIntegerStepperInputField();
  private final Label targetItmOtmPercentLabel = new Label("TARGET OTM%");
  private final CompactIntegerStepperInputField targetItmOtmPercentField = new CompactIntegerStepperInputField();
  private final Button oneStandardDeviationButton = new Button("1 SD");
  private final Button twoStandardDeviationsButton = new Button("2 SD");

  private final ToggleGroup toggleGroup = new ToggleGroup();
  /**
   * Each radio button carries the OptionExpirationFilterType it stands for: WEEKLY maps to
   * NON_REGULAR and MONTHLY to REGULAR. toExpirationTypeButton must use the same pairing in
   * reverse.
   */
  private final RadioButton weeklyRadioButton = new ExpirationTypeRadioButton("WEEKLY", OptionExpirationFilterType.NON_REGULAR, toggleGroup);
  private final RadioButton monthlyRadioButton = new ExpirationTypeRadioButton("MONTHLY", OptionExpirationFilterType.REGULAR, toggleGroup);
  private final RadioButton allRadioButton = new ExpirationTypeRadioButton("ALL", OptionExpirationFilterType.ALL, toggleGroup);

  private final Label strikesWidthLabel = new Label("STRIKES WIDTH");
  private final CompactIntegerStepperInputField strikesWidthStepperInputField = new CompactIntegerStepperInputField();
  private final Label strikesDisclaimerLabel = NodeUtil.addStyleClass(new Label("Define your max risk. Sets the nearest strikes."), "order-entry-builder-advanced-disclaimer");

  private final StrategyBuilderPreferences strategyBuilderPreferences;

  @Inject
  public AdvancedStrategyContainer(
      StrategyBuilderManager strategyBuilderManager,
      OrderEntryBuilderController orderEntryBuilderController,
      Supplier<RemoteDesktopPreferences> desktopPreferences
  ) {
    this.strategyBuilderManager = strategyBuilderManager;
    this.orderEntryBuilderController = orderEntryBuilderController;
    // Only the strategyBuilder section is kept, and the supplier is read once here, so a different
    // preferences object supplied later is not seen.
    this.strategyBuilderPreferences = desktopPreferences.get().orderEntry.strategyBuilder;

    // The weak notifier is stored in the node properties so it stays reachable as long as this node.
    getProperties().put("strategyConfig",
        ObservableUtil.addWeakChangeNotifierAndFire(orderEntryBuilderController.strategyConfigProperty(), this::updateConfig));

    // Each listener fetches the config from the controller at the moment of the change rather than
    // capturing one, so edits land in whichever config is current; a null value is ignored and
    // leaves the config unchanged.
    dteStepperInputField.valueProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        final StrategyBuilderManager.StrategyConfig config = orderEntryBuilderController.getStrategyConfig();
        config.setIdealDte(newValue.intValue());
      }
    });

    targetItmOtmPercentField.valueProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        final StrategyBuilderManager.StrategyConfig config = orderEntryBuilderController.getStrategyConfig();
        // The field holds whole percent points, so 16 is stored as Percent.fromPercent(16);
        // updateConfig truncates the stored percent back to an int for display.
        config.setTargetPercent(Percent.fromPercent(newValue.intValue()));
      }
    });

    strikesWidthStepperInputField.valueProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        final StrategyBuilderManager.StrategyConfig config = orderEntryBuilderController.getStrategyConfig();
        config.setStrikesWidth(newValue.intValue());
      }
    });

    // The cast holds because the only toggles given this group are the three
    // ExpirationTypeRadioButton fields; null, meaning nothing is selected, is skipped.
    toggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        final StrategyBuilderManager.StrategyConfig config = orderEntryBuilderController.getStrategyConfig();
        config.setExpirationFilter(((ExpirationTypeRadioButton) newValue).getFilterType());
      }
    });

    oneStandardDeviationButton.setOnAction(event -> {
      event.consume();
      // Setting the field rather than the config lets the field's listener store the value, so
      // display and config stay in step; the int cast drops any fraction, e.g. 15.9 becomes 15.
      targetItmOtmPercentField.setValue((int) StrategyBuilderManager.ONE_STANDARD_DEVIATION.getPercent());
    });

    twoStandardDeviationsButton.setOnAction(event -> {
      event.consume();
      targetItmOtmPercentField.setValue((int) StrategyBuilderManager.TWO_STANDARD_DEVIATIONS.getPercent());
    });

    // Strikes width and target percent get a minimum of 1, while days to expiration may be 0.
    strikesWidthStepperInputField.setMinValue(1);
    targetItmOtmPercentField.setMinValue(1);
    dteStepperInputField.setMinValue(0);

    getStyleClass().add(CSS_CLASS);
  }

  /**
   * Children are cleared first, then each setting's value is copied into its control even when
   * hidden, and that setting's nodes are re-added only if the config marks it visible, in the
   * order DTE, expiration type, target percent, strikes width.
   */
  private void updateConfig(final StrategyBuilderManager.StrategyConfig config) {
    getChildren().clear();

    dteStepperInputField.setValue(config.getIdealDte());
    if (config.isIdealDteVisible()) {
      getChildren().addAll(dteLabel, dteStepperInputField);
    }

    toggleGroup.selectToggle(toExpirationTypeButton(config.getExpirationFilter()));
    if (config.isExpirationFilterVisible()) {
      getChildren().addAll(weeklyRadioButton, monthlyRadioButton, allRadioButton);
    }

    targetItmOtmPercentField.setValue((int) config.getTargetPercent().getPercent());
    if (config.isTargetPercentVisible()) {
      getChildren().addAll(targetItmOtmPercentLabel, targetItmOtmPercentField, oneStandardDeviationButton, twoStandardDeviationsButton);
    }

    strikesWidthStepperInputField.setValue(config.getStrikesWidth());
    if (config.isStrikesWidthVisible()) {
      getChildren().addAll(strikesWidthLabel, strikesWidthStepperInputField, strikesDisclaimerLabel);
    }
  }


  /**
   * Maps REGULAR to the monthly button, NON_REGULAR to weekly, and ALL or any other constant to
   * all; a null filterType throws NullPointerException at the switch.
   */
  private Toggle toExpirationTypeButton(OptionExpirationFilterType filterType) {
    final RadioButton monthlyRadioButton;
    switch (filterType) {
      case REGULAR:
        monthlyRadioButton = this.monthlyRadioButton;
        break;
      case NON_REGULAR:
        monthlyRadioButton = this.weeklyRadioButton;
        break;
      case ALL:
      default:
        monthlyRadioButton = allRadioButton;
        break;
    }
    return monthlyRadioButton;
  }

  @Override
  protected void layoutChildren() {
    // Fixed grid: a 200-pixel left column, a 10-pixel gap, and a right column taking the rest; for
    // a content width of 460, rightWidth is 460 - 10 - 200 = 250 and the right column starts 210
    // in.
    InsetsHelper helper = InsetsHelper.create(this);
    final int leftWidth = 200;
    final double rightWidth = (helper.contentWidth - 10 - leftWidth);
    final double rightSideXStart = helper.contentX + leftWidth + 10;

    // Left column: labels and stepper fields stacked top to bottom.
    double y = helper.contentY;
    double x = helper.contentX;
    // Each call's returned y becomes the next node's top, giving six stacked 30-pixel rows.
    y = helper.topToBottom(dteLabel, x, y, 200, 30);
    y = helper.topToBottom(dteStepperInputField, x, y, 200, 30);
    y = helper.topToBottom(targetItmOtmPercentLabel, x, y, 200, 30);
    y = helper.topToBottom(targetItmOtmPercentField, x, y, 200, 30);
    y = helper.topToBottom(strikesWidthLabel, x, y, 200, 30);
    helper.topToBottom(strikesWidthStepperInputField, x, y, 200, 30);

    // Right column: expiration filter, standard deviation buttons and disclaimer.
    y = helper.contentY;
    // The three radio buttons share the right column equally at 60 high; with rightWidth 250 each
    // is about 83.3 wide.
    final double radioButtonWidth = rightWidth / 3;
    double doubleHeight = 60;
    x = helper.leftToRight(weeklyRadioButton, rightSideXStart, y, radioButtonWidth, doubleHeight);
    x = helper.leftToRight(monthlyRadioButton, x, y, radioButtonWidth, doubleHeight);
    helper.leftToRight(allRadioButton, x, y, radioButtonWidth, doubleHeight);
    // Skips the 60-pixel row plus a 30-pixel gap, so the SD buttons start 90 below the top.
    y += doubleHeight + 30;

    // The two SD buttons split the width, 125 each when rightWidth is 250.
    final double buttonWidth = rightWidth / 2;
    x = helper.leftToRight(oneStandardDeviationButton, rightSideXStart, y, buttonWidth, 30);
    helper.leftToRight(twoStandardDeviationsButton, x, y, buttonWidth, 30);
    y += 30;

    // The disclaimer goes directly below the SD buttons, spanning the right column at 60 high.
    helper.leftToRight(strikesDisclaimerLabel, rightSideXStart, y, rightWidth, doubleHeight);
  }
}
