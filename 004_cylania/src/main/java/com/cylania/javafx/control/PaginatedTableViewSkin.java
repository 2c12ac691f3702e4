/*
 * Lays out a paginated table as up to three bands: a 30-pixel header row at the top when the
 * header is shown, a 30-pixel footer row at the bottom when a footer item is set, and the rows
 * between them, which go to the base skin's layout. For example, with contentY 0 and height 200
 * and both bands present, the header takes 0–30, the footer 170–200, and the rows get y 30 with
 * height 140.
 */
package com.cylania.javafx.control;

public class PaginatedTableViewSkin<T> extends BasePaginatedTableViewSkin<T> {

	private final PaginatedTableView<T> tableView;
	
	public PaginatedTableViewSkin(PaginatedTableView<T> tableView) {
		super(tableView);
		this.tableView = tableView;
	}

	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
		double collectionHeight = contentHeight;
		double collectionOffset = contentY;
		
		if (tableView.getShowHeader()) {
			double headerHeight = 30;
			getHeaderRow().resizeRelocate(contentX, collectionOffset, contentWidth, headerHeight);
			collectionHeight -= headerHeight;
			collectionOffset += headerHeight;
		}
		
		if (null != tableView.getFooterItem()) {
			double footerHeight = 30;
			
            // The footer is placed from the bottom of the content area rather than from
            // collectionOffset, so a header above it does not move it.
            collectionHeight -= footerHeight;

            getFooterRow().resizeRelocate(
                    contentX, 
                    contentHeight - footerHeight + contentY, 
                    contentWidth, 
                    footerHeight);
		}
		
		super.layoutChildren(
				contentX, 
				collectionOffset, 
				contentWidth, 
				collectionHeight);
		
	}
	
}
