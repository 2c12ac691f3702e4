/*
 * Shows four toggle buttons that add or remove order status states in one shared set, so other
 * code holding that set sees which statuses are chosen. The constructor builds the buttons all
 * selected and routes every button's action to doToggleStatus. doToggleStatus maps the clicked
 * button to its state and calls toggleOrderStatusState. A subclass must call
 * setSelectedStatusStates once before any button is clicked, because the toggle path reads and
 * changes that set. That call also resyncs the buttons with the set's contents, and the expired
 * button drives the OTHER state.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.util.QaAutomationUtil;

import java.util.Set;

import javafx.event.ActionEvent;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;

import tasty.analytics.ViewIdentifier;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderstatus.VisualOrderStatusState;

public abstract class BaseOrderHistoryFilterHeader extends Region
{
	protected final ToggleButton workingButton;
	protected final ToggleButton filledButton;
	protected final ToggleButton canceledButton;
	protected final ToggleButton expiredButton;
	/**
	 * Stored as given and changed in place by the toggles; it is null until
	 * setSelectedStatusStates runs, so the set must be provided before any button can be clicked.
	 */
	protected Set<VisualOrderStatusState> selectedStatusStates;

	protected BaseOrderHistoryFilterHeader(final String workingString, final String filledString,
			final String canceledString, final String expiredString)
	{
		workingButton = NodeUtil.build(new ToggleButton(workingString), button -> {
			button.getStyleClass().add("order-history-working-button");
			// Every button starts selected; setSelectedStatusStates later overwrites this with
			// whatever the set contains.
			button.setSelected(true);
			button.setOnAction(event -> doToggleStatus(event));
		});
		filledButton = NodeUtil.build(new ToggleButton(filledString), button -> {
			button.getStyleClass().add("order-history-filled-button");
			button.setSelected(true);
			button.setOnAction(event -> doToggleStatus(event));
		});
		canceledButton = NodeUtil.build(new ToggleButton(canceledString), button -> {
			button.getStyleClass().add("order-history-canceled-button");
			button.setSelected(true);
			button.setOnAction(event -> doToggleStatus(event));
		});
		expiredButton = NodeUtil.build(new ToggleButton(expiredString), button -> {
			button.getStyleClass().add("order-history-expired-button");
			button.setSelected(true);
			button.setOnAction(event -> doToggleStatus(event));
		});
		getChildren().setAll(workingButton, filledButton, canceledButton, expiredButton);
	}

	private void initializeButtons()
	{
		initializeButton(workingButton, VisualOrderStatusState.WORKING);
		initializeButton(filledButton, VisualOrderStatusState.FILLED);
		initializeButton(canceledButton, VisualOrderStatusState.CANCELED);
		// The expired button reads and writes the OTHER state.
		initializeButton(expiredButton, VisualOrderStatusState.OTHER);
	}

	/**
	 * Sets the shared set of selected status states and syncs the buttons with it; may only be set once.
	 *
	 * @param selectedStatusStates The selected status states to set
	 */
	protected void setSelectedStatusStates(final Set<VisualOrderStatusState> selectedStatusStates)
	{
		// A second call throws even when given the same set, so a header is tied to one set for
		// its whole life.
		if (null != this.selectedStatusStates)
		{
			throw new IllegalStateException("Only one order statuses manager can be set at a time");
		}
		this.selectedStatusStates = selectedStatusStates;
		initializeButtons();
	}

	private void initializeButton(final ToggleButton workingButton, final VisualOrderStatusState status)
	{
		workingButton.setSelected(selectedStatusStates.contains(status));
	}

	public void doToggleStatus(final ActionEvent event)
	{
		// A ToggleButton that is none of the four falls through every branch and changes nothing.
		final ToggleButton button = (ToggleButton) event.getSource();
		if (button == workingButton)
		{
			toggleOrderStatusState(button, VisualOrderStatusState.WORKING);
		}
		else if (button == filledButton)
		{
			toggleOrderStatusState(button, VisualOrderStatusState.FILLED);
		}
		else if (button == canceledButton)
		{
			toggleOrderStatusState(button, VisualOrderStatusState.CANCELED);
		}
		else if (button == expiredButton)
		{
			toggleOrderStatusState(button, VisualOrderStatusState.OTHER);
		}
	}

	public void toggleOrderStatusState(final ToggleButton button, final VisualOrderStatusState status)
	{
		// Reads the state after the click has already flipped it: clicking a selected Filled
		// button deselects it, so FILLED is removed. Adding a state that is present, or removing
		// one that is absent, leaves the set as it was.
		if (button.isSelected())
		{
			selectedStatusStates.add(status);
		}
		else
		{
			selectedStatusStates.remove(status);
		}
	}

	/**
	 * Ids are given in the same working, filled, canceled, expired order as the buttons.
	 */
	protected void setAccessibilityIds(final ViewIdentifier workingId, final ViewIdentifier filledId,
			final ViewIdentifier canceledId, final ViewIdentifier expiredId)
	{
		QaAutomationUtil.withAutomationId(workingButton, workingId);
		QaAutomationUtil.withAutomationId(filledButton, filledId);
		QaAutomationUtil.withAutomationId(canceledButton, canceledId);
		QaAutomationUtil.withAutomationId(expiredButton, expiredId);
	}
}
