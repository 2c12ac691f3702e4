/*
 * A header bar whose controls edit one SharedGridTradingState: a show-trading-controls check box,
 * a time-in-force choice, a good-til date picker and column and row steppers, each but the check
 * box wrapped with a title. The constructor ties every control to the state with bidirectional
 * bindings, so anything else sharing that state sees the header's edits and the header sees
 * theirs, and it routes stepper increment and decrement events to the state's own methods.
 * layoutChildren pins the check box to the left and packs the titled controls from the right edge
 * inward.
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
	private final CheckBox showTradingControlsCheckBox =
		NodeUtil.addStyleClass(new CheckBox("Show Trading Controls"), "grid-trading-show-trading-controls");
	/**
	 * Choices come from the manager's fixed time-in-force list; the selected value is then kept in
	 * step with the state by the constructor.
	 */
	private final ChoiceBox<TimeInForce> timeInForceChoices = new ChoiceBox<>(FXCollections.observableList(GridTradingManager.TIME_IN_FORCE_OPTIONS));

	private final TronicsSingleControl timeInForceTitle = new TronicsSingleControl("TIF", timeInForceChoices);

	private final GoodTilDatePicker goodTilDatePicker = new GoodTilDatePicker();
	private final TronicsSingleControl goodTilDateTitle = new TronicsSingleControl("Til Date", goodTilDatePicker);

	private final GridStepperField columnCountField = new GridStepperField();
	private final TronicsSingleControl columnCountTitle = new TronicsSingleControl("Columns", columnCountField);

	private final GridStepperField rowCountField = new GridStepperField();
	private final TronicsSingleControl rowCountTitle = new TronicsSingleControl("Rows", rowCountField);

	private final JavaFxLoopUpdater columnRowUpButtonUpdater = JavaFxLoopUpdater.createThrottle(33);

	@Inject
	public SharedGridTradingHeader(SharedGridTradingState sharedGridState) {
		showTradingControlsCheckBox.selectedProperty().bindBidirectional(sharedGridState.showTradingControlsProperty());
		timeInForceChoices.valueProperty().bindBidirectional(sharedGridState.timeInForceProperty());

		goodTilDatePicker.valueProperty().bindBidirectional(sharedGridState.goodTilDateProperty());
		// One-way binding: the date field is shown only while the state's time in force is GTD.
		goodTilDateTitle.visibleProperty().bind(sharedGridState.showGoodTilDateSelectorProperty());

		columnCountField.maxValueProperty().bindBidirectional(sharedGridState.maxColumnCountProperty());
		rowCountField.maxValueProperty().bindBidirectional(sharedGridState.maxRowCountProperty());

		columnCountField.valueProperty().bindBidirectional(sharedGridState.columnCountProperty());
		// Stepper clicks are handed to the state instead of changing the value here, so the state
		// decides the new count, which then flows back through the value binding above.
		columnCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> sharedGridState.incrementColumnCount());
		columnCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> sharedGridState.decrementColumnCount());

		rowCountField.valueProperty().bindBidirectional(sharedGridState.rowCountProperty());
		rowCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> sharedGridState.incrementRowCount());
		rowCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> sharedGridState.decrementRowCount());

		getChildren().setAll(
			showTradingControlsCheckBox,
			timeInForceTitle,
			goodTilDateTitle,
			columnCountTitle,
			rowCountTitle
		);
	}

	@Override
	protected double computePrefWidth(double height) {
		// Check box width plus a fixed 240px for the right-hand titled controls.
		return 240 + showTradingControlsCheckBox.prefWidth(height);
	}

	@Override
	protected void layoutChildren() {
		// Checkbox on the left; the other controls are laid out right to left
		var helper = InsetsHelper.create(this);
		showTradingControlsCheckBox.resizeRelocate(
			helper.contentX + 5,
			helper.contentY + 15,
			showTradingControlsCheckBox.prefWidth(-1),
			30
		);

		var x = helper.getRightToLeftStart();
		x = helper.rightToLeft(rowCountTitle, x, 60) - 5;
		x = helper.rightToLeft(columnCountTitle, x, 60) - 5;
		// A hidden date field is skipped, so the TIF control moves 95px right into its place
		// instead of leaving a gap.
		if (goodTilDateTitle.isVisible()) {
			x = helper.rightToLeft(goodTilDateTitle, x, 90) - 5;
		}

		helper.rightToLeft(
			timeInForceTitle,
			x,
			60
		);
	}
}
