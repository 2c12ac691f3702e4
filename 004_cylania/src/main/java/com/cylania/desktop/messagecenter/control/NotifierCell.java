/*
 * Wraps a notification body and a close button in a region shown inside its own popup. Notifier
 * calls show to place the popup and record the body's preferred size, then beginOpenCloseAnimation
 * to fade in and to schedule a fade-out after the visibility delay. Closing by the button or at
 * the end of the fade-out calls the close callback with this cell, which the notifier uses to
 * remove and restack it. hide skips the remaining delay and starts the fade-out at once.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.util.NodeUtil;

import java.util.function.Consumer;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.layout.Region;
import javafx.stage.Popup;
import javafx.stage.Window;
import javafx.util.Duration;

public class NotifierCell extends Region {
	
	public static final String CSS_CLASS = "message-center-notifier-cell";
	public static final Duration SHOW_ANIMATION_DURATION = Duration.millis(350);
	public static final Duration HIDE_ANIMATION_DURATION = Duration.millis(500);
	
	private final Popup popup;
	private final Node body;
	private final Consumer<NotifierCell> handleClose;
	private final Button closeButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.REMOVE), "message-center-notifier-cell-close");
	private double nodePrefWidth;
	private double nodePrefHeight;
	/**
	 * Null until the animation begins and again after the close button is used; hide does nothing
	 * while it is null.
	 */
	private Timeline hideTimeline;
	
	public NotifierCell(final Node body, final Consumer<NotifierCell> handleClose) {
		this.popup = new Popup();
		this.body = body;
		this.handleClose = handleClose;
		
		// Keeps the popup at the exact anchor the notifier computes instead of letting it be
		// shifted to stay on screen.
		popup.setAutoFix(false);
		popup.getContent().add(this);
		
		getStyleClass().add(CSS_CLASS);
		
		getChildren().addAll(body, closeButton);
		
		closeButton.setOnAction(event -> handleClose((ActionEvent)event));
	}
	
	public void show(final Window window, final double anchorX, final double anchorY) {
		popup.show(window, anchorX, anchorY);
		
		// Measured after the popup is shown; until then both sizes stay 0, and Notifier reads them
		// for placement and stacking.
		nodePrefWidth = body.prefWidth(-1);
		nodePrefHeight = body.prefHeight(-1);
	}
	
	public void beginOpenCloseAnimation(final Duration visibilityDuration) {
		// Both timelines start together; the hide timeline waits for its delay before fading out.
		createShowTimeline().play();
		
		hideTimeline = createHideTimeline(visibilityDuration);
		hideTimeline.play();
	}
	
	private void handleClose(final ActionEvent event) {
		if (null != hideTimeline) {
			hideTimeline.stop();
			hideTimeline = null;
		}

		// Lets the body react to the close the same way a closed tab would.
		body.fireEvent(new Event(Tab.CLOSED_EVENT));
		event.consume();

		// Disabling the button blocks a second click from running the close callback again.
		closeButton.setDisable(true);
		handleClose.accept(this);
	}
	
	public void hide() {
		if (null == hideTimeline) {
			return;
		}
		
		hideTimeline.stop();
		// Drops the remaining visible time so the 500 ms fade-out starts now and then runs the
		// close callback.
		hideTimeline.setDelay(Duration.ZERO);
		hideTimeline.play();
	}
	
	@Override
	protected void layoutChildren() {
		final Insets insets = getInsets();
		final double y = insets.getTop();
		final double x = insets.getLeft();
		final double width = getWidth() - x - insets.getRight();
		final double height = getHeight() - y - insets.getBottom();
		
		closeButton.autosize();
		// The body gets the inner width minus the close button, which sits in the top-right corner
		// of the cell at y 0 regardless of insets.
		body.resizeRelocate(x, y, width - closeButton.getWidth(), height);
		closeButton.relocate(getWidth() - closeButton.getWidth(), 0);
	}
	
	@Override
	protected double computePrefWidth(double height) {
		// Body and button sit side by side, so their preferred widths add up.
		return body.prefWidth(height) + closeButton.prefWidth(height);
	}
	
	protected Timeline createShowTimeline() {
		final KeyValue fadeInBegin = new KeyValue(opacityProperty(), 0d);
		final KeyValue fadeInEnd   = new KeyValue(opacityProperty(), 1d);
		final KeyFrame kfBegin = new KeyFrame(Duration.ZERO, fadeInBegin);
		final KeyFrame kfEnd = new KeyFrame(SHOW_ANIMATION_DURATION, fadeInEnd);
		final Timeline timeline =  new Timeline(kfBegin, kfEnd);
		
		return timeline;
	}
	
	protected Timeline createHideTimeline(final Duration startDelay) {
		final KeyValue fadeOutBegin = new KeyValue(opacityProperty(), 1d);
		final KeyValue fadeOutEnd   = new KeyValue(opacityProperty(), 0d);
		final KeyFrame kfBegin = new KeyFrame(Duration.ZERO, fadeOutBegin);
		final KeyFrame kfEnd = new KeyFrame(HIDE_ANIMATION_DURATION, fadeOutEnd);
		final Timeline timeline =  new Timeline(kfBegin, kfEnd);
		timeline.setDelay(startDelay);
		// Runs the same close callback as the button, so a cell that fades out on its own is also
		// removed from the notifier.
		timeline.setOnFinished(e -> handleClose.accept(this));
		
		return timeline;
	}
	
	public double getNodePrefWidth() {
		return nodePrefWidth;
	}
	
	public double getNodePrefHeight() {
		return nodePrefHeight;
	}
	
	public Popup getPopup() {
		return popup;
	}
}
