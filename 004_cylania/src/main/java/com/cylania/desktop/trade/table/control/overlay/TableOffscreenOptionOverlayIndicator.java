/*
 * Renders a short row of small indicators, one per security entry in an observable list, marking
 * options that are off screen. A rendering adapter keeps Indicator children in step with the list,
 * and layoutChildren steps them 5 px apart horizontally in the given direction. Each indicator is
 * clipped to a 10 by 5 area and styled with the caller's CSS class.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.control.OffscreenIndicator;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

public class TableOffscreenOptionOverlayIndicator extends Region
{
	
	private final ObservableList<SecurityEntry> entries;
	private final String itemCssClass;
	
	private final CollectionRenderingAdapter<SecurityEntry, Indicator, TableOffscreenOptionOverlayIndicator>
			adapter;
	
	/**
	 * Sign of the horizontal step: 1 lays indicators out to the right and -1 to the left.
	 */
	private final double direction;
	
	public TableOffscreenOptionOverlayIndicator(final ObservableList<SecurityEntry> entries, final String itemCssClass)
	{
		this(entries, itemCssClass, 1);
	}
	
	public TableOffscreenOptionOverlayIndicator(final ObservableList<SecurityEntry> entries, final String itemCssClass,
	                                            final double direction)
	{
		this.entries = entries;
		this.itemCssClass = itemCssClass;
		this.direction = direction;
		
		this.getStyleClass().add("order-entry-table-offscreen-indicator-container");
		
		this.adapter = new CollectionRenderingAdapter<>(this, this.getChildren(), 10, Indicator::new);
		this.adapter.setSource(entries);
	}
	
	@Override
	protected void layoutChildren()
	{
		double y = 0.0;
		// With direction 1, indicators sit at x 5, 10, 15 and so on, and with -1 at -5, -10, -15.
		// Because each is 10 wide, neighbours overlap by half.
		double x = 5 * this.direction;
		for (final Node node : this.adapter.getManagedChildren())
		{
			node.relocate(x, y);
			x += 5 * this.direction;
		}
	}
	
	static class Indicator extends OffscreenIndicator<SecurityEntry>
	{
		
		public Indicator(final TableOffscreenOptionOverlayIndicator parent)
		{
			// Reads the CSS class from the parent, so the parent's fields must be set before the
			// adapter creates indicators.
			this.getStyleClass().add(parent.itemCssClass);
			
			this.setClip(new Rectangle(0, 0, 10, 5));
		}
		
		@Override
		public SecurityEntry getSecurityEntry(final SecurityEntry item)
		{
			// The rendered item is already the security entry, so it is returned unchanged.
			return item;
		}
	}
	
	public ObservableList<SecurityEntry> getEntries()
	{
		return this.entries;
	}
}
