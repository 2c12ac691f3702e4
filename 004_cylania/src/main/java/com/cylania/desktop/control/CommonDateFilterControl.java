/*
 * Lets the user pick a date range either from a preset period in a choice box or, when the period
 * is CUSTOM, by hand in two date pickers. A preset choice writes both pickers through
 * handlePeriodChange, and the pickers stay disabled for every period value other than CUSTOM. Day
 * cells in each picker disable dates after the shared today property and dates that would put the
 * start after the end. An hourly interval refreshes today, and it runs only while the control has
 * a parent.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.runloop.Interval;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.Region;

public class CommonDateFilterControl extends Region {

	/**
	 * Its value drives both the picker disable binding and the preset dates that
	 * handlePeriodChange writes.
	 */
	private final ChoiceBox<DaysBackOption> periodChoice = new ChoiceBox<>();
	private final SimpleVerticalLabeled      periodLabel;
	/**
	 * Upper limit for selectable days in both pickers; day cells listen to it, so their disabled
	 * state follows when it moves forward.
	 */
	private final ObjectProperty<LocalDate> today = new SimpleObjectProperty<>(this, "today", LocalDate.now());

	private final DatePicker startDate = new DatePicker();
	private final SimpleVerticalLabeled      startDateLabel;
	private final DatePicker endDate = new DatePicker();
	private final SimpleVerticalLabeled      endDateLabel;

	/**
	 * True for every value other than CUSTOM, including null, so the pickers can only be edited by
	 * hand in CUSTOM mode.
	 */
	private final BooleanBinding    datePickerDisabledBinding = periodChoice.valueProperty().isNotEqualTo(DaysBackOption.CUSTOM);

	private final Interval updateTodayInterval;

	public CommonDateFilterControl() {
		// init
		periodChoice.setItems(FXCollections.observableArrayList(DaysBackOption.values()));
		periodChoice.setConverter(DaysBackOption.DEFAULT_STRING_CONVERTER);
		periodChoice.setOnAction((event) -> handlePeriodChange(event));
		periodChoice.setValue(DaysBackOption.TODAY);

		startDate.disableProperty().bind(datePickerDisabledBinding);
		endDate.disableProperty().bind(datePickerDisabledBinding);

		// Each call creates a new cell, and each cell holds its own listener on the other picker
		// and on today.
		startDate.setDayCellFactory((picker) -> new StartDateCell());
		endDate.setDayCellFactory((picker) -> new EndDateCell());

		// One hour in milliseconds; the interval is only created here, and the parent listener
		// below starts or stops it.
		updateTodayInterval = JavaFxRunLoop.createInterval(TimeUnit.HOURS.toMillis(1), () -> updateToday());
		// Scheduling on attach and cancelling on detach stops the hourly refresh for a control
		// that has been removed from the scene graph.
		parentProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				updateTodayInterval.cancel();
			} else {
				updateTodayInterval.schedule();
			}
		});

		// layout
		getChildren().addAll(
				periodLabel = new SimpleVerticalLabeled("Period", periodChoice),
				startDateLabel = new SimpleVerticalLabeled("Start Date", startDate),
				endDateLabel = new SimpleVerticalLabeled("End Date", endDate)
				);

		// With zero insets, layoutChildren splits this width into three columns of (310 - 10) / 3
		// = 100 pixels, at x 0, 105 and 210.
		LayoutUtil.setFixedWidth(this, 310);
	}

	protected void updateToday() {
		this.today .setValue(LocalDate.now());
	}

	public LocalDate getToday() {
		return today.getValue();
	}

	protected void handlePeriodChange(ActionEvent event) {
		event.consume();
		DaysBackOption value = periodChoice.getValue();
		// CUSTOM leaves the current picker values untouched, so the range already shown stays in
		// place when the user switches to it.
		if (DaysBackOption.CUSTOM == value) {
			return;
		} else {
			// Reads the clock directly rather than the today property, so the preset range ends on
			// the current date even before the hourly refresh. Example: an option whose getDays()
			// is 7, chosen on the 15th, gives a start of the 8th and an end of the 15th.
			LocalDate now = LocalDate.now();
			endDate.setValue(now);
			startDate.setValue(now.minusDays(value.getDays()));
		}
	}

	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double x = insets.getLeft();
		double y = insets.getTop();
		double width = getWidth() - x - insets.getRight();
		double height = getHeight() - y - insets.getBottom();

		double buffer = 5;
		// Two 5 pixel gaps separate the three labeled columns, which share the rest of the width
		// equally.
		double elemWidth = ((width - (buffer*2)) / 3);
		x = insets.getLeft();
		periodLabel.resizeRelocate(x, y, elemWidth, height);
		x += elemWidth + buffer;
		startDateLabel.resizeRelocate(x, y, elemWidth, height);
		x += elemWidth + buffer;
		endDateLabel.resizeRelocate(x, y, elemWidth, height);
	}

	public LocalDate getStartDate() {
		return startDate.getValue();
	}
	
	public ObjectProperty<LocalDate> startDateProperty() {
		return startDate.valueProperty();
	}

	public LocalDate getEndDate() {
		return endDate.getValue();
	}
	
	public ObjectProperty<LocalDate> endDateProperty() {
		return endDate.valueProperty();
	}
	
	public ObjectProperty<DaysBackOption> daysBackOptionProperty() {
		return periodChoice.valueProperty();
	}

	class StartDateCell extends DateCell {

		/**
		 * Kept in a field so it lives as long as the cell; the properties hold it only through a
		 * WeakChangeListener, so a discarded cell can be collected without being removed from
		 * them.
		 */
		final ChangeListener<LocalDate> updateListener = (observable, oldValue, newValue) -> setDisable(shouldBeDisabled());

		public StartDateCell() {
			WeakChangeListener<LocalDate> weakChangeListener = new WeakChangeListener<>(updateListener);
			endDateProperty().addListener(weakChangeListener);
			today.addListener(weakChangeListener);
		}

		/**
		 * A null item is always disabled. The strict isAfter checks keep today and the end date
		 * themselves selectable: with an end date of the 10th, the 10th is enabled and the 11th is
		 * disabled. A null end date sets no bound beyond today.
		 */
		boolean shouldBeDisabled() {
			LocalDate item = getItem();
			if (null == item) {
				return true;
			} else if (item.isAfter(getToday())) {
				return true;
			} else if (null != getEndDate() && item.isAfter(getEndDate())) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void updateItem(LocalDate item, boolean empty) {
			super.updateItem(item, empty);
			// Re-evaluated on every update, because the same cell is reused for different dates.
			setDisable(shouldBeDisabled());
		}

	}

	class EndDateCell extends DateCell {

		final ChangeListener<LocalDate> updateListener = (observable, oldValue, newValue) -> setDisable(shouldBeDisabled());

		public EndDateCell() {
			WeakChangeListener<LocalDate> weakChangeListener = new WeakChangeListener<>(updateListener);
			startDateProperty().addListener(weakChangeListener);
			today.addListener(weakChangeListener);
		}

		/**
		 * Mirrors the start cell: dates before the chosen start or after today are disabled, while
		 * the start date itself stays selectable.
		 */
		boolean shouldBeDisabled() {
			LocalDate item = getItem();
			if (null == item) {
				return true;
			} else if (item.isAfter(getToday())) {
				return true;
			} else if (null != getStartDate() && item.isBefore(getStartDate())) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void updateItem(LocalDate item, boolean empty) {
			super.updateItem(item, empty);
			setDisable(shouldBeDisabled());
		}


	}


}
