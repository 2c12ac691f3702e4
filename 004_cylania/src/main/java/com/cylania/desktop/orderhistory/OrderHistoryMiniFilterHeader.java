/*
 * Filter header for the small order history panel. It adds a days-back choice box to the inherited
 * status toggles and lays all of them out in one fixed-height row. When the choice changes, a
 * start and end date are written into the statuses manager's input filter. The manager has to be
 * set through setOrderStatusesManager before the selector is used, because the selector's handler
 * reads it.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.DaysBackOption;
import com.cylania.desktop.orderhistory.model.OrderStatusInputFilter;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.LayoutUtil;

import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.ChoiceBox;

public class OrderHistoryMiniFilterHeader
	extends BaseOrderHistoryFilterHeader {
	
	/**
	 * One static list shared by every header instance.
	 */
	private static final ObservableList<DaysBackOption> daysBackOptions = FXCollections.observableList(Arrays.asList(
		DaysBackOption.TODAY,
		DaysBackOption.YESTERDAY,
		DaysBackOption.ONE_WEEK,
		DaysBackOption.TWO_WEEKS,
		DaysBackOption.ONE_MONTH,
		DaysBackOption.TWO_MONTHS));
	
	@FXML ChoiceBox<DaysBackOption> selector;
	protected OrderStatusesManager orderStatusesManager;


	public OrderHistoryMiniFilterHeader() {
		// This object serves as both the FXML root and its controller, so initialize runs during
		// this call and the FXML fields are filled by the time it returns.
		FxmlUtil.load(getClass(), "orderHistoryMiniFilterHeader.fxml", this, this);
		LayoutUtil.setFixedHeight(this, 30);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Calls the parent's initialize first, which does nothing at this level.
		super.initialize(location, resources);
		selector.setItems(daysBackOptions);
		selector.setConverter(DaysBackOption.DEFAULT_STRING_CONVERTER);
		selector.setOnAction(event -> handlePeriodSelectorChange(event));
	}
	
	/**
	 * May be set only once. It also hands the manager's status set to the base class, which
	 * immediately syncs the toggle buttons.
	 */
	public void setOrderStatusesManager(OrderStatusesManager orderStatusesManager) {
		if (null != this.orderStatusesManager) {
			throw new IllegalStateException("Should only be set once");
		}
		this.orderStatusesManager = orderStatusesManager;
		setSelectedStatusStates(orderStatusesManager.getSelectedStatusStates());
	}
	
	protected void handlePeriodSelectorChange(ActionEvent event) {
		event.consume();
		
		// The end date is today. For example, if getDays returns 7, the start date is seven days
		// before today.
		LocalDate endDate = LocalDate.now();
		LocalDate startDate = endDate.minusDays(selector.getValue().getDays());
		OrderStatusInputFilter inputFilter = orderStatusesManager.getInputFilter();
		
		inputFilter.setStartDate(startDate);
		inputFilter.setEndDate(endDate);
	}
	
	/**
	 * Manual layout. With a left inset of 0, the buttons sit at x 0, 65, 130 and 195, each 60 wide
	 * with a 5 gap. The selector is 90 wide and pinned to the right, so with a content width of
	 * 400 it starts at x 310.
	 */
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();
		
		double buttonWidth = 60;
		double padding = 5;
		
		double x = contentX;
		workingButton.resizeRelocate(x, contentY, buttonWidth, contentHeight);
		x += buttonWidth + padding;
		
		filledButton.resizeRelocate(x, contentY, buttonWidth, contentHeight);
		x += buttonWidth + padding;
		
		canceledButton.resizeRelocate(x, contentY, buttonWidth, contentHeight);
		x += buttonWidth + padding;
		
		expiredButton.resizeRelocate(x, contentY, buttonWidth, contentHeight);
		
		double selectorWidth = 90;
		selector.resizeRelocate(contentX + contentWidth - selectorWidth, contentY, selectorWidth, contentHeight);
	}
	
	
}
