package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.BaseEarningsIndicatorController;
import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.javafx.util.PropertyObservableListListener;
import com.cylania.util.AsyncTaskService;

import java.util.Date;
import java.util.List;

import javafx.beans.property.SimpleListProperty;

import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableRowEntry;

/**
 * Supplies the earnings indicator with the table's rows and their dates, rescheduling the shared
 * updater whenever the row list or its contents change.
 */
public class ProTableEarningsIndicatorController extends BaseEarningsIndicatorController<ProTableRowEntry>
{
	/**
	 * Integer.MIN_VALUE signals "no row" because ordinary index arithmetic never yields it.
	 */
	public static int INDEX_NOT_FOUND = Integer.MIN_VALUE;

	private final ProTableController proTableController;
	private final PropertyObservableListListener<ProTableRowEntry> proTableRowEntryPropertyObservableListListener;

	public ProTableEarningsIndicatorController(EarningsIndicatorAdapter earningsIndicatorAdapter, AsyncTaskService asyncTaskService, ProTableController proTableController)
	{
		super(earningsIndicatorAdapter, asyncTaskService, INDEX_NOT_FOUND);
		this.proTableController = proTableController;

		// Built from inside the ProTableController constructor, so only the property object is
		// used here and none of the controller's other state.
		// The controller keeps one row list for its lifetime, so a property holding it stands in for
		// the row entries property.
		proTableRowEntryPropertyObservableListListener = new PropertyObservableListListener<>(new SimpleListProperty<>(proTableController.getRowEntries()), event -> updater.schedule());
	}

	@Override
	protected Date extractDate(ProTableRowEntry entry)
	{
		if (entry instanceof ProTableExpirationEntry)
		{
			ProTableExpirationEntry expEntry = (ProTableExpirationEntry) entry;
			return entry.getExpirationDate();
		}
		// Only expiration headers carry a date for the indicator; strike rows are skipped.
		return null;
	}

	@Override
	public List<ProTableRowEntry> getEntries()
	{
		return proTableController.getRowEntries();
	}
}
