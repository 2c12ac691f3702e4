/*
 * Shows a collapsible header above a wrapping flow pane of trader cells. The expanded property
 * animates the view's preferred height over 100 ms between a collapsed 30 and the full height from
 * computePrefHeight, and swaps the chevron icon. Edit mode follows the edit toggle button and
 * chooses between every trader and the controller's filtered traders. Both lists draw cells from
 * one cache, so each Trader keeps a single cell. layoutChildren keeps the preferred height in step
 * with the content while the view is expanded and no animation is running.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.follow.control.FollowTraderCell;
import com.cylania.desktop.follow.control.TraderExperienceButton;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class FollowTradersView extends VBox implements Initializable {
	@FXML TextIconButton expandButton;
	@FXML ToggleIconButton editModeButton;
	@FXML FlowPane tradersFlowPane;

	private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded", true);
	private final BooleanProperty editMode = new SimpleBooleanProperty(this, "editMode");

	private final Duration timelineDuration = Duration.millis(100D);

	private final FollowController followController;

	private Timeline timeline;

	private static final String CSS_CLASS = "follow-traders-view";

	/**
	 * Cells are created once per Trader and never removed here, so switching edit mode or
	 * reloading traders reuses them; lookups depend on Trader's equals and hashCode.
	 */
	private final Map<Trader, FollowTraderCell> cellMap = new HashMap<>(15);

	public FollowTradersView() {
		this(DesktopApp.TRADING_CONFIG.getFollowController());
	}

	public FollowTradersView(final FollowController followController) {
		this.followController = followController;
		getStyleClass().add(CSS_CLASS);
		FxmlUtil.load(this.getClass(), "followTraders.fxml", this, this);

		// Key frames are rebuilt on every change because their end values depend on the height and
		// content at that moment.
		expandedProperty().addListener((observable, oldValue, newValue) -> {
			final Timeline timeline = getTimeline();
			if(newValue) {
				timeline.getKeyFrames().setAll(getExpandKeyFrames());
			} else {
				timeline.getKeyFrames().setAll(getCollapseKeyFrames());
			}

			timeline.play();
		});

		expandedProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				expandButton.setIcon(GlyphHalflingIcon.CHEVRON_DOWN);
			} else {
				expandButton.setIcon(GlyphHalflingIcon.CHEVRON_UP);
			}
		});
	}

	/**
	 * Runs from 30 up to the full height; calcPrefHeight already sees isExpanded as true, because
	 * this is built inside a listener that runs after the property changed.
	 */
	private List<KeyFrame> getExpandKeyFrames() {
		return Arrays.asList(
			new KeyFrame(Duration.ZERO, new KeyValue(prefHeightProperty(), 30.0)),
			new KeyFrame(timelineDuration, new KeyValue(prefHeightProperty(), calcPrefHeight()))
		);
	}

	/**
	 * Starts from the actual current height, so a collapse begun partway through an expansion does
	 * not jump.
	 */
	private List<KeyFrame> getCollapseKeyFrames() {
		return Arrays.asList(
			new KeyFrame(Duration.ZERO, new KeyValue(prefHeightProperty(), getHeight())),
			new KeyFrame(timelineDuration, new KeyValue(prefHeightProperty(), 30.0))
		);
	}

	private double calcPrefHeight() {
		return computePrefHeight(getWidth());
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		tradersFlowPane.getStyleClass().add("follow-traders-view-traders-pane");
		// The wrap length follows the view's width, so cells break onto new rows at its edge, and
		// that sets the flow pane's preferred height.
		tradersFlowPane.prefWrapLengthProperty().bind(widthProperty());

		final Traders traders = followController.getTraders();
		// Repopulates the cells each time the traders object reports completion; the state
		// argument is not used.
		traders.addCompleteListener(state -> setTraders());

		editMode.bind(editModeButton.selectedProperty());
		editMode.addListener((observable, oldValue, newValue) -> setTraders());
	}

	private void setTraders() {
		if (isEditMode()) {
			setTraders(followController.getTraders());
		} else {
			setTraders(followController.getFilteredTraders());
		}
	}

	private void setTraders(final List<Trader> traders) {
		final List<FollowTraderCell> cells = traders.stream().map(this::getCell).collect(Collectors.toList());
		tradersFlowPane.getChildren().setAll(cells);
		// Posted to run later on the FX thread so the height is measured after the new children
		// are in place; while collapsed, calcPrefHeight gives 30.
		Platform.runLater(() -> setPrefHeight(calcPrefHeight()));
	}

	private FollowTraderCell getCell(final Trader trader) {
		FollowTraderCell followTraderCell = cellMap.get(trader);
		if(null == followTraderCell) {
			followTraderCell = new FollowTraderCell(followController);
			followTraderCell.setTrader(trader);
			followTraderCell.editModeProperty().bind(editModeProperty());
			cellMap.put(trader, followTraderCell);
		}
		return followTraderCell;
	}

	private Timeline getTimeline() {
		if(null == timeline) {
			timeline = new Timeline();
			timeline.setCycleCount(1);
		}

		return timeline;
	}

	public boolean isExpanded() {
		return expanded.get();
	}

	public BooleanProperty expandedProperty() {
		return expanded;
	}

	public void setExpanded(final boolean expanded) {
		this.expanded.set(expanded);
	}

	public boolean isEditMode() {
		return editMode.get();
	}

	public BooleanProperty editModeProperty() {
		return editMode;
	}

	public void setEditMode(final boolean editMode) {
		this.editMode.set(editMode);
	}

	@FXML
	public void toggleExpanded(final ActionEvent event) {
		setExpanded(!isExpanded());
		requestLayout();
	}

	@FXML
	public void handleExperienceButton(final ActionEvent event) {
		// The cast requires this handler to be wired only to TraderExperienceButton controls.
		final TraderExperienceButton target = (TraderExperienceButton) event.getTarget();
		followController.selectTradersByExperience(target.getExperienceLevel());
	}

	private boolean isTransitioning() {
		// A timeline that was never created counts as not running.
		return NullSafeUtil.apply(timeline, false,
				t -> Animation.Status.RUNNING == t.getStatus());
	}

	@Override
	protected double computePrefHeight(double width) {
		// The width argument is ignored in favour of the current width. Example: a flow pane that
		// prefers a height of 120 gives 30 + 120 + 5 = 155.
		if(isExpanded()) {
			return 30 + tradersFlowPane.prefHeight(getWidth()) + 5;
		} else {
			return 30;
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();

		// Skipped while animating; otherwise each layout pass would overwrite the prefHeight
		// values that the timeline is interpolating.
		if (isExpanded() && !isTransitioning()) {
			setPrefHeight(calcPrefHeight());
		}
	}
}
