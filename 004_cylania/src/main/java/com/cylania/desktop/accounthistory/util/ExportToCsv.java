/*
 * Writes position statistics to CSV through CsvExporterHelper: first a header row, then one row
 * per entry holding the symbol and five values formatted by PositionEntryField, in the order given
 * by HEADERS.
 */
package com.cylania.desktop.accounthistory.util;

import com.cylania.desktop.boule.PositionEntryField;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.MutableBouleablePositionStatistics;

import java.util.List;

public final class ExportToCsv {
    
    private static final String[] HEADERS = new String[] {"Symbol", "P/L Realized", "P/L Open", "P/L YTD", "Commissions", "Fees"};
    
    private ExportToCsv() {}
    
    public static void export(CsvExporterHelper helper, List<MutableBouleablePositionStatistics> entries) {
        // The column count comes from HEADERS, so a new column needs both a header and a matching
        // csv.add in the loop.
        int columnCount = HEADERS.length;
        helper.doExport(columnCount, csv -> {
            csv.add(HEADERS).endRow();
            
            for (MutableBouleablePositionStatistics stat: entries) {
                if (stat instanceof UnderlyingPositionEntries) {
                    csv.add(((UnderlyingPositionEntries) stat).getUnderlyingSecurity().getSymbol());
                } else {
                    // Entries without an underlying, such as a totals row, get an empty symbol
                    // cell so the remaining columns stay aligned.
                    csv.add("");
                }
                // Column order here must match HEADERS after Symbol: realized, open, year-to-date,
                // commissions, fees.
                csv.add(PositionEntryField.REALIZED_GAIN.format(stat));
                csv.add(PositionEntryField.GAIN.format(stat));
                csv.add(PositionEntryField.YEAR_GAIN.format(stat));
                csv.add(PositionEntryField.COMMISSIONS.format(stat));
                csv.add(PositionEntryField.FEES.format(stat));
                csv.endRow();
            }
        });
    }
    
}
