/*
 * Builds the CSV export of a watchlist and the file name to save it under. export hands the helper
 * the total column count, then in the helper's callback writes one header row and one row per
 * quote. The header and every data row walk the same columnTypes list in the same order, so each
 * cell lines up with its title. The leading Symbol column is written apart from the configurable
 * columns.
 */
package com.cylania.desktop.control.watchlist.util;

import com.cylania.desktop.control.watchlist.model.WatchlistColumnType;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.trade.model.Quote;
import com.cylania.tw.net.TwSession;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ExportToCsv {

    private ExportToCsv() {}

    private static final String[] FIXED_HEADERS = { "Symbol" };

    /**
     * Name is built from the session user's username, the watchlist name and today's date in ISO
     * yyyy-MM-dd form, in that order.
     */
    public static String createFileName(TwSession twSession, String watchlistName) {
        return String.format("doughapp_watchlist_%s_%s_%s.csv",
                twSession.getTwUser().getUsername(), watchlistName, LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    public static void export(CsvExporterHelper helper, List<WatchlistColumnType> columnTypes, List<Quote> quotes) {
        // Counts the fixed Symbol column as well, so three column types give a count of four.
        int columnCount = columnTypes.size() + FIXED_HEADERS.length;
        helper.doExport(columnCount, csv -> {
            csv.add(FIXED_HEADERS);
            columnTypes.stream()
                       .map(type -> WatchlistColumnType.getColumnMeta(type).title)
                       .forEach(csv::add);
            csv.endRow();
            for (Quote quote : quotes) {
                csv.add(quote.getSecurity().getSymbol());
                columnTypes.stream()
                           .map(columType -> (String) columType.getCsvCellFormatter().apply(quote))
                           .forEach(csv::add);
                csv.endRow();
            }
        });
    }
}
