/*
 * A table skin that lays out the footer row at the top with the header under it, through the
 * helper, and gives the table body what is left. The footer row is given the CSS class passed to
 * the constructor.
 */
package com.cylania.javafx.control;

public class ElevatedFooterTableSkin<T> extends BaseSimpleTableViewSkin<T> {
	private final ElevatedFooterTableSkinHelper<T> tableSkinHelper = new ElevatedFooterTableSkinHelper<>(this);
	private final String footerCssClass;
	
	public ElevatedFooterTableSkin(SimpleTableView<T> tableView, String footerCssClass) {
		super(tableView);
		this.footerCssClass = footerCssClass;
	}
	
	@Override 
	protected void layoutChildren(double x, double y, double w, double h) {
		tableSkinHelper.layoutHeaderAndFooter(x,y,w,h);
		super.layoutChildren(tableSkinHelper.getCollectionX(), tableSkinHelper.getCollectionY(), tableSkinHelper.getCollectionWidth(), tableSkinHelper.getCollectionHeight());
	}
	
	@Override 
	protected SimpleTableRow getFooterRow() {
		// The style class is added only on a call where footer was still null, so repeated layouts
		// do not add it again.
		boolean addStyleClass = null == footer;
		footer = super.getFooterRow();
		if(addStyleClass)
			footer.getStyleClass().add(footerCssClass);
		
		return footer;
	}
}
