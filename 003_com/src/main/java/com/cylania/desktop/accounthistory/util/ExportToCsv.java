/*
 * Writes account history to CSV through CsvExporterHelper: a year-to-date table with one row per
 * position statistic, and a transaction table with one row per transaction. exportTransactions
 * fetches its list lazily inside the export callback and writes its own header row. It then hands
 * each transaction to exportTransaction, which must add exactly one cell per entry of
 * TRANSACTION_HEADERS before ending the row. Cells come from the Ui* formatters, the date
 * formatters and the transaction's security, and missing parts become empty cells so the columns
 * stay aligned.
 */
package com.cylania.desktop.accounthistory.util;

import com.cylania.trade.model.Cost;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.CsvPrinterHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.RequestState;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import com.cylania.desktop.util.NullSafeUtil;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.UiTransaction;

public final class ExportToCsv {

	/**
	 * Six columns, matched one-to-one by the six cells each exportYearToDate row adds.
	 */
	private static final String[] YEAR_TO_DATE_HEADERS = {"Symbol", "P/L Realized", "P/L Open", "P/L YTD", "Commissions", "Fees"};

	/**
	 * Eighteen columns, and exportTransaction adds its cells in this exact order, so adding or
	 * moving a header needs the same change there.
	 */
	static final String[] TRANSACTION_HEADERS = {"Date", "Type", "Action", "Symbol", "Instrument Type", "Description", "Value", "Quantity", "Average Price", "Commissions", "Fees", "Multiplier", "Root Symbol", "Underlying Symbol", "Expiration Date", "Strike Price", "Call or Put", "Order #"};

	/**
	 * Fills the six option columns, Multiplier through Call or Put, when a transaction has no
	 * option-like security, so Order # still lands in the last column.
	 */
	static final String[] EMPTY_OPTION_COLUMNS = {"", "", "", "","", ""};

	private ExportToCsv() {
	}

	/**
	 * Passes the header array itself to doExport, whereas exportTransactions passes only the
	 * column count and writes the header row itself.
	 */
	public static void exportYearToDate(final CsvExporterHelper helper, final List<BouleablePositionStatistics> entries) {
		helper.doExport(YEAR_TO_DATE_HEADERS, (csv) -> {
			for (BouleablePositionStatistics stat : entries) {
				// Only underlying-level entries carry a symbol; any other statistic still gets an
				// empty first cell so the five value cells stay under their headers.
				if (stat instanceof UnderlyingPositionEntries) {
					csv.add(stat.getUnderlyingSecurity().getSymbol());
				} else {
					csv.add("");
				}
				csv.add(UiPositionStatisticsDirection.REALIZED_GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.YEAR_GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.COMMISSIONS.format(stat));
				csv.add(UiPositionStatisticsDirection.FEES.format(stat));
				csv.endRow();
			}
		});
	}

	public static void exportTransactions(final CsvExporterHelper helper, final RequestState rs, final Supplier<List<Transaction>> supplier)	{
		helper.doExport(TRANSACTION_HEADERS.length, rs, (csv) -> {
			// Called inside the callback, so the list is fetched only when the export actually
			// runs, not when it is requested.
			final List<Transaction> transactions = supplier.get();

			csv.add(TRANSACTION_HEADERS).endRow();
			for (Transaction transaction : transactions) {
				exportTransaction(csv, transaction);
			}
		});
	}

	public static void exportTransaction(final CsvPrinterHelper csv, final Transaction transaction) throws IOException {
		csv.add(DateFormatter.RFC_3339.format(transaction.getExecutedAt()));
		csv.add(transaction.getTransactionTypeRaw());
		Action action = transaction.getAction();
		if (action != null) {
			csv.add(action.name());
		} else {
			csv.add("");
		}

		Security security = transaction.getSecurity();
		if (null != security) {
			csv.add(security.getSymbol());
			// If toTwAssetType throws IllegalArgumentException for an unmapped asset type, the
			// asset type's own toString is written instead, so the row is still exported.
			try {
				csv.add(TwSymbolUtil.toTwAssetType(security.getAssetType()));
			} catch (IllegalArgumentException e) {
				csv.add(security.getAssetType().toString());
			}
		} else {
			// Two empty cells stand in for Symbol and Instrument Type.
			csv.add("", "");
		}

		csv.add(transaction.getDescription());

		csv.add(UiTransaction.VALUE_WITHOUT_FEES.format(transaction));
		final double quantity = transaction.getQuantity();
		// Whole quantities print without a decimal part: 3.0 gives "3", while 2.5 gives "2.5".
		csv.add(quantity == Math.rint(quantity) ? Long.toString((long) quantity) : Double.toString(quantity));
		// Average price is value divided by quantity, so a value of 150 over quantity 3 gives 50.
		// The cell is left empty when the quantity is zero or negative, which also avoids dividing
		// by zero, and when the value is null.
		if (quantity > 0 && null != transaction.getValueWithoutFees()) {
			csv.add(CostFormatUtil.Field.gain.format(Cost.divide(transaction.getValueWithoutFees(), quantity), null));
		} else {
			csv.add("");
		}
		csv.add(NullSafeUtil.apply(transaction, "", UiTransaction.COMMISSION::format));
		csv.add(UiTransaction.TRANSACTION_FEES.format(transaction));
		// Option columns need both a security and an option-like asset type; otherwise
		// EMPTY_OPTION_COLUMNS keeps the cell count at six.
		if (null != security && security.getAssetType().isOptionLike()) {
			csv.add(transaction.getMultiplier());
			csv.add(security.getRootSymbol());
			csv.add(security.getUnderlyingSecurity().getSymbol());
			csv.add(DateFormatter.SHORT_MONTH_DAY_YEAR.format(security.getExpirationDate()));
			csv.add(security.getStrikePrice());
			csv.add(security.getCallOrPut().name());
		} else {
			csv.add(EMPTY_OPTION_COLUMNS);
		}
		csv.add(transaction.getOrderNumber());
		csv.endRow();
	}
}
