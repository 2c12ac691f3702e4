/*
 * Lays out a message cell as a thin left bar, a header row with the title and the time, and the
 * body node below it. The constructor binds the labels to the control and adds the current body,
 * and a listener swaps the body child when the control's body changes. Width is fixed at 350 plus
 * horizontal insets; height is the taller header label plus the body's preferred height. Disposal
 * removes the listener, unbinds both labels and drops the nodes.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.messagecenter.MessageDateTimeFormatter;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.Region;

public class MessageCellSkin<T extends MessageCell> extends SkinBase<T> {
	
	public static final String CSS_CLASS = "message-center-cell";
	
	/**
	 * Min, pref and max width all resolve to this value plus the left and right insets, so the
	 * cell width never stretches or shrinks.
	 */
	private static final double INNER_WIDTH = 350;
	/**
	 * Used only as the minimum height; the preferred height comes from the header and body.
	 */
	private static final double INNER_HEIGHT = 50;
	
	protected Region leftBar = NodeUtil.addStyleClass(new Region(), "message-center-cell-left-bar");
	protected Label titleLabel = NodeUtil.addStyleClass(new Label(), "message-center-cell-title");
	protected Label timeAtLabel = NodeUtil.addStyleClass(new Label(), "message-center-cell-time-at");

	protected MessageCellSkin(final T control) {
		super(control);
		
		getSkinnable().getStyleClass().add(CSS_CLASS);
		
		titleLabel.textProperty().bind(control.titleProperty());
		// The time label follows timeAt through the formatter, so the text updates whenever the
		// date changes.
		timeAtLabel.textProperty().bind(BindingUtil.createStringBinding(control.timeAtProperty(), MessageDateTimeFormatter::format));
		
		getChildren().addAll(leftBar, titleLabel, timeAtLabel);
		
		control.bodyProperty().addListener(bodyListener);
		// The listener only fires on later changes, so a body set before the skin was built is
		// added once here with a null old value.
		bodyListener.changed(control.bodyProperty(), null, control.getBody());
	}
	
	@Override
	public void dispose() {
		getSkinnable().bodyProperty().removeListener(bodyListener);
		
		super.dispose();
		
		leftBar = null;
		timeAtLabel.textProperty().unbind();
		timeAtLabel = null;
		titleLabel.textProperty().unbind();
		titleLabel = null;
	}
	
	/**
	 * Declared below the constructor but still initialized before the constructor body runs,
	 * because field initializers run before it.
	 */
	private ChangeListener<Node> bodyListener = (observable, oldValue, newValue) -> {
		if (null != oldValue) {
			getChildren().remove(oldValue);
		}
		
		if (null != newValue) {
			getChildren().add(newValue);
		}
	};
	
	

	@Override
	protected void layoutChildren(double contentX, final double contentY, double contentWidth, double contentHeight) {
		// The bar is resized first so that leftBar.getWidth() below reads its new width of 5.
		leftBar.resizeRelocate(contentX, contentY, 5, contentHeight);
		
		// With contentX 0 this gives x 10, and a content width of 350 leaves a header and body
		// width of 340.
		final double x = contentX + leftBar.getWidth() + 5;
		final double bodyWidth = contentWidth - x;
		
		final double headerHeight = Math.max(titleLabel.prefHeight(-1), timeAtLabel.prefHeight(-1));
		titleLabel.resizeRelocate(x, contentY, bodyWidth, headerHeight);
		final double timeAtWidth = timeAtLabel.prefWidth(headerHeight);
		// The time label is right-aligned at the content width and overlaps the right end of the
		// title label's area.
		timeAtLabel.resizeRelocate(contentWidth - timeAtWidth, contentY, timeAtWidth, headerHeight);
		final Node body = getSkinnable().getBody();
		if (body != null) {
			double y = contentY + headerHeight;
			// The body fills the space under the header down to contentHeight measured from y.
			body.resizeRelocate(x, y, bodyWidth, contentHeight - y);
		}
	}

	
	@Override
	protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
	}

	@Override
	protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return INNER_HEIGHT + topInset + bottomInset;
	}

	@Override
	protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
	}

	@Override
	protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return computePrefHeight(width, topInset, rightInset, bottomInset, leftInset);
	}

	@Override
	protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return INNER_WIDTH + rightInset + leftInset;
	}

	@Override
	protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		final Node body = getSkinnable().getBody();
		final double headerHeight = Math.max(titleLabel.prefHeight(-1), timeAtLabel.prefHeight(-1));
		// A missing body adds no height, so an empty cell is as tall as its header plus insets.
		final double bodyHeight = null == body ? 0 : body.prefHeight(width);
		
		return headerHeight + bodyHeight + topInset + bottomInset;
	}

	@Override
	protected double computeBaselineOffset(double topInset, double rightInset, double bottomInset, double leftInset) {
		// This value is the one Node names BASELINE_OFFSET_SAME_AS_HEIGHT.
		return Double.NEGATIVE_INFINITY;
	}
}
