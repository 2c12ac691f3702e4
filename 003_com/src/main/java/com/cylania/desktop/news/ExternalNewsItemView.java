/*
 * Draws one news item with its headline on the left and a right-hand column holding the time above
 * the date. A listener on the item property refreshes the labels or hides the view when the item
 * is null. A mouse click opens the item's URL through HostServices. layoutChildren gives the
 * headline whatever width the wider of the two date and time labels leaves over.
 */
package com.cylania.desktop.news;

import com.cylania.news.NewsItem;
import com.cylania.util.DateFormatter;

import java.util.Date;

import javafx.application.HostServices;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * Renders a {@link NewsItem} with a headline and its date and time.  Clicking on the view will
 * open up the external site URL in a web browser.
 */
public class ExternalNewsItemView extends Region {

	/**
	 * The listener in the constructor reacts to changes here; a null value hides the view but
	 * leaves the old label text in place.
	 */
	private final ObjectProperty<NewsItem> newsItem = new SimpleObjectProperty<>(this, "item");

	public static final String CSS_CLASS = "external-news-list-view-item";

	private final Label headline;
	private final Label date;
	private final Label time;

	public ExternalNewsItemView(HostServices hostServices) {
		headline = NodeUtil.addStyleClass(new Label(), "external-news-list-view-item-headline-url");
		date = NodeUtil.addStyleClass(new Label(), "external-news-list-view-item-datetime");
		// The date and time labels share one style class, so they always look alike.
		time = NodeUtil.addStyleClass(new Label(), "external-news-list-view-item-datetime");

		getStyleClass().add(CSS_CLASS);

		headline.setAlignment(Pos.TOP_LEFT);

		// The listener runs only when the value changes, so the labels stay empty until the first
		// non-null item is set.
		newsItem.addListener((observable, oldValue, newValue) -> {
			if (newValue == null) {
				setVisible(false);
				return;
			}

			setVisible(true);
			headline.setText(newValue.getHeadline());
			updateDateTimeLabeled(newValue.getOccurredAt());
		});

		// Clicks on an empty view are not consumed and pass on; otherwise the event is consumed
		// and the item's URL is opened.
		setOnMouseClicked(event -> {
			if (getNewsItem() == null) {
				return;
			}
			event.consume();
			hostServices.showDocument(getNewsItem().getUrl());
		});

		getChildren().setAll(headline, date, time);
	}

	/**
	 * Both labels are formatted from the same Date, so the date and time always describe one
	 * instant.
	 */
	private void updateDateTimeLabeled(Date occurredAt) {
		date.setText(DateFormatter.SHORT_MONTH_DAY_YEAR.format(occurredAt));
		time.setText(DateFormatter.TIME_COMPACT.format(occurredAt));
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		double x = insets.contentX;
		double y = insets.contentY;
		double w = insets.contentWidth;
		double h = insets.contentHeight;

		// Each of the time and date labels gets half the content height, and the column width is
		// the larger preferred width. For example, a time width of 40 and a date width of 70 give
		// 70, so a content width of 300 leaves the headline 300 - 70 - 10 = 220, with 10 as the
		// gap.
		double dateTimeH = h / 2;
		double timeW = time.prefWidth(dateTimeH);
		double dateW = date.prefWidth(dateTimeH);
		double dateTimeW = Math.max(timeW, dateW);

		insets.leftToRight(headline, x, y, w - dateTimeW - 10, h);

		// Each label is right-aligned by subtracting its own width from the right edge, and the y
		// that topToBottom returns places the date directly below the time.
		double rightX = insets.getRightToLeftStart();
		y = insets.topToBottom(time, rightX - timeW, y, timeW, dateTimeH);
		insets.topToBottom(date, rightX - dateW, y, dateW, dateTimeH);
	}

	public NewsItem getNewsItem() {
		return newsItem.get();
	}

	public ObjectProperty<NewsItem> newsItemProperty() {
		return newsItem;
	}

}
