/*
 * Shows one news item per list row by using an ExternalNewsItemView as the cell's only graphic and
 * binding that view's item to the cell's item, so when the cell is given a different item the view
 * follows it.
 */
package com.cylania.desktop.news;

import com.cylania.news.NewsItem;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.CollectionCell;

public class ExternalNewsItemListCell extends CollectionCell<NewsItem> {
  /**
   * Min, pref and max height all return this one value, and ExternalNewsView sets it as the list's
   * fixed cell size, so the two must stay equal.
   */
  public static final double NEWS_ITEM_ROW_HEIGHT = 52.5;
  private final ExternalNewsItemView externalNewsItemView;

  public ExternalNewsItemListCell(ExternalNewsStoryPopup.Factory externalNewsStoryPopupFactory) {
    externalNewsItemView = new ExternalNewsItemView(externalNewsStoryPopupFactory);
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
