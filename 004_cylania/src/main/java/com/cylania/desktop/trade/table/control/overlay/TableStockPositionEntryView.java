/*
 * Stock position marker that adds position actions and selection to the base indicator. The
 * context menu and the selection helper are both bound to the item property, so updateItem and
 * tearDownRenderer keep them in step without further code. A primary double click toggles
 * selection and consumes the event.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.input.MouseEvent;

/**
 * The TableStockPositionEntryView holds the customized stock icon showing quantity of shares held
 */
public class TableStockPositionEntryView
		extends TableStockIndicatorView<PositionEntry> {
	private final PositionActionsContextMenu contextMenu;
	private final SelectedPositionNodeHelper selectedHelper;

	public TableStockPositionEntryView() {
	    // The base constructor passes this view to the PositionEntryAdapter constructor.
	    super(PositionEntryAdapter::new);
		this.contextMenu = new PositionActionsContextMenu();
		this.selectedHelper = new SelectedPositionNodeHelper(this);

		this.getStyleClass().add("order-entry-table-stock-position");

		this.setContextMenu(this.contextMenu);
		this.contextMenu.positionEntryProperty().bind(itemProperty());
		this.selectedHelper.positionEntryProperty().bind(itemProperty());
		this.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			handleMouseEvent(event);
		});
	}

	private void handleMouseEvent(final MouseEvent event) {
		if (MouseUtil.isPrimaryDoubleClick(event)) {
			this.selectedHelper.toggle();
			event.consume();
		}
	}
}
