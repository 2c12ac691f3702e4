/*
 * Keeps a PositionManager's table filters and group mode in step with the stored remote desktop
 * position preferences, and gives the table its rows as a JavaFX list. The constructor first
 * copies each stored flag and the group mode into the manager's PositionTableState. It then
 * registers one observer per property, so later changes are written back to the preferences. Every
 * other method delegates to the manager or to its session. CSV export combines the manager's
 * column meta factory, the column list in the preferences and a flattened copy of the entries.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.util.ExportToCsv;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.tw.net.AppTwSession;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.PositionPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Dagger may hand out one instance to several injection sites, so the list adapter and the
 * preference observers set up here are shared by every user of that instance.
 */
@Reusable
public class PositionController {
	private final PositionManager positionManager;
	private final Supplier<RemoteDesktopPreferences> remoteDesktopPreferences;

	/**
	 * Supplies the JavaFX list behind getRowEntries; its source array is set once, at the end of
	 * the constructor.
	 */
	private final ObservableListAdapter<BasePositionRowEntry> observableListAdapter = new ObservableListAdapter<>();

	@Inject
	public PositionController(PositionManager positionManager,
							  Supplier<RemoteDesktopPreferences> remoteDesktopPreferences)
	{
		this.positionManager = positionManager;
		this.remoteDesktopPreferences = remoteDesktopPreferences;

		// Fetched once and captured by every observer below, whereas exportToCsv asks the supplier
		// again on each call.
		final PositionPreferences posPrefs = remoteDesktopPreferences.get().position;

		// Restore the table state from the stored preferences and write changes back
		PositionTableState p = positionManager.getPositionTableState();
		// These setters run before any observer below is registered, so restoring the stored
		// values does not trigger writes back into the preferences.
		p.setIncludesWorking(posPrefs.includeWorking.getValue());
		p.setIncludesOptions(posPrefs.includeOptions.getValue());
		p.setIncludesStocks(posPrefs.includeStocks.getValue());
		p.setIncludesFutures(posPrefs.includeFutures.getValue());
		p.setIncludesCrypto(posPrefs.includeCrypto.getValue());
		p.setIncludesClosedPositions(posPrefs.includeClosedPositions.getValue());
		p.setIncludesBonds(posPrefs.includeBonds.getValue());
		p.setGroupMode(posPrefs.groupMode.getValue());
		// Each observer reads the current value back from the state instead of from the event, so
		// the preference always gets what the state now holds.
		p.addObserver(PositionTableState.Property.includesWorking, e -> posPrefs.includeWorking.setValue(p.includesWorking()));
		p.addObserver(PositionTableState.Property.includesOptions, e -> posPrefs.includeOptions.setValue(p.includesOptions()));
		p.addObserver(PositionTableState.Property.includesStocks, e -> posPrefs.includeStocks.setValue(p.includesStocks()));
		p.addObserver(PositionTableState.Property.includesFutures, e -> posPrefs.includeFutures.setValue(p.includesFutures()));
		p.addObserver(PositionTableState.Property.includesCrypto, e -> posPrefs.includeCrypto.setValue(p.includesCrypto()));
		p.addObserver(PositionTableState.Property.includesBonds, e -> posPrefs.includeBonds.setValue(p.includesBonds()));
		p.addObserver(PositionTableState.Property.includesClosedPositions, e -> posPrefs.includeClosedPositions.setValue(p.includesClosedPositions()));
		p.addObserver(PositionTableState.Property.groupMode, e -> posPrefs.groupMode.setValue(p.getGroupMode()));

		// Rows come from the manager's sorted entries rather than the flattened copy used for
		// export.
		observableListAdapter.setBouleArray(positionManager.getSortedEntries());
	}

	public void exportToCsv(CsvExporterHelper exporterHelper)
	{
		// The export reads the column list from the preferences at call time and uses a flattened
		// copy of the entries, so its columns and rows reflect the moment of export.
		// The column titles come from the meta factory the table's columns are built with.
		ExportToCsv.export(positionManager.getPaginatedColumnsManager().getMetaFactory(),
						   exporterHelper,
						   remoteDesktopPreferences.get().position.columns.getObservableList(),
						   positionManager.getFlattenedEntriesCopy());
	}

	public ObservableList<BasePositionRowEntry> getRowEntries()
	{
		return observableListAdapter.getObservableList();
	}

	public PositionTableState getPositionTableState()
	{
		return positionManager.getPositionTableState();
	}

	public PositionManager getPositionManager()
	{
		return positionManager;
	}

	/**
	 * Used by CsvExporterHelper as the default file name; the same session object is passed for
	 * both parameters of createFilename.
	 */
	public String createInitialExportCsvFilename()
	{
		final AppTwSession twSession = positionManager.getTwSession();
		return ExportToCsv.createFilename(twSession, twSession);
	}

	/**
	 * Queried on each call; PositionHeader uses this and isCryptoEnabled to drop the matching
	 * filter toggles.
	 */
	public boolean isFuturesEnabled()
	{
		return positionManager.getTwSession().isFuturesEnabled();
	}

	public boolean isCryptoEnabled()
	{
		return positionManager.getTwSession().isCryptoEnabled();
	}

	public void toggleExpandUnderlyings()
	{
		positionManager.toggleExpandUnderlyings();
	}

	public void scheduleSortUpdate()
	{
		positionManager.scheduleSortUpdate();
	}
}
