/*
 * Skin for ActiveTraderTableView whose one change from SimpleTableViewSkin is to supply an
 * ActiveTraderTableVirtualFlow, so the rows gain the order entry and focus line overlays.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.SimpleTableViewSkin;
import javafx.scene.control.skin.VirtualFlow;

public class ActiveTraderTableViewSkin extends SimpleTableViewSkin<ActiveTraderRowEntry> {
    public ActiveTraderTableViewSkin(ActiveTraderTableView tableView) {
        super(tableView);
    }

    @Override
    protected VirtualFlow<CollectionCell<ActiveTraderRowEntry>> createVirtualFlow() {
        // The cast holds because the constructor only accepts an ActiveTraderTableView.
        return new ActiveTraderTableVirtualFlow((ActiveTraderTableView) getSkinnable());
    }
}
