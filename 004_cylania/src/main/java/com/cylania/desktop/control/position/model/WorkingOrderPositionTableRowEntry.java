/*
 * Row for a working order, with no position entry, statistics or row manager; its security and
 * account come from the order status. It always reports itself as expanded, and expand, collapse
 * and toggle do nothing. Whether it acts as a header is set from outside through setHeader.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public class WorkingOrderPositionTableRowEntry extends PositionTableRowEntry {
	private final OrderStatus orderStatus;
	private boolean header;

	public WorkingOrderPositionTableRowEntry( final Quote quote, final OrderStatus orderStatus ) {
		// The null manager is why the expansion methods are overridden, since the inherited ones
		// call it. Null statistics make the statistic comparators sort these rows first.
		super( null, null, null, quote );
		this.orderStatus = orderStatus;
	}

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}

	@Override
	public Security getSecurity() {
		// Returns the underlying security, so symbolComparator groups the order with the rows of
		// its underlying.
		return getUnderlyingSecurity();
	}

	@Override
	public Security getUnderlyingSecurity() {
		return orderStatus.getUnderlyingSecurity();
	}

	@Override
	public Account getAccount() {
		return orderStatus.getAccount();
	}

	@Override
	public boolean isHeader() {
		return header;
	}

	public void setHeader( final boolean header ) {
		this.header = header;
	}

	@Override
	public boolean isExpanded() {
		return true;
	}

	@Override
	public void expand() {
	}

	@Override
	public void collapse() {
	}

	@Override
	public void toggle() {
	}
}
