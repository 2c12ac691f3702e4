/*
 * Builds a header bar for grid trading that holds a "Show Trading Controls" check box, a
 * time-in-force choice, a good-til date picker, and column and row steppers, each wrapped in a
 * titled control. The constructor ties every input to the injected SharedGridTradingState. Values
 * and maximums use two-way bindings, so edits flow both ways. Stepper clicks go to the state's
 * increment and decrement methods. Layout pins the check box to the left. The titled controls are
 * then placed from the right edge leftward at fixed widths, and the date control only gets space
 * while it is visible.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.TronicsSingleControl;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.TimeInForce;

import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.chart.GridStepperField;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;

public class SharedGridTradingHeader extends Region {
  public static final String COLUMNS_STEPPER_CSS_CLASS = "grid-trading-stepper-columns";
  public static final String ROWS_STEPPER_CSS_CLASS = "grid-trading-stepper-rows";

  private final CheckBox showTradingControlsCheckBox = (CheckBox) NodeUtil.addStyleClass(
      new CheckBox("Show Trading Controls"), "grid-trading-show-trading-controls");
  private final ChoiceBox<TimeInForce> timeInForceChoices =
      new ChoiceBox<>(FXCollections.observableList(GridTradingManager.TIME_IN_FORCE_OPTIONS));
  private final TronicsSingleControl timeInForceTitle =
      new TronicsSingleControl("TIF", timeInForceChoices);

  private final GoodTilDatePicker goodTilDatePicker = new GoodTilDatePicker();
  private final TronicsSingleControl goodTilDateTitle =
      new TronicsSingleControl("Til Date", goodTilDatePicker);

  private final GridStepperField columnCountField =
      (GridStepperField) NodeUtil.addStyleClass(new GridStepperField(), COLUMNS_STEPPER_CSS_CLASS);
  private final TronicsSingleControl columnCountTitle =
      new TronicsSingleControl("Columns", columnCountField);

  private final GridStepperField rowCountField =
      (GridStepperField) NodeUtil.addStyleClass(new GridStepperField(), ROWS_STEPPER_CSS_CLASS);
  private final TronicsSingleControl rowCountTitle = new TronicsSingleControl("Rows", rowCountField);

  private final JavaFxLoopUpdater columnRowUpButtonUpdater = JavaFxLoopUpdater.createThrottle(33);

  @Inject
  public SharedGridTradingHeader(SharedGridTradingState sharedGridState) {
    showTradingControlsCheckBox.selectedProperty()
        .bindBidirectional(sharedGridState.showTradingControlsProperty());
    timeInForceChoices.valueProperty().bindBidirectional(sharedGridState.timeInForceProperty());
    goodTilDatePicker.valueProperty().bindBidirectional(sharedGridState.goodTilDateProperty());
    // Visibility is a one-way binding, so only the state decides whether the date picker shows.
    // layoutChildren reads isVisible to decide whether to reserve its slot.
    goodTilDateTitle.visibleProperty().bind(sharedGridState.showGoodTilDateSelectorProperty());

    columnCountField.maxValueProperty().bindBidirectional(sharedGridState.maxColumnCountProperty());
    rowCountField.maxValueProperty().bindBidirectional(sharedGridState.maxRowCountProperty());

    columnCountField.valueProperty().bindBidirectional(sharedGridState.columnCountProperty());
    // The field does not change its own count on a stepper click. The state's increment method
    // computes the new count, which returns to the field through the value binding above.
    columnCountField.addEventHandler(StepperInputEvent.INCREMENT,
        event -> sharedGridState.incrementColumnCount());
    columnCountField.addEventHandler(StepperInputEvent.DECREMENT,
        event -> sharedGridState.decrementColumnCount());

    rowCountField.valueProperty().bindBidirectional(sharedGridState.rowCountProperty());
    rowCountField.addEventHandler(StepperInputEvent.INCREMENT,
        event -> sharedGridState.incrementRowCount());
    rowCountField.addEventHandler(StepperInputEvent.DECREMENT,
        event -> sharedGridState.decrementRowCount());

    // assuming constant pref width of components
    getChildren().setAll(showTradingControlsCheckBox, timeInForceTitle, goodTilDateTitle,
        columnCountTitle, rowCountTitle);
  }

  @Override
  protected double computePrefWidth(double height) {
    // The fixed 240 is added to the check box's preferred width whatever the date control's
    // visibility and the insets. Widening any slot in layoutChildren may need this constant
    // raised.
    return 240 + showTradingControlsCheckBox.prefWidth(height);
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper helper = InsetsHelper.create(this);
    // The check box is placed 5 in and 15 down from the content origin, at its preferred width and
    // a fixed height of 30.
    showTradingControlsCheckBox.resizeRelocate(helper.contentX + 5, helper.contentY + 15,
        showTradingControlsCheckBox.prefWidth(-1), 30);

    // Controls are placed right to left, starting with rows. The position rightToLeft returns,
    // less 5, starts the next control, so each pair is separated by a 5-pixel gap.
    double x = helper.getRightToLeftStart();

    x = helper.rightToLeft(rowCountTitle, x, 60) - 5;
    x = helper.rightToLeft(columnCountTitle, x, 60) - 5;
    // While the date control is hidden, its 90-wide slot and gap are skipped, so time-in-force
    // sits directly left of columns.
    if (goodTilDateTitle.isVisible()) {
      x = helper.rightToLeft(goodTilDateTitle, x, 90) - 5;
    }
    // Time-in-force is the leftmost control, so its returned position is not needed.
    helper.rightToLeft(timeInForceTitle, x, 80);

  }

}
