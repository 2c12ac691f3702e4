/*
 * Adds a days-back selector to the four status toggles and lays them out in one fixed-height row.
 * setOrderStatusesManager connects both parts to an OrderStatusesManager. The toggles use its
 * selected status set, and the selector is bound two ways to its days-back preference. Choosing a
 * period also pushes that period into the manager's input filter. The manager must be set before
 * the user interacts with the header, since both handlers use it.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.trade.model.DaysBack;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.ChoiceBox;

import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderstatus.OrderStatusInputFilter;

public class OrderHistoryMiniFilterHeader extends BaseOrderHistoryFilterHeader
{
	/**
	 * A single static list serves as the selector items for every header instance; it is backed by
	 * a fixed-size array list.
	 */
	private static final ObservableList<DaysBack> daysBackOptions = FXCollections.observableList(
			Arrays.asList(DaysBack.TODAY, DaysBack.YESTERDAY, DaysBack.ONE_WEEK, DaysBack.TWO_WEEKS, DaysBack.ONE_MONTH,
					DaysBack.TWO_MONTHS, DaysBack.FOUR_MONTHS));
	private final ChoiceBox<DaysBack> selector = NodeUtil.addStyleClass(new ChoiceBox<>(), "order-history-days-selector");
	protected OrderStatusesManager orderStatusesManager;

	public OrderHistoryMiniFilterHeader()
	{
		// The expired toggle is labelled other, matching the OTHER state it drives.
		super("working", "filled", "canceled", "other");
		LayoutUtil.setFixedHeight(this, 30.0d);

		selector.setItems(daysBackOptions);
		selector.setConverter(CommonDateFilterControl.DAYS_BACK_STRING_CONVERTER);
		selector.setOnAction(event -> handlePeriodSelectorChange(event));

		getChildren().add(selector);
	}

	/**
	 * Connects the header to the manager's status states and days-back preference; may only be set once.
	 *
	 * @param orderStatusesManager The orderStatusesManager to set
	 */
	public void setOrderStatusesManager(final OrderStatusesManager orderStatusesManager)
	{
		// A second call throws, just as the base class allows its status set to be set only once.
		if (null != this.orderStatusesManager)
		{
			throw new IllegalStateException("Should only be set once");
		}
		this.orderStatusesManager = orderStatusesManager;
		setSelectedStatusStates(orderStatusesManager.getSelectedStatusStates());
		// The value is copied in before binding because bindBidirectional first gives the
		// preference property the selector's value; without this step an empty selector would
		// overwrite the saved preference. The field is assigned above first, because changing the
		// selector's value can fire handlePeriodSelectorChange, which reads it.
		selector.setValue(orderStatusesManager.getOrderStatusPreferences().daysBack.getValue());
		orderStatusesManager.getOrderStatusPreferences().daysBack.fxProperty().bindBidirectional(selector.valueProperty());
	}

	protected void handlePeriodSelectorChange(final ActionEvent event)
	{
		// Consumed so the action does not bubble up to parent nodes.
		event.consume();
		final OrderStatusInputFilter inputFilter = orderStatusesManager.getInputFilter();
		inputFilter.setDaysBack(selector.getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void layoutChildren()
	{
		// Worked example with zero insets and width 400: the toggles sit at x 0, 65, 130 and 195,
		// each 60 wide and as tall as the content. The 90-wide selector starts at 310, so its
		// right edge meets the right edge of the content.
		final Insets insets = getInsets();
		double x = insets.getLeft();
		final double y = insets.getTop();
		final double w = getWidth() - x - insets.getRight();
		final double h = getHeight() - y - insets.getBottom();
		final double statusWidth = 60.0d;
		final double statusPadding = 5.0d;
		workingButton.resizeRelocate(x, y, statusWidth, h);
		x += statusWidth + statusPadding;
		filledButton.resizeRelocate(x, y, statusWidth, h);
		x += statusWidth + statusPadding;
		canceledButton.resizeRelocate(x, y, statusWidth, h);
		x += statusWidth + statusPadding;
		expiredButton.resizeRelocate(x, y, statusWidth, h);
		final double selectorWidth = 90d;
		// selector is right-aligned within the content area
		selector.resizeRelocate(insets.getLeft() + w - selectorWidth, y, selectorWidth, h);
	}

}
