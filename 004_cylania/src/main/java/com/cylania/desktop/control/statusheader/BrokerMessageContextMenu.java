package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.manager.BrokerageAlertManager;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.WeakListChangeListener;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class BrokerMessageContextMenu extends ContextMenu {

	private final BrokerageAlertManager brokerageAlertManager;

	/**
	 * Walks every change in a batch; a replacement counts as both removed and added, and is removed
	 * first, so added items that share a removed text stay.
	 */
	private final ListChangeListener<String> changeListener = (c) -> {
		while (c.next()) {
			if (c.wasRemoved()) {
				removeMenuItems(c.getRemoved());
			}
			if (c.wasAdded()) {
				addMenuItems(c.getAddedSubList());
			}
		}
	};

	/**
	 * The manager holds only a weak reference, so it does not keep this menu alive, and the strong
	 * field keeps the listener from being collected while the menu exists.
	 */
	private final WeakListChangeListener<String> weakChangeListener = new WeakListChangeListener<>(changeListener);

	public BrokerMessageContextMenu(BrokerageAlertManager brokerageAlertManager) {
		this.brokerageAlertManager = brokerageAlertManager;
		brokerageAlertManager.errorMessagesProperty().addListener(weakChangeListener);
		// create initial menu items
		addMenuItems(brokerageAlertManager.errorMessagesProperty());
	}

	private void addMenuItems(List<? extends String> addedSubList) {
		for (String message : addedSubList) {
			MenuItem item = new MenuItem(message);
			getItems().add(item);
		}
	}

	private void removeMenuItems(List<? extends String> removed) {
		// Matches by text, so removing one message also removes every item that shows the same
		// text.
		getItems().removeIf((menuItem) -> removed.contains(menuItem.getText()));
	}
}
