/*
 * Shows the followed traders as cells in a wrapping flow pane under a 30-pixel header, fed by
 * FollowController's visible-traders list. Each list update reuses or creates one cell per trader,
 * replaces the pane's children, then resizes the view on a later FX pulse. Expanding and
 * collapsing animate prefHeight between 30 and the content height over 100 ms. While expanded and
 * not animating, layoutChildren keeps prefHeight matched to the content. Edit mode follows the
 * toggle button and is passed through bindings to the controller and to every cell.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.follow.control.FollowTraderCell;
import com.cylania.desktop.follow.control.TraderExperienceButton;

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
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.follow.model.Trader;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.FxmlUtil;

public class FollowTradersView extends VBox implements Initializable {
	private static final String CSS_CLASS = "follow-traders-view";

	@FXML
	TextIconButton expandButton;
	@FXML
	ToggleIconButton editModeButton;
	@FXML
	FlowPane tradersFlowPane;
	@FXML
	Button showAllButton;

	/**
	 * Starts expanded; the constructor's listeners react only to later changes, so the initial
	 * state is not animated.
	 */
	private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded", true);
	private final BooleanProperty editMode = new SimpleBooleanProperty(this, "editMode");

	private final Duration timelineDuration = Duration.millis(100.0);

	private final FollowController followController;
	private Timeline timeline;
	/**
	 * Cells keyed by trader through Trader's equals and hashCode. Entries are never removed, so a
	 * trader who leaves and returns gets the old cell back.
	 */
	private final Map<Trader, FollowTraderCell> cellMap = new HashMap<>(15);

	public FollowTradersView(FollowController followController) {
		this.followController = followController;
		getStyleClass().add(CSS_CLASS);
		// Loaded before the listeners below, which use the injected expandButton.
		FxmlUtil.load(getClass(), "followTraders.fxml", this, this);

		// The shared timeline gets fresh key frames on each flip, so the target height is measured
		// at the moment of toggling.
		expandedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			Timeline timeline = getTimeline();
			if (newValue) {
				timeline.getKeyFrames().setAll(getExpandKeyFrames());
			} else {
				timeline.getKeyFrames().setAll(getCollapseKeyFrames());
			}
			timeline.play();
		});

		expandedProperty().addListener((observable, oldValue, newValue) -> {
			if(newValue) {
				expandButton.setIcon(GlyphHalflingIcon.CHEVRON_DOWN);
			} else {
				expandButton.setIcon(GlyphHalflingIcon.CHEVRON_UP);
			}
		});
	}

	private List<KeyFrame> getExpandKeyFrames () {
		return  Arrays.asList(
			new KeyFrame(Duration.ZERO, new KeyValue(prefHeightProperty(), 30.0)),
			new KeyFrame(timelineDuration, new KeyValue(prefHeightProperty(), calcPrefHeight()))
		);
	}

	/**
	 * Starts from the current actual height, so a collapse from any size ends at 30.
	 */
	private List<KeyFrame> getCollapseKeyFrames () {
		return Arrays.asList(
			new KeyFrame(Duration.ZERO, new KeyValue(prefHeightProperty(), getHeight())),
			new KeyFrame( timelineDuration, new KeyValue(prefHeightProperty(), 30.0))
		);
	}

	/**
	 * Calls computePrefHeight directly because prefHeight would return the value already stored
	 * with setPrefHeight rather than the content height.
	 */
	private double calcPrefHeight () {
		return computePrefHeight(getWidth());
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		tradersFlowPane.getStyleClass().add(CSS_CLASS + "-traders-pane");
		// Wrap length follows the view width, so traders rewrap as the view narrows, which changes
		// the computed height.
		tradersFlowPane.prefWrapLengthProperty().bind(widthProperty());
		// Subscribes and then applies the current list, so traders already present are shown too.
		followController.visibleTradersProperty().addSimpleListener(traders -> setTraders(traders));
		setTraders(followController.getVisibleTraders());
		// editMode takes its value from the toggle button; the listener forwards each change to
		// the controller, and each cell follows through its binding in getCell.
		editMode.bind(editModeButton.selectedProperty());
		editMode.addListener((observable, oldValue, newValue) -> followController.setEditMode(newValue));
		showAllButton.visibleProperty().bind(editModeProperty());
	}

	private void setTraders(List<Trader> traders) {
		if (null == traders) { return; }
		List<FollowTraderCell> cells = traders.stream()
			.map(this::getCell)
			.peek(FollowTraderCell::setTraderVisibility)
			.collect(Collectors.toList());

		tradersFlowPane.getChildren().setAll(cells);

		// Runs on a later FX pulse, after the flow pane has its new children, so the computed
		// height includes them.
		Platform.runLater(() -> {
			setPrefHeight(calcPrefHeight());
		});
	}

	private FollowTraderCell getCell(Trader trader) {
		FollowTraderCell followTraderCell = cellMap.get(trader);
		if (null == followTraderCell) {
			followTraderCell = new FollowTraderCell(followController);
			followTraderCell.setTrader(trader);
			followTraderCell.editModeProperty().bind(editModeProperty());
			cellMap.put(trader, followTraderCell);
		}
		return followTraderCell;
	}

	private Timeline getTimeline() {
		if (null == timeline) {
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

	public void setExpanded(boolean expanded) {
		this.expanded.set(expanded);
	}

	public boolean isEditMode() {
		return editMode.get();
	}

	public BooleanProperty editModeProperty() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode.set(editMode);
	}

	@FXML
	public void toggleExpanded(ActionEvent event) {
		setExpanded(!isExpanded());
		requestLayout();
	}

	@FXML
	public void handleExperienceButton(ActionEvent event) {
		// The cast requires this handler to be wired only to TraderExperienceButton controls.
		final TraderExperienceButton target = (TraderExperienceButton) event.getTarget();
		followController.selectTradersByExperience(target.getExperienceLevel());
	}

	@FXML
	public void showAllTraders(ActionEvent event) {
		followController.clearHiddenTraders();
	}

	private boolean isTransitioning() {
		// False before the first toggle, when no timeline exists yet.
		return NullSafeUtil.apply(timeline, false, t -> Animation.Status.RUNNING == t.getStatus());
	}

	/**
	 * The width argument is ignored in favour of the current width. When expanded, the height is
	 * the 30-pixel header plus the flow pane height plus 5, for example 30 + 70 + 5 = 105; when
	 * collapsed, it is 30.
	 */
	@Override
	protected double computePrefHeight(double width) {
		if (isExpanded()) {
			return 30
				+ tradersFlowPane.prefHeight(getWidth())
				+ 5; // padding
		}
		return 30;
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		if (isExpanded() && !isTransitioning()) {
			setPrefHeight(calcPrefHeight());
		}
	}
}
