/*
 * Splits the confirmation detail area into two equal columns inside the region's insets. The left
 * column holds OrderEntryConfirmationLeftDetail and the right holds
 * OrderEntryConfirmationRightDetail, each created once from its provider.
 */
package com.cylania.desktop.trade.confirmation;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class OrderEntryConfirmationPanelDetail extends Region {
  public static final String CSS_CLASS = "order-entry-confirmation-detail";

  private final OrderEntryConfirmationLeftDetail leftDetail;
  private final OrderEntryConfirmationRightDetail rightDetail;

  @Inject
  public OrderEntryConfirmationPanelDetail(
      Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider,
      Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider) {
    getStyleClass().add(CSS_CLASS);

    leftDetail = orderEntryConfirmationLeftDetailProvider.get();
    rightDetail = orderEntryConfirmationRightDetailProvider.get();

    getChildren().setAll(leftDetail, rightDetail);
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();

    InsetsHelper helper = InsetsHelper.create(this);
    // Each side gets half of the content width. For example, 600 px of content gives 300 px per
    // column, with the right column starting at contentX + 300.
    double width = helper.contentWidth / 2.0;

    leftDetail.resizeRelocate(helper.contentX, helper.contentY, width, helper.contentHeight);
    rightDetail.resizeRelocate(helper.contentX + width, helper.contentY, width,
        helper.contentHeight);
  }
}
