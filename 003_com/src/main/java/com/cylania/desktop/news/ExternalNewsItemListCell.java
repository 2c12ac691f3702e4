/*
 * Wraps one ExternalNewsItemView in a list cell and binds the view's news item to the cell's item,
 * so the view follows whatever item the cell is given. The cell shows only that graphic, and its
 * min, preferred and max heights are all pinned to one fixed row height.
 */
package com.cylania.desktop.news;

import com.cylania.news.NewsItem;

import javafx.application.HostServices;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.CollectionCell;

/**
 * Represents an {@link ExternalNewsItemView} container for use in an {@link ExternalNewsView} list.
 */
public class ExternalNewsItemListCell extends CollectionCell<NewsItem> {

	/**
	 * ExternalNewsView also passes this to setFixedCellSize, so the list's row spacing and each
	 * cell's own height always agree.
	 */
	public static final double NEWS_ITEM_ROW_HEIGHT = 52.5;

	private final ExternalNewsItemView externalNewsItemView;

	public ExternalNewsItemListCell(HostServices hostServices) {
		externalNewsItemView = new ExternalNewsItemView(hostServices);
		externalNewsItemView.newsItemProperty().bind(itemProperty());

		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		setGraphic(externalNewsItemView);
	}

	@Override
	protected double computeMinHeight(double width) {
		return NEWS_ITEM_ROW_HEIGHT;
	}

	@Override
	protected double computeMaxHeight(double width) {
		return NEWS_ITEM_ROW_HEIGHT;
	}

	@Override
	protected double computePrefHeight(double width) {
		return NEWS_ITEM_ROW_HEIGHT;
	}

}
