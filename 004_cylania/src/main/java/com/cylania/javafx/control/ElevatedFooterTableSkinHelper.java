/*
 * Lays out a table skin's footer and header rows, each 30 high, with the footer at the top and the
 * header below it, and reports the area left for the collection. layoutHeaderAndFooter must run
 * first, because the collection's x and width come from the values it stores.
 */
package com.cylania.javafx.control;

public class ElevatedFooterTableSkinHelper<T> {
	private final BaseSimpleTableViewSkin<T> skin;
	private double x,y,w,h;
	
	public ElevatedFooterTableSkinHelper(BaseSimpleTableViewSkin<T> skin) {
		this.skin = skin;
	}
	

	
	
	
	
	public void layoutHeaderAndFooter(double x, double y, double w, double h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		SimpleTableRow headerRow = getHeaderRow();
		SimpleTableRow footerRow = getFooterRow();
		
		if(null != footerRow) {
			// The footer spans the full width at the top; the header moves down 30 when a footer
			// exists.
			footerRow.resizeRelocate(0, 0, w, 30);
		}
		
		if(null != headerRow) {
			headerRow.resizeRelocate(0, getHeaderOffset(), w, 30);
		}
	}
	
	private double getHeaderOffset() {
		if(null != getFooterRow())
			return 30.D;
		else
			return 0;
	}
	
	public double getCollectionX() { return x; }
	/**
	 * Example: with a footer and a header the collection starts at 60. With neither it starts at 0.
	 */
	public double getCollectionY() {
		if(null != getHeaderRow())
			return 30 + getHeaderOffset();
		else
			return getHeaderOffset();
	}
	
	public double getCollectionWidth() { return w; }
	/**
	 * Example: height 500 with a footer and a header leaves 440.
	 */
	public double getCollectionHeight() { return h - getCollectionY(); }
	
	private SimpleTableRow getFooterRow() { return skin.getFooterRow(); }
	private SimpleTableRow getHeaderRow() { return skin.getHeaderRow(); }
}
