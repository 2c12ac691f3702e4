/*
 * Shows a "NEWS" header with a refresh button above a list of news items held by NewsManager. A
 * loading overlay covers the panel while the manager reports loading. The manager's items reach
 * the list through an ObservableListAdapter, and the manager's selected security is bound to the
 * one in SelectedSecurityManager. The refresh button only calls refreshNews; it does not touch the
 * list itself.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.news.NewsItem;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.application.HostServices;
import javafx.geometry.Orientation;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.CollectionView;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.news.NewsManager;

/**
 * Displays news items from external news feeds.
 */
public class ExternalNewsView extends Region {

	private final Label titleLabel = NodeUtil.addStyleClass(new Label("NEWS"), "header-text");
	private final IconButton refreshButton = IconButton.with(GlyphIcon.REFRESH);

	private final CollectionView<NewsItem> listView;
	private final ObservableListAdapter<NewsItem> newsItemsAdapter;

	private final LoadingOverlay loadingOverlay = new LoadingOverlay();

	@Inject
	public ExternalNewsView(NewsManager newsManager, HostServices hostServices,
			SelectedSecurityManager selectedSecurityManager) {
		listView = new CollectionView<>();

		// The loading flag drives the overlay's visibility directly, with no other state in
		// between.
		newsManager.loadingProperty().addSimpleListener(loadingOverlay::setVisible);

		newsItemsAdapter = new ObservableListAdapter<>(newsManager.getNewsItems());
		// This is a one-way binding, so the manager's selected security cannot be set directly any
		// more and always mirrors SelectedSecurityManager.
		newsManager.selectedSecurityProperty().bind(selectedSecurityManager.selectedSecurityProperty());

		refreshButton.setOnAction(event -> {
			event.consume();
			newsManager.refreshNews();
		});

		// Each cell gets its own ExternalNewsItemView, and every view shares the same HostServices
		// for opening links.
		listView.setCellFactory(view -> new ExternalNewsItemListCell(hostServices));
		listView.setOrientation(Orientation.VERTICAL);
		listView.setFixedCellSize(ExternalNewsItemListCell.NEWS_ITEM_ROW_HEIGHT);
		listView.setItems(newsItemsAdapter.getObservableList());
		listView.setPlaceholder(new Label("No news available"));

		// The overlay is added last, so it paints over the header and the list whenever it is
		// visible.
		getChildren().setAll(titleLabel, refreshButton, listView, loadingOverlay);

	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		double x = insets.contentX;
		double y = insets.contentY;
		double w = insets.contentWidth;
		double h = insets.contentHeight;
		// The header row is 30 px tall. The refresh button is a 30 by 30 square in the top-right
		// corner of the content, and the list starts 30 px down and takes the rest of the height.
		double heightOffset = 30;

		// The overlay covers the whole content area, header included.
		loadingOverlay.resizeRelocate(x, y, w, h);

		double labelWidth = titleLabel.prefWidth(heightOffset);
		titleLabel.resizeRelocate(x, y, labelWidth, heightOffset);

		refreshButton.resizeRelocate(insets.getRightToLeftStart() - 30, insets.contentY, 30, 30);

		y = y + 30;

		listView.resizeRelocate(x, y, w, insets.remainingHeightBottom(y));
	}

}
