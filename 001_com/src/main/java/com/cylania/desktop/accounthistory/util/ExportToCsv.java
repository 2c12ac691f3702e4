/*
 * Writes account history to CSV through CsvExporterHelper: exportYearToDate emits one row of
 * formatted profit-and-loss figures per position statistic, while exportTransactions fetches
 * transactions from a supplier inside the export callback and hands each one to exportTransaction.
 * Each row must supply exactly as many values as its header array has names, so the header arrays
 * and the add calls have to change together.
 */
package com.cylania.desktop.accounthistory.util;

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

public final class ExportToCsv
{
	private static final String[] YEAR_TO_DATE_HEADERS =
	{
		"Symbol",
		"P/L Realized",
		"P/L Open",
		"P/L YTD",
		"Commissions",
		"Fees",
		"P/L YTD w/ Fees",
	};

	/**
	 * Eighteen names, filled in this order by exportTransaction, with the instrument-type pair and
	 * the six option columns written as blocks.
	 */
	static final String[] TRANSACTION_HEADERS =
	{
		"Date",
		"Type",
		"Action",
		"Symbol",
		"Instrument Type",
		"Description",
		"Value",
		"Quantity",
		"Average Price",
		"Commissions",
		"Fees",
		"Multiplier",
		"Root Symbol",
		"Underlying Symbol",
		"Expiration Date",
		"Strike Price",
		"Call or Put",
		"Order #",
	};

	/**
	 * One blank for each option column, Multiplier through Call or Put, so rows for non-option
	 * securities stay aligned with TRANSACTION_HEADERS.
	 */
	static final String[] EMPTY_OPTION_COLUMNS =
	{
		"", "", "", "", "", "",
	};

	private ExportToCsv()
	{
	}

	public static void exportYearToDate(CsvExporterHelper helper, List<BouleablePositionStatistics> entries)
	{
		helper.doExport(YEAR_TO_DATE_HEADERS, csv ->
		{
			for (BouleablePositionStatistics stat : entries)
			{
				// Only underlying entries get a symbol; other statistics get a blank first cell so
				// the six figures still line up with their headers.
				if (stat instanceof UnderlyingPositionEntries)
					csv.add(stat.getUnderlyingSecurity().getSymbol());
				else
					csv.add("");

				csv.add(UiPositionStatisticsDirection.REALIZED_GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.YEAR_GAIN.format(stat));
				csv.add(UiPositionStatisticsDirection.COMMISSIONS.format(stat));
				csv.add(UiPositionStatisticsDirection.FEES.format(stat));
				csv.add(UiPositionStatisticsDirection.YEAR_GAIN_WITH_FEES.format(stat));

				csv.endRow();
			}
		});
	}

	public static void exportTransactions(CsvExporterHelper helper, RequestState rs, Supplier<List<Transaction>> supplier)
	{
		// Unlike the year-to-date export, the callback writes the header row itself, and doExport
		// receives only the column count and the request state.
		helper.doExport(TRANSACTION_HEADERS.length, rs, csv ->
		{
			// The supplier is called inside the callback, so fetching the transactions is part of
			// the export run.
			List<Transaction> transactions = supplier.get();

			csv.add(TRANSACTION_HEADERS).endRow();

			for (Transaction transaction : transactions)
				ExportToCsv.exportTransaction(csv, transaction);
		});
	}

	public static void exportTransaction(CsvPrinterHelper csv, Transaction transaction) throws IOException
	{
		csv.add(DateFormatter.RFC_3339.format(transaction.getExecutedAt()));
		csv.add(transaction.getTransactionTypeRaw());

		final Action action = transaction.getAction();

		if (action != null)
			csv.add(action.name());
		else
			csv.add("");

		final Security security = transaction.getSecurity();

		if (null != security)
		{
			csv.add(security.getSymbol());

			try
			{
				// If the asset type has no mapping and IllegalArgumentException is thrown, the raw
				// asset type text is written instead, so the column is still filled.
				csv.add(TwSymbolUtil.toTwAssetType(security.getAssetType()));
			} catch (IllegalArgumentException e)
			{
				csv.add(security.getAssetType().toString());
			}

		} else
		{
			// Two blanks for Symbol and Instrument Type when the transaction has no security.
			csv.add("", "");
		}

		csv.add(transaction.getDescription());

		csv.add(UiTransaction.VALUE_WITHOUT_FEES.format(transaction));
		csv.add(transaction.getQuantity().toHumanString());

		// Only a positive quantity is divided into the value, which rules out dividing by zero;
		// e.g. a value of 500 over a quantity of 5 gives 100 per unit.
		if (transaction.getQuantity().isGreaterThanZero())
		{
			// average price per unit
			csv.add(CostFormatUtil.Field.gain.format(transaction.getValueWithoutFees()
					.divide(transaction.getQuantity()), null));
		} else
		{
			csv.add("");
		}

		csv.add(NullSafeUtil.apply(transaction, "", UiTransaction.COMMISSION::format));
		csv.add(UiTransaction.TRANSACTION_FEES.format(transaction));

		// The null check must come first, because the option branch reads the asset type,
		// underlying, expiration, strike and call/put from the security.
		if (null != security && security.getAssetType().isOptionLike())
		{
			csv.add(transaction.getMultiplier());
			csv.add(security.getRootSymbol());
			csv.add(security.getUnderlyingSecurity().getSymbol());
			csv.add(DateFormatter.SHORT_MONTH_DAY_YEAR.format(security.getExpirationDate()));
			csv.add(security.getStrikePrice());
			csv.add(security.getCallOrPut().name());
		} else
		{
			csv.add(EMPTY_OPTION_COLUMNS);
		}

		csv.add(transaction.getOrderNumber());
		csv.endRow();
	}
}
