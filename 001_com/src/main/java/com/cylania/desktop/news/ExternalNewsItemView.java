/*
 * Shows one news item as a headline on the left, with its date and time stacked on the right, and
 * opens a story popup when it is clicked. A listener on the item property fills the labels when a
 * non-null item arrives and hides the whole view when the item becomes null. The click handler
 * reads the same property and asks the injected factory for a popup for that item, which it shows
 * centred on the shared application window.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.news.NewsItem;
import com.cylania.util.DateFormatter;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;

public class ExternalNewsItemView extends Region {
  private final ObjectProperty<NewsItem> newsItem = new SimpleObjectProperty<>(this, "item");
  public static final String CSS_CLASS = "external-news-list-view-item";
  private final Label headline = NodeUtil.addStyleClass(new Label(),
      "external-news-list-view-item-headline-url");
  private final Label date = NodeUtil.addStyleClass(new Label(),
      "external-news-list-view-item-datetime");
  private final Label time = NodeUtil.addStyleClass(new Label(),
      "external-news-list-view-item-datetime");

  public ExternalNewsItemView(ExternalNewsStoryPopup.Factory externalNewsStoryPopupFactory) {
    getStyleClass().add(CSS_CLASS);
    headline.setAlignment(Pos.TOP_LEFT);
    // Fires only when the value changes, so setting the same item again does not refresh the
    // labels.
    newsItemProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue == null) {
        setVisible(false);
      } else {
        setVisible(true);
        headline.setText(newValue.getHeadline());
        updateDateTimeLabeled(newValue.getOccurredAt());
      }
    });
    setOnMouseClicked(event -> {
      final NewsItem newsItem = getNewsItem();
      if (newsItem == null) {
        return;
      }

      // The event is consumed only when a popup is about to open, so clicks on an empty row still
      // reach parent handlers.
      event.consume();
      final ExternalNewsStoryPopup externalNewsStoryPopup =
          externalNewsStoryPopupFactory.create(newsItem);

      PopupUtil.showRelativeCenter(externalNewsStoryPopup, AsyncErrorListener.window);
    });
    getChildren().setAll(headline, date, time);
  }

  /**
   * Both labels are formatted from the same Date, one as a short month-day-year date and the other
   * as a compact time.
   */
  private void updateDateTimeLabeled(Date occurredAt) {
    date.setText(DateFormatter.SHORT_MONTH_DAY_YEAR.format(occurredAt));
    time.setText(DateFormatter.TIME_COMPACT.format(occurredAt));
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper helper = InsetsHelper.create(this);

    final double height = helper.contentHeight;
    // The date and the time each get half of the content height, and the right-hand column is as
    // wide as the wider of the two; for example, preferred widths of 60 and 48 give a 60 px
    // column.
    final double dateTimeHeight = height / 2.0;
    final double timeWidth = time.prefWidth(dateTimeHeight);
    final double dateWidth = date.prefWidth(dateTimeHeight);
    final double dateTimeWidth = Math.max(timeWidth, dateWidth);

    double y = helper.contentY;
    // The headline gets the content width minus the date/time column and a 10 px gap; with 300 px
    // of content and a 60 px column that leaves 230 px.
    helper.leftToRight(headline, helper.contentX, y, helper.contentWidth - dateTimeWidth - 10.0, height);

    // time and date are stacked on the right; compute the start position
    final double rightX = helper.getRightToLeftStart();
    // time on the top and date on the bottom
    y = helper.topToBottom(time, rightX - timeWidth, y, timeWidth, dateTimeHeight);
    // The y returned from placing the time is used as the date's top edge, and each label is
    // right-aligned by subtracting its own width from rightX.
    helper.topToBottom(date, rightX - dateWidth, y, dateWidth, dateTimeHeight);
  }

  public NewsItem getNewsItem() {
    return newsItem.get();
  }

  public ObjectProperty<NewsItem> newsItemProperty() {
    return newsItem;
  }
}
