/*
 * Writes open positions to CSV through CsvExporterHelper. The overload taking
 * UniquePositionEntries flattens every grouped PositionEntry into a row entry that carries the
 * quote peeked for its security, sorts the rows by symbol and passes them to the row-entry
 * overload. That overload writes one header row and then one row per entry. Each row starts with
 * the eight cells named by FIXED_HEADERS and then adds one cell per requested PositionColumnType,
 * in list order.
 */
package com.cylania.desktop.control.position.util;

import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.control.position.model.PositionTablePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.service.QuoteService;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.tw.net.TwSession;
import com.cylania.ui.manager.UniquePositionEntries;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ExportToCsv {
    private ExportToCsv() {
    }

    /**
     * Titles of the cells that every row writes before the configurable columns. Their count and
     * order must match the eight cells export adds to each row.
     */
    public static final String[] FIXED_HEADERS = {
            "Account",
            "Symbol",
            "Type",
            "Quantity",
            "Exp Date",
            "DTE",
            "Strike Price",
            "Call/Put"
    };

    /**
     * Builds the name from the session user's username and the current local date in ISO
     * year-month-day form.
     */
    public static String createFilename(TwSession twSession) {
        return String.format("tastyworks_positions_%s_%s.csv", twSession.getTwUser().getUsername(), LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    public static void export(CsvExporterHelper helper, List<PositionColumnType> columnTypes, List<UniquePositionEntries> entries, QuoteService quoteService) {
        // Each group's entries become separate rows, so the grouping does not appear in the
        // output.
        List<PositionTableRowEntry> rowEntries = entries.stream().flatMap(uniquePositionEntries -> {
            Stream.Builder<PositionTableRowEntry> acc = Stream.builder();
            uniquePositionEntries.getEntries().forEach(e -> acc.accept(new PositionTablePositionRowEntry(null, e, quoteService.peek(e.getSecurity()))));
            return acc.build();
        }).collect(Collectors.toList());
        // Only this overload sorts, so rows passed straight to the other overload keep the
        // caller's order.
        rowEntries.sort(Comparator.comparing(e -> e.getSecurity().getSymbol()));
        export(helper, columnTypes, rowEntries);
    }

    public static void export(CsvExporterHelper helper, List<PositionColumnType> columnTypes, List<PositionTableRowEntry> rowEntries) {
        // For example, three column types give 8 + 3 = 11, the number of cells the helper is told
        // each row holds.
        int columnCount = columnTypes.size() + FIXED_HEADERS.length;
        helper.doExport(columnCount, csv -> {
            csv.add(FIXED_HEADERS);
            columnTypes.stream().map(type -> PositionColumnType.getColumnMeta(type).title).forEach(csv::add);
            csv.endRow();

            for(PositionTableRowEntry entry : rowEntries) {
                csv.add(entry.getAccount().getAccountId());

                Security security = entry.getSecurity();
                csv.add(security.getSymbol());
                csv.add(security.getAssetType().name());

                PositionEntry positionEntry = entry.getPositionEntry();
                // A row without a PositionEntry gets an empty quantity cell, so the cells after it
                // stay in their columns.
                if (null == positionEntry) {
                    csv.add("");
                } else {
                    csv.add(DataFormatUtil.quantity(positionEntry));
                }

                if (security.getAssetType().isOptionLike()) {
                    csv.add(SecurityFormatter.expirationDate(security));
                    csv.add(SecurityFormatter.daysToExpiration(security));
                    csv.add(SecurityFormatter.strikePrice(security));
                    csv.add(SecurityFormatter.callOrPutLong(security));
                } else {
                    csv.add("", "", "", "");
                }

                // Each column type's own CSV formatter renders its cell from the row entry, in the
                // same order as the header titles written above.
                columnTypes.stream().map(columType -> columType.getCsvCellFormatter().apply(entry)).forEach(csv::add);
                csv.endRow();
            }
        });
    }
}
