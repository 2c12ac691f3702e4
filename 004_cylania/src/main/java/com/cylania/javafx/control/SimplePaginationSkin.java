/*
 * Lays out a SimplePagination as a row: a previous button, one indicator per page, and a next
 * button, with 5-pixel gaps between them. The indicators come from a CollectionRenderingAdapter
 * that shares the skin's children and is fed the page indexes 0 to count-1. That list is rebuilt
 * whenever count changes. Button visibility follows count and currentIndex, and the control itself
 * is visible only with at least two pages.
 */
package com.cylania.javafx.control;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.model.SimplePaginationBehavior;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.NodeUtil;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;

public class SimplePaginationSkin extends SkinBase<SimplePagination> {

	private final SimplePaginationBehavior behavior;

	private final IconButton prevButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_LEFT), "simple-pagination-prev");
	private final IconButton nextButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_RIGHT), "simple-pagination-next");
	
	private final CollectionRenderingAdapter<Integer, SimplePagination.PageIndicator, SimplePagination> adapter;
	
	private final SimplePagination control;
	
	public SimplePaginationSkin(SimplePagination control) {
		super(control);
		behavior = new SimplePaginationBehavior(control);
		this.control = control;
		
		// The event is consumed only when the index actually moved.
		prevButton.setOnAction(event -> {
			if (control.selectPrevious()) {
				event.consume();
			}
		});
		nextButton.setOnAction(event -> {
			if (control.selectNext()) {
				event.consume();
			}
		});
		
		getChildren().addAll(prevButton, nextButton);
		
		adapter = new CollectionRenderingAdapter<>(control, getChildren(), 10, control.getCellFactory());
		
		// As a binding, this hides the control for 0 or 1 pages, with no listener needed.
		control.visibleProperty().bind(Bindings.greaterThan(control.countProperty(), 1));
		
		control.currentIndexProperty().addListener((observable, oldValue, newValue) -> {
			updateButtonVisibility();
		});
		
		control.countProperty().addListener((observable, oldValue, newValue) -> {
			adapter.setSource(createIndicies(newValue.intValue()));
			updateButtonVisibility();
		});
		
		adapter.setSource(createIndicies(control.getCount()));
		updateButtonVisibility();
		
	}
	
	@Override
	public void dispose() {
		super.dispose();
		behavior.dispose();
	}
	
	/**
	 * Example: with count 3, index 0 hides previous and shows next, and index 2 shows previous and
	 * hides next.
	 */
	public void updateButtonVisibility() {
		if (control.getCount() < 2) {
			prevButton.setVisible(false);
			nextButton.setVisible(false);
			
			return;
		}
		
		int index = control.getCurrentIndex();
		
		prevButton.setVisible(index > 0);
		nextButton.setVisible(index < (control.getCount() - 1));
	}
	
	public static ObservableList<Integer> createIndicies(int size) {
		// With fewer than two pages the control is hidden, so no indicators are created.
		if (size < 2) {
			return FXCollections.emptyObservableList();
		}
		
		List<Integer> indicies = new ArrayList<>(size);
		
		for (int i = 0; i < size; i++) {
			indicies.add(i);
		}
		
		return FXCollections.observableList(indicies);
	}

	@Override
	protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset,
			double leftInset) {
		// Uses the same 5-pixel padding as layoutChildren so that the measured and laid-out widths
		// agree. Example: buttons of 20 and two indicators of 10 give 20+5+10+5+10+5+20 = 75.
		double padding = 5;
		
		double width = prevButton.prefWidth(height) + padding;
		
		for (Node node : adapter.getManagedChildren()) {
			width += node.prefWidth(height) + padding;
		}
		
		width += nextButton.prefWidth(height);
		
		return width;
	}

	@Override
	protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset,
			double leftInset) {
		return 30;
	}

	/**
	 * Each node gets its own preferred width at the full content height, placed left to right.
	 * Nothing is shrunk when the content width is smaller.
	 */
	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
		double padding = 5;
		
		double x = contentX;
		
		double prevWidth = prevButton.prefWidth(contentHeight);
		prevButton.resizeRelocate(x, contentY, prevWidth, contentHeight);
		x += prevWidth + padding;
		
		for (Node node : adapter.getManagedChildren()) {
			double nodeWidth = node.prefWidth(contentHeight);
			node.resizeRelocate(x, contentY, nodeWidth, contentHeight);
			x += nodeWidth + padding;
		}
		
		double nextWidth = nextButton.prefWidth(contentHeight);
		nextButton.resizeRelocate(x, contentY, nextWidth, contentHeight);
	}
	
}
