/*
 * Writes a watchlist's quotes as CSV and builds the file name for that export. export sizes the
 * table as the fixed Symbol column plus one column per column type. Inside the helper's callback
 * it writes a header row, then one row per quote, and ends each row with endRow. Header titles and
 * cell values both walk the same columnTypes list in the same order, so each title sits above its
 * own values.
 */
package com.cylania.desktop.control.watchlist.util;

import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.CsvPrinterHelper;
import com.cylania.trade.model.Quote;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSession;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public final class ExportToCsv {

    private ExportToCsv() {
    }

    private static final String[] FIXED_HEADERS = {"Symbol"};

    /**
     * The name is a fixed prefix, the username, the watchlist name and today's ISO date
     * (yyyy-MM-dd), joined by underscores. With no user on the session the username part is empty,
     * which leaves two underscores side by side.
     */
    public static String createFileName(TwSession twSession, String watchlistName) {

        TwUser twUser = twSession.getTwUser();
        return String.format("tastytrade_watchlist_%s_%s_%s.csv",
                null == twUser ? "" : twUser.getUsername(),
                watchlistName,
                LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    public static void export(CsvExporterHelper helper,
                              List<DesktopWatchlistColumnType> columnTypes,
                              List<Quote> quotes,
                              BouleColumnMetaFactory bouleColumnMetaFactory) {
        // Three column types give a count of four, because Symbol is added to them.
        final int columnCount = columnTypes.size() + FIXED_HEADERS.length;
        helper.doExport(columnCount, (CsvPrinterHelper csv) -> {
            csv.add(FIXED_HEADERS);

            // Each title comes from the column meta built for the type's column type, in its
            // NORMAL form, so headers match the table's column titles.
            columnTypes.stream()
                    .map(type -> bouleColumnMetaFactory.create(type.getBouleColumnType())
                            .getTitleLookup()
                            .getTitle(TitleType.NORMAL))
                    .forEach(csv::add);
            csv.endRow();

            for (Quote quote : quotes) {
                // The symbol goes first in each row, matching FIXED_HEADERS ahead of the per-type
                // titles.
                csv.add(quote.getSecurity().getSymbol());
                columnTypes.stream().map(columnType -> columnType.csvCellFormat(quote)).forEach(csv::add);
                csv.endRow();
            }
        });
    }
}
