/*
 * Writes the capital requirements tree to CSV. exportCapReq hands the 13 header names to the
 * helper's doExport and, inside its callback, walks the tree depth-first with each parent before
 * its children, writing one CSV row per tree item, the root included. Position entry rows fill the
 * instrument, quantity and expiry columns and stop there. Every other row leaves those six columns
 * blank and fills the requirement columns instead. Rows therefore differ in length; each row ends
 * wherever its writer calls endRow.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.CsvPrinterHelper;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;

import java.io.IOException;

import javafx.scene.control.TreeItem;

import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsFuturesSecurityRow;
import tasty.ui.position.CapitalRequirementsPositionEntryRow;
import tasty.ui.position.CapitalRequirementsRow;

public enum ExportToCsv {
	/**
	 * Sole constant; every member is static, so the enum only serves as a holder that cannot be
	 * instantiated.
	 */
	$;

	
	/**
	 * Column order here must match the order of the csv.add calls below; a generic row reaches all
	 * 13 columns, while a position entry row stops after Quantity or Call/Put.
	 */
	private static final String[] HEADERS = new String[]{
			"Underlying",
			"Description",
			"Margin Type",
			"Instrument Type",
			"Quantity",
			"Exp Date", 
			"DTE", 
			"Strike Price", 
			"Call/Put", 
			"Requirement", 
			"BP Usage %",
			"Initial Requirement",
			"Maintenance"
	};
	
	
	/**
	 * The lambda passes IOException from the recursive export to doExport, whose callback type
	 * must allow it.
	 */
	public static void exportCapReq(CsvExporterHelper helper, TreeItem<CapitalRequirementsRow> root) {
		helper.doExport(HEADERS, csv -> {
			exportToCsv(csv, root);
		});
	}
	
	/**
	 * Pre-order recursion: an item's own row comes before its children's rows, so in the file each
	 * parent sits above its subtree.
	 */
	public static void exportToCsv(CsvPrinterHelper csv, TreeItem<CapitalRequirementsRow> item) throws IOException {
		CapitalRequirementsRow row = item.getValue();
		if (row instanceof CapitalRequirementsPositionEntryRow) {
			// The cast selects the position-entry overload; without it, overload resolution would
			// pick the generic row writer.
			exportToCsv(csv, (CapitalRequirementsPositionEntryRow) row);
		} else {
			// The static type here is CapitalRequirementsRow, so this resolves to the private
			// generic overload and not back to this tree-walking method.
			exportToCsv(csv, row);
		}
		for (TreeItem<CapitalRequirementsRow> child: item.getChildren()) {
			exportToCsv(csv, child);
		}
	}
	
	
	private static void exportToCsv(CsvPrinterHelper csv, CapitalRequirementsRow row) throws IOException {
		csv.add(
				underlyingSymbol(row),
				row.getDetailedDescription(),
				row.getType()
		);
		// Six blanks cover Instrument Type through Call/Put, so BP effect lands in column 10:
		// three text columns, then six blanks, then Requirement, BP Usage % and Initial
		// Requirement in columns 10 to 12, and Maintenance in 13.
		csv.add("", "", "", "", "", "");
		csv.add(UiCapitalRequirementsRow.BUYING_POWER_EFFECT.format(row));
		csv.add(UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT.format(row));
		csv.add(UiCapitalRequirementsRow.INITIAL_REQUIREMENT.format(row));
		// Futures security rows end after Initial Requirement, giving 12 columns instead of 13.
		if (!(row instanceof CapitalRequirementsFuturesSecurityRow)) {
			csv.add(UiCapitalRequirementsRow.MAINTENANCE.format(row));
		}
		csv.endRow();
	}
	
	private static String underlyingSymbol(CapitalRequirementsRow row) {
		Security underlying = row.getUnderlyingSecurity();
		// A row without an underlying security gets an empty Underlying cell.
		return null == underlying ? "" : underlying.getSymbol();
	}
	
	private static void exportToCsv(CsvPrinterHelper csv, CapitalRequirementsPositionEntryRow row) throws IOException {
		csv.add(
				underlyingSymbol(row),
				row.getDetailedDescription(),
				row.getType()
		);
		// Instrument Type fills column 4, which the generic writer leaves blank.
		csv.add(
				row.getInstrumentType()
		);
		
		CapitalRequirementsPositionEntry positionEntry = row.getCapitalRequirementsPositionEntry();
		csv.add(CapitalRequirementsPositionEntryPillView.formatQuantity(positionEntry));
		
		Security security = positionEntry.getSecurity();
		AssetType assetType = security.getAssetType();
		// Option-like securities fill all four of Exp Date, DTE, Strike Price and Call/Put.
		if (assetType.isOptionLike()) {
			csv.add(SecurityFormatter.expirationDate(security));
			csv.add(SecurityFormatter.daysToExpiration(security));
			csv.add(SecurityFormatter.strikePrice(security));
			csv.add(SecurityFormatter.callOrPutLong(security));
		} else if (!assetType.isStock()) {
			csv.add(
					"",
					SecurityFormatter.daysToExpiration(security),
					"",
					""
			);
		}
		csv.endRow();
	}
}
