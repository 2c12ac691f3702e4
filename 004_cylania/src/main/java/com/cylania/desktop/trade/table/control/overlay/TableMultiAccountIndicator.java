/*
 * Shows which accounts hold a position as a vertical stack of equal-height stripes, one per entry,
 * each styled with the account's pseudo-class. Replacing the entry list through the property
 * rebuilds the children from scratch, and layoutChildren divides the content height evenly among
 * them. Entries that are null or have no account add no stripe.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.ListUtil;

import java.util.List;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public class TableMultiAccountIndicator extends Region
{
	
	private final ObjectProperty<List<PositionEntry>> positionEntries =
			new SimpleObjectProperty<>(this, "positionEntries");
	
	private final UnifiedAccountsManager unifiedAccountsManager;
	
	public TableMultiAccountIndicator(final UnifiedAccountsManager unifiedAccountsManager)
	{
		this.unifiedAccountsManager = Objects.requireNonNull(unifiedAccountsManager);
		
		// Only replacing the list through the property triggers a rebuild, while changes made
		// inside the same list object do not.
		this.positionEntries.addListener((observable, oldValue, newValue) -> this.updateIndicator());
	}
	
	protected void updateIndicator()
	{
		final List<PositionEntry> positionEntries = this.getPositionEntries();
		
		final ObservableList<Node> children = this.getChildren();
		// Children are cleared first, so an empty or absent list leaves no stripes.
		children.clear();
		
		if (!ListUtil.isPresent(positionEntries)) {return;}
		
		for (final PositionEntry entry : positionEntries)
		{
			if (null == entry) {continue;}
			
			final Region rectangle = new Region();
			rectangle.getStyleClass().add("account-indicator");
			
			final Account account = entry.getAccount();
			// A stripe whose entry has no account is dropped before being added.
			if (null == account) {continue;}
			
			// The accounts manager maps each account to the pseudo-class that styles its stripe.
			final PseudoClass pseudoClass = this.unifiedAccountsManager.accountCss(account);
			rectangle.pseudoClassStateChanged(pseudoClass, true);
			
			children.add(rectangle);
		}
	}
	
	@Override
	protected void layoutChildren()
	{
		final ObservableList<Node> children = this.getChildren();
		if (children.isEmpty()) {return;}
		
		final InsetsHelper insetsHelper = InsetsHelper.create(this);
		// Content height is split evenly. A height of 30 with 3 stripes gives 10 each, placed at
		// contentY, contentY+10 and contentY+20.
		final double segmentHeight = insetsHelper.contentHeight / children.size();
		
		final double width = insetsHelper.contentWidth;
		
		final double x = insetsHelper.contentX;
		double y = insetsHelper.contentY;
		
		for (final Node child : children)
		{
			child.resizeRelocate(x, y, width, segmentHeight);
			y += segmentHeight;
		}
	}
	
	public List<PositionEntry> getPositionEntries()
	{
		return positionEntries.get();
	}
	
	public ObjectProperty<List<PositionEntry>> positionEntriesProperty()
	{
		return positionEntries;
	}
	
	public void setPositionEntries(final List<PositionEntry> positionEntries)
	{
		this.positionEntries.set(positionEntries);
	}
}
