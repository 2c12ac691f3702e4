/*
 * Writes a watchlist's quotes to CSV through CsvExporterHelper and builds the dated file name for
 * it. The header row is the fixed Symbol column followed by each column type's normal title. Each
 * quote then gives one row: its symbol, then one formatted cell per column type, in the same order
 * as the headers.
 */
package com.cylania.desktop.control.watchlist.util;

import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.trade.model.Quote;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSession;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public final class ExportToCsv {

    private ExportToCsv(){}

    private static final String[] FIXED_HEADERS = { "Symbol" };

    /**
     * Example: username "u1", watchlist "Tech" gives the prefix plus "_u1_Tech_" and today's ISO
     * date, such as 2024-05-01. A session with no user leaves an empty segment, which produces two
     * underscores in a row.
     */
    public static String createFileName(TwSession twSession, String watchlistName) {
        final TwUser twUser = twSession.getTwUser();
        return String.format("tastyworks_watchlist_%s_%s_%s.csv",
                null == twUser ? "" : twUser.getUsername(),
                watchlistName,
                LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    public static void export(
        final CsvExporterHelper helper,
        final List<DesktopWatchlistColumnType> columnTypes,
        final List<Quote> quotes,
        final BouleColumnMetaFactory bouleColumnMetaFactory
    ) {
        // The helper gets the data columns plus the fixed ones, so three column types give four
        // CSV columns.
        final int columnCount = columnTypes.size() + FIXED_HEADERS.length;
        helper.doExport(columnCount, csv -> {
            csv.add(FIXED_HEADERS);
            // Titles are taken in the same order as the cells written per quote below, so each
            // header sits above its values.
            columnTypes.stream()
                    .map(t -> bouleColumnMetaFactory.create(t.getBouleColumnType())
                            .getTitleLookup()
                            .getTitle(TitleType.NORMAL))
                    .forEach(csv::add);
            csv.endRow();

            for (Quote quote : quotes) {
                // The symbol comes first, to match the fixed Symbol header.
                csv.add(quote.getSecurity().getSymbol());
                columnTypes.stream().map(c -> c.csvCellFormat(quote)).forEach(csv::add);
                csv.endRow();
            }
        });
    }
}
