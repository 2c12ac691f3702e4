/*
 * Mirrors the brokerage alert manager's error messages as context-menu items. The constructor
 * points a BouleArrayObserver at that list; its callbacks append an item for each added message
 * and drop items whose text matches a removed one.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.boule.util.BouleArrayObserver;

import java.util.List;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import tasty.ui.account.BrokerageAlertManager;

/**
 * Simple Context Menu that presents a list of broker messages.
 *
 */
public class BrokerMessageContextMenu extends ContextMenu {

  private final BouleArrayObserver<String> errorMessagesObserver = new BouleArrayObserver<>(
      new BouleArrayObserver.Callback<String>() {
        @Override
        public void removedItems(List<String> removed,
            int removedBeginIndex, int removeEndIndex) {
          removeMenuItems(removed);
        }

        @Override
        public void addedItems(List<String> added,
            int addBeginIndex, int addEndIndex) {
          addMenuItems(added);
        }
      });
  private final BrokerageAlertManager brokerageAlertManager;

  public BrokerMessageContextMenu(BrokerageAlertManager brokerageAlertManager) {
    this.brokerageAlertManager = brokerageAlertManager;
    this.errorMessagesObserver.setSource(brokerageAlertManager.getErrorMessages(), true);
  }

  private void addMenuItems(List<? extends String> addedSubList) {
    // The callback's indexes are ignored, so items are appended in arrival order rather than
    // placed by their position in the source.
    for (String message : addedSubList) {
      MenuItem menuItem = new MenuItem(message);
      getItems().add(menuItem);
    }
  }

  private void removeMenuItems(List<? extends String> removed) {
    // Matching is by text, so removing one message also removes every other item with the same
    // text.
    getItems().removeIf(menuItem -> removed.contains(menuItem.getText()));
  }

  public BrokerageAlertManager getBrokerageAlertManager() {
    return brokerageAlertManager;
  }
}
