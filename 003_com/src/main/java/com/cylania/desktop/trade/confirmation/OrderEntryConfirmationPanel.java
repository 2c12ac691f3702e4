/*
 * Stacks the order confirmation screen vertically: a header, then the detail, then the footer,
 * each pulled from its provider and tagged with a CSS class. An optional notes view is inserted
 * between the detail and the footer whenever its shouldDisplay property turns true, and removed
 * when it turns false.
 */
package com.cylania.desktop.trade.confirmation;

import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.NodeUtil;

public class OrderEntryConfirmationPanel extends VBox {
  public static final String CSS_CLASS = "order-entry-confirmation";

  /**
   * Child index where the notes view is inserted. Header and detail occupy 0 and 1, so index 2
   * places the notes just before the footer.
   */
  public static final int NOTES_INDEX = 2;

  private final OrderConfirmationNotesView notesView;

  @Inject
  public OrderEntryConfirmationPanel(
      Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider,
      Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider,
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider) {
    notesView = orderConfirmationNotesViewProvider.get();

    getStyleClass().add(CSS_CLASS);

    getChildren().setAll(
        NodeUtil.addStyleClass(orderEntryConfirmationPanelHeaderProvider.get(),
            "order-entry-confirmation-header"),
        NodeUtil.addStyleClass(orderEntryConfirmationPanelDetailProvider.get(),
            OrderEntryConfirmationPanelDetail.CSS_CLASS),
        NodeUtil.addStyleClass(orderEntryConfirmationPanelFooterProvider.get(),
            "order-entry-confirmation-footer"));

    // The listener reacts only to changes. The notes view is not among the initial three children,
    // so it appears only after shouldDisplay changes to true.
    notesView.shouldDisplayProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue) {
        getChildren().add(NOTES_INDEX, notesView);
      } else {
        getChildren().remove(notesView);
      }
    });
  }
}
