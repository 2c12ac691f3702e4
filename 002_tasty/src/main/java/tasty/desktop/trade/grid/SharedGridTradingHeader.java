/*
 * Header region with a checkbox to show trading controls and labelled controls for time in force,
 * trading session, good-til date and grid column and row counts. Each control is bound
 * bidirectionally to the injected SharedGridTradingState, so any view sharing that state sees the
 * same settings. Stepper increment and decrement events call the state's own methods rather than
 * editing values here. layoutChildren pins the checkbox at the left and fills the other controls
 * leftwards from the right edge.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.TronicsSingleControl;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

import tasty.desktop.chart.GridStepperField;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;

public class SharedGridTradingHeader extends Region {

	public static final String COLUMNS_STEPPER_CSS_CLASS = "grid-trading-stepper-columns";
	public static final String ROWS_STEPPER_CSS_CLASS = "grid-trading-stepper-rows";
	
	/**
	 * Its selected state mirrors showTradingControlsProperty of the shared state.
	 */
	private final CheckBox showTradingControlsCheckBox = NodeUtil.addStyleClass(new CheckBox("Show Trading Controls"), "grid-trading-show-trading-controls");
	
	/**
	 * The choices are the TIME_IN_FORCE_OPTIONS_24_5 list, wrapped by FXCollections.observableList
	 * and backed by that list.
	 */
	private final ChoiceBox<TimeInForce> timeInForceChoices = new ChoiceBox<>(FXCollections.observableList(GridTradingManager.TIME_IN_FORCE_OPTIONS_24_5));
	private final TronicsSingleControl timeInForceTitle = new TronicsSingleControl("TIF", timeInForceChoices);
	
	private final ChoiceBox<TradingHours> tradingHoursChoices = new ChoiceBox<>(FXCollections.observableList(Arrays.asList(TradingHours.values())));
	private final TronicsSingleControl tradingHoursTitle = new TronicsSingleControl("Session", tradingHoursChoices);
	
	private final GoodTilDatePicker goodTilDatePicker = new GoodTilDatePicker();
	private final TronicsSingleControl goodTilDateTitle = new TronicsSingleControl("Til Date", goodTilDatePicker);
	
	private final GridStepperField columnCountField = NodeUtil.addStyleClass(new GridStepperField(), COLUMNS_STEPPER_CSS_CLASS);
	private final TronicsSingleControl columnCountTitle = new TronicsSingleControl("Columns", columnCountField);
	
	private final GridStepperField rowCountField = NodeUtil.addStyleClass(new GridStepperField(), ROWS_STEPPER_CSS_CLASS);
	private final TronicsSingleControl rowCountTitle = new TronicsSingleControl("Rows", rowCountField);
	
	private final JavaFxLoopUpdater columnRowUpButtonUpdater = JavaFxLoopUpdater.createThrottle(33l);
	
	@Inject
	public SharedGridTradingHeader(SharedGridTradingState sharedGridState) {
		
		showTradingControlsCheckBox.selectedProperty().bindBidirectional(sharedGridState.showTradingControlsProperty());
		
		timeInForceChoices.valueProperty().bindBidirectional(sharedGridState.timeInForceProperty());
		// ChoiceBox only renders values through the converter, so toString shows each session's
		// localized text and fromString is not needed.
		tradingHoursChoices.setConverter(new StringConverter<TradingHours>() {
			@Override
			public String toString(TradingHours tradingHours) {
				return TextBundle.ORDER_ENTRY.getNestedText(tradingHours);
			}
			@Override
			public TradingHours fromString(String string) { return null; }
		});
		tradingHoursChoices.valueProperty().bindBidirectional(sharedGridState.tradingHoursProperty());
		goodTilDatePicker.valueProperty().bindBidirectional(sharedGridState.goodTilDateProperty());
		// Visibility follows the shared state, and layoutChildren leaves out the date slot while
		// it is hidden.
		goodTilDateTitle.visibleProperty().bind(sharedGridState.showGoodTilDateSelectorProperty());
		
		// The maximums are bound before the values, so the state's limits are already on the
		// steppers when the values are copied over by the value bindings.
		columnCountField.maxValueProperty().bindBidirectional(sharedGridState.maxColumnCountProperty());
		rowCountField.maxValueProperty().bindBidirectional(sharedGridState.maxRowCountProperty());
		
		columnCountField.valueProperty().bindBidirectional(sharedGridState.columnCountProperty());
		// Stepper clicks go to the state, which decides the new count; the value binding then
		// shows the result.
		columnCountField.addEventHandler(StepperInputEvent.INCREMENT, (e) -> sharedGridState.incrementColumnCount());
		columnCountField.addEventHandler(StepperInputEvent.DECREMENT, (e) -> sharedGridState.decrementColumnCount());
		
		rowCountField.valueProperty().bindBidirectional(sharedGridState.rowCountProperty());
		rowCountField.addEventHandler(StepperInputEvent.INCREMENT, (e) -> sharedGridState.incrementRowCount());
		rowCountField.addEventHandler(StepperInputEvent.DECREMENT, (e) -> sharedGridState.decrementRowCount());
		
		// Replaces any existing children, with the checkbox first and the labelled controls after
		// it.
		getChildren().setAll(showTradingControlsCheckBox, timeInForceTitle, tradingHoursTitle, goodTilDateTitle, columnCountTitle, rowCountTitle);
	}
	
	/**
	 * Preferred width is the checkbox width plus a fixed 300 px for the right-hand controls.
	 */
	@Override protected double computePrefWidth(double height) {
		return 300 + showTradingControlsCheckBox.prefWidth(height);
	}
	@Override protected void layoutChildren() {
		//checkbox on the left, the other controls laid out right-to-left with 5px separation
		InsetsHelper helper = InsetsHelper.create(this);
		// The checkbox keeps its preferred width and is inset 5 px from the left and 15 px from
		// the top.
		showTradingControlsCheckBox.resizeRelocate(helper.contentX + 5, helper.contentY + 15, showTradingControlsCheckBox.prefWidth(-1), 30);
		double x = helper.getRightToLeftStart();
		double uiGap = 5;
		double stepperWidth = 60;
		// Rows is placed first at the far right. Each return, less uiGap, is the right edge for
		// the next control. Example: starting at 600 gives rows 540–600, columns 475–535 and
		// session 390–470.
		x = helper.rightToLeft(rowCountTitle, x, stepperWidth) - uiGap;
		x = helper.rightToLeft(columnCountTitle, x, stepperWidth) - uiGap;
		double choiceBoxWidth = 80;
		x = helper.rightToLeft(tradingHoursTitle, x, choiceBoxWidth) - uiGap;
		// The 90 px date slot appears only when visible; otherwise time in force moves right into
		// its place.
		if(goodTilDateTitle.isVisible()) x = helper.rightToLeft(goodTilDateTitle, x, 90) - uiGap;
		helper.rightToLeft(timeInForceTitle, x, choiceBoxWidth);
	}
	
}
