/*
 * Stacks a fixed-height position header above a position table in a region that lays both out
 * itself, and turns a click on a table row into a change of the selected security. The header is
 * built from the table, so the table is obtained first.
 */
package com.cylania.desktop.control.position;

import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.model.PositionTableRowEntry;

public class PositionView extends Region {
	public static final String CSS_CLASS = "position-view";

	private final PositionTableView positionTableView;
	private final PositionHeader header;
	private final SelectedSecurityManager selectedSecurityManager;

	@Inject
	public PositionView(Provider<PositionTableView> positionTableViewProvider,
						PositionHeader.Factory positionHeaderFactory,
						SelectedSecurityManager selectedSecurityManager) {
		this.selectedSecurityManager = selectedSecurityManager;
		getStyleClass().add(CSS_CLASS);

		positionTableView = positionTableViewProvider.get();
		header = positionHeaderFactory.create(positionTableView);
		// The handler treats clicked items as PositionTableRowEntry; the selected security becomes
		// that entry's underlying security.
		positionTableView.addEventHandler(SimpleTableEvent.itemClicked(), event -> handleItemSelected(event));

		getChildren().addAll(
				NodeUtil.unmanage(
						header,
						positionTableView
				)
		);
	}

	protected void handleItemSelected(SimpleTableEvent<PositionTableRowEntry> event) {
		PositionTableRowEntry rowEntry = event.getItem();
		selectedSecurityManager.setSelectedSecurity(rowEntry.getUnderlyingSecurity());
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double y = helper.contentY;
		y = helper.topToBottom(header, y, 45d);

		// The table takes the rest of the height: the total height minus the y returned after
		// placing the header, minus the bottom inset.
		double bodyHeight = getHeight() - y - (helper.getBottom());
		helper.topToBottom(positionTableView, y, bodyHeight);
	}
}
