/*
 * Lays out a message cell as a narrow left bar, a header row with the title on the left and a
 * formatted timestamp on the right, and the cell's body node beneath. The constructor binds both
 * labels to the control's title and time properties and keeps the body node in the children list
 * through a listener; dispose removes that listener and unbinds the labels. Min, pref and max
 * width are all fixed to 350 plus the horizontal insets. The preferred height is the header height
 * plus the body's preferred height.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.messagecenter.MessageDateTimeFormatter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;

public class MessageCellSkin<T extends MessageCell> extends SkinBase<T>{
	
	public static final String CSS_CLASS = "message-center-cell";
	
	
	/**
	 * Fixed content width: min, pref and max width all resolve to this plus the left and right
	 * insets, so the cell never stretches horizontally.
	 */
	private static final double INNER_WIDTH = 350;
	/**
	 * Used only for the minimum height; the preferred height comes from the header and body
	 * instead.
	 */
	private static final double INNER_HEIGHT = 50;
	
	
	protected Region leftBar;
	protected Label titleLabel, timeAtLabel;
	
	/**
	 * Swaps the body node in the children list so one body sits after the bar and labels. A null
	 * on either side is skipped, so clearing the body only removes the old node.
	 */
	private ChangeListener<Node> bodyListener = (((observable, oldValue, newValue) -> {
		if(null != oldValue) getChildren().remove(oldValue);
		if(null != newValue) getChildren().add(newValue);
	}));
	
	
	protected MessageCellSkin(T control) {
		super(control);
		
		leftBar = NodeUtil.addStyleClass(new Region(), "message-center-cell-left-bar");
		titleLabel = NodeUtil.addStyleClass(new Label(), "message-center-cell-title");
		timeAtLabel = NodeUtil.addStyleClass(new Label(), "message-center-cell-time-at");
		
		control.getStyleClass().add(CSS_CLASS);
		
		titleLabel.textProperty().bind((ObservableValue) control.titleProperty());
		timeAtLabel.textProperty().bind(BindingUtil.createStringBinding(control.timeAtProperty(), MessageDateTimeFormatter::format));
		
		
		getChildren().addAll(leftBar, titleLabel, timeAtLabel);
		
		control.bodyProperty().addListener(bodyListener);
		// Passing null as the old value means only the current body is added; without this call, a
		// body set before the skin was created would never appear.
		bodyListener.changed(control.bodyProperty(), null, control.getBody());	//call listener to update children
	}
	
	@Override
	public void dispose() {
		// The listener is removed first, while getSkinnable() still returns the control. The
		// labels are unbound afterwards so they stop tracking the control's properties.
		getSkinnable().bodyProperty().removeListener(bodyListener);
		super.dispose();
		
		leftBar = null;
		
		timeAtLabel.textProperty().unbind();
		timeAtLabel = null;
		
		titleLabel.textProperty().unbind();
		titleLabel = null;
	}
	
	@Override
	protected void layoutChildren(double contentX,
	                              double contentY,
	                              double contentWidth,
	                              double contentHeight) {
		// The bar is 5 px wide and spans the full content height.
		leftBar.resizeRelocate(contentX, contentY, 5, contentHeight);
		
		
		// Content starts 5 px to the right of the bar. Example: contentX 4 with the 5 px bar gives
		// x = 14.
		double x = contentX + leftBar.getWidth() + 5;
		// Example: contentWidth 350 and x 14 give a body width of 336.
		double bodyWidth = contentWidth - x;
		
		
		// The header row is as tall as the taller of the two labels, so title and time share one
		// row.
		double headerHeight = Math.max(titleLabel.prefHeight(-1), timeAtLabel.prefHeight(-1));
		// The title gets the full body width; the time label placed next sits over its right end.
		titleLabel.resizeRelocate(x, contentY, bodyWidth, headerHeight);
		
		double timeAtWidth = timeAtLabel.prefWidth(headerHeight);
		// The time label is right-aligned at its preferred width. Example: contentWidth 350 and a
		// preferred width of 60 place it at x = 290.
		timeAtLabel.resizeRelocate(contentWidth - timeAtWidth, contentY, timeAtWidth, headerHeight);
		
		
		Node body = getSkinnable().getBody();
		
		if(body != null) {
			// The body fills what is left below the header. Example: contentY 4 with a 20 px
			// header gives bodyY 24.
			double bodyY = contentY + headerHeight;
			body.resizeRelocate(x, bodyY, bodyWidth, contentHeight - bodyY);
		}
	}
	
	
	@Override
	protected double computeMinWidth(double height,
	                                 double topInset,
	                                 double rightInset,
	                                 double bottomInset,
	                                 double leftInset) {
		// Min and max width both equal the pref width, pinning the cell to INNER_WIDTH plus the
		// insets.
		return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
	}
	
	@Override
	protected double computeMinHeight(double width,
	                                  double topInset,
	                                  double rightInset,
	                                  double bottomInset,
	                                  double leftInset) {
		return INNER_HEIGHT + topInset + bottomInset;
	}
	
	@Override
	protected double computeMaxWidth(double height,
	                                 double topInset,
	                                 double rightInset,
	                                 double bottomInset,
	                                 double leftInset) {
		return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
	}
	
	@Override
	protected double computeMaxHeight(double width,
	                                  double topInset,
	                                  double rightInset,
	                                  double bottomInset,
	                                  double leftInset) {
		// Max height equals pref height, so a parent cannot grow the cell taller than its header
		// and body need.
		return computePrefHeight(width, topInset, rightInset, bottomInset, leftInset);
	}
	
	@Override
	protected double computePrefWidth(double height,
	                                  double topInset,
	                                  double rightInset,
	                                  double bottomInset,
	                                  double leftInset) {
		return INNER_WIDTH + rightInset + leftInset;
	}
	
	@Override
	protected double computePrefHeight(double width,
	                                   double topInset,
	                                   double rightInset,
	                                   double bottomInset,
	                                   double leftInset) {
		Node body = getSkinnable().getBody();
		
		
		double headerHeight = Math.max(titleLabel.prefHeight(-1), timeAtLabel.prefHeight(-1));
		// The body's height is asked for at the given width, so a wrapping body can report a
		// taller height; a missing body adds 0. Example: header 20, body 30, insets 5 and 5 give
		// 60.
		double bodyHeight = null == body ? 0 : body.prefHeight(width);
		
		
		return headerHeight + bodyHeight + topInset + bottomInset;
	}
	
	@Override
	protected double computeBaselineOffset(double topInset,
	                                       double rightInset,
	                                       double bottomInset,
	                                       double leftInset) {
		// Double.NEGATIVE_INFINITY is the value JavaFX defines as BASELINE_OFFSET_SAME_AS_HEIGHT,
		// so the cell's baseline is taken as its bottom edge.
		return Double.NEGATIVE_INFINITY;
	}
	
	
}
