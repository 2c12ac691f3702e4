/*
 * Wraps one visible-strikes picker, built from the remote desktop preferences and given the
 * tronics style, in a control group titled with the caller's text.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.control.VisibleStrikesPicker;
import com.cylania.javafx.util.TronicsUtil;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class TableVisibleStrikesGroup extends TronicsControlGroup {
	
	private final VisibleStrikesPicker visibleStrikesPicker;
	
	public TableVisibleStrikesGroup(String text, OrderEntryController orderEntryController, RemoteDesktopPreferences remoteDesktopPreferences) {
		
		this.visibleStrikesPicker = TronicsUtil.enableTronicsStyle(new VisibleStrikesPicker(remoteDesktopPreferences));
		getControls().add(visibleStrikesPicker);
		// The binding keeps the picker disabled for as long as the controller reports an empty
		// option chain, and enables it again once the chain has entries.
		visibleStrikesPicker.disableProperty().bind(orderEntryController.optionChainEmpty());
		
		setText(text);
	}
}
