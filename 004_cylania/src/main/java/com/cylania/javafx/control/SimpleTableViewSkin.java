/*
 * Sets aside 30 pixels at the top for the header and 30 at the bottom for the footer, then gives
 * the rest to the base skin.
 */
package com.cylania.javafx.control;

public class SimpleTableViewSkin<T> extends BaseSimpleTableViewSkin<T> {
	
	public SimpleTableViewSkin(final SimpleTableView<T> tableView) {
		super(tableView);
	}
	
	@Override protected void layoutChildren(double x, double y, double w, double h) {
		double collectionHeight = h;
		double collectionOffset = y;
		// For example, with y 0, h 400, the header shown and a footer item set, rows get offset 30
		// and height 340, and the footer sits at 370.
		if(tableView.getShowHeader()) {
			collectionHeight -= 30;
			collectionOffset += 30;
			
			getHeaderRow().resizeRelocate(x, y, w, 30);
		}
		
		if(null != tableView.getFooterItem()) {
			collectionHeight -= 30;
			
			getFooterRow().resizeRelocate(x, h - 30 + y, w, 30);
		}
		
		super.layoutChildren(x, collectionOffset, w, collectionHeight);
	}
	
}
