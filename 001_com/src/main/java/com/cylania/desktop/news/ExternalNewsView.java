/*
 * Presents a news panel with a NEWS header, a refresh button and a list of news items, with a
 * loading overlay on top while news loads. The NewsManager drives the data: its selected security
 * follows the app-wide selection, its loading flag toggles the overlay, the refresh button calls
 * it directly, and its item collection is adapted into the observable list the list view shows.
 * Each row is an ExternalNewsItemListCell that shares the injected popup factory.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.news.NewsItem;
import com.cylania.ui.manager.SelectedSecurityManager;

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

public class ExternalNewsView extends Region {
  private static final double HEADER_HEIGHT = 30.0;
  private final Label titleLabel = NodeUtil.addStyleClass(new Label("NEWS"), "header-text");
  private final IconButton refreshButton = IconButton.with(GlyphIcon.REFRESH);
  private final CollectionView<NewsItem> listView = new CollectionView<>();
  private final ObservableListAdapter<NewsItem> newsItemsAdapter;
  private final LoadingOverlay loadingOverlay = new LoadingOverlay();

  @Inject
  public ExternalNewsView(NewsManager newsManager, ExternalNewsStoryPopup.Factory externalNewsStoryPopupFactory,
      SelectedSecurityManager selectedSecurityManager) {
    newsManager.loadingProperty().addSimpleListener(loadingOverlay::setVisible);
    newsItemsAdapter = new ObservableListAdapter<>(newsManager.getNewsItems());
    // A one-way binding: the manager follows the global selection, not the other way round.
    newsManager.selectedSecurityProperty().bind(selectedSecurityManager.selectedSecurityProperty());
    refreshButton.setOnAction(event -> {
      event.consume();
      newsManager.refreshNews();
    });

    // setup list view
    listView.setCellFactory(view -> {
      return new ExternalNewsItemListCell(externalNewsStoryPopupFactory);
    });
    listView.setOrientation(Orientation.VERTICAL);
    // This must match the cell's pinned height so that the list's row positions agree with each
    // cell's own size.
    listView.setFixedCellSize(ExternalNewsItemListCell.NEWS_ITEM_ROW_HEIGHT);
    listView.setItems(newsItemsAdapter.getObservableList());
    listView.setPlaceholder(new Label("No news available"));

    getChildren().setAll(
        titleLabel, refreshButton, listView, loadingOverlay
    );
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper helper = InsetsHelper.create(this);
    double x = helper.contentX;
    double y = helper.contentY;

    // The overlay covers only the content area inside the padding; it is laid out first but drawn
    // on top because it is the last child.
    loadingOverlay.resizeRelocate(x, y, helper.contentWidth, helper.contentHeight);

    // header elements
    final double titleWidth = titleLabel.prefWidth(HEADER_HEIGHT);
    titleLabel.resizeRelocate(x, y, titleWidth, HEADER_HEIGHT);
    // The refresh button is a 30 px square on the same top line as the title, flush with the right
    // edge of the content area.
    refreshButton.resizeRelocate(helper.getRightToLeftStart() - HEADER_HEIGHT,
        helper.contentY, HEADER_HEIGHT, HEADER_HEIGHT);

    // list view content
    y += HEADER_HEIGHT;
    // The list starts below the 30 px header and fills the rest of the content height.
    listView.resizeRelocate(x, y, helper.contentWidth, helper.remainingHeightBottom(y));
  }
}
