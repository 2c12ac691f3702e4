/*
 * Writes position rows to CSV through CsvExporterHelper. export keeps the entries matched as
 * PositionTablePositionRowEntry, sorts them by security symbol and hands them to exportPositions.
 * exportPositions writes one header row and then one row per entry. Each row starts with nine
 * fixed cells, followed by one cell for each chosen column except MarginRequirement.
 * createFilename builds a dated file name from the user name or, when there is no user, from the
 * account id.
 */
package com.cylania.desktop.control.position.util;

import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSession;
import com.cylania.util.QuotePriceFormatter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import tasty.common.util.LambdaUtil;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.util.TitleType;

public final class ExportToCsv {
    private ExportToCsv() {
    }

    /**
     * Each data row writes its first nine cells in exactly this order, including blanks, so the
     * cells stay under these titles.
     */
    private static final String[] FIXED_HEADERS = {
            "Account",
            "Symbol",
            "Type",
            "Quantity",
            "Exp Date",
            "DTE",
            "Strike Price",
            "Call/Put",
            "Underlying Last Price"
    };


    /**
     * A user name U on a given day yields "tastytrade_positions_U_YYYY-MM-DD.csv" in ISO date
     * form. When there is no TwUser, the current account id takes the place of U.
     */
    public static String createFilename(TwSession twSession, TradeSession tradeSession) {
        TwUser twUser = twSession.getTwUser();
        String username = null == twUser ? tradeSession.getCurrentAccount().getAccountId() : twUser.getUsername();
        return String.format("tastytrade_positions_%s_%s.csv",
                username,
                LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        );
    }


    /**
     * Header and data rows both use this same filter, so the column titles and the cells beneath
     * them keep the same count and order.
     */
    private static boolean isColumnNotMarginRequirement(PositionColumnType columnType) {
        return !PositionColumnType.MarginRequirement.equals(columnType);
    }
    public static void export(BouleColumnMetaFactory bouleColumnMetaFactory,
                              CsvExporterHelper csvExporterHelper,
                              List<PositionColumnType> columns,
                              List<BasePositionRowEntry> positionRowEntries) {
        // Only entries matched by LambdaUtil.equalsType for PositionTablePositionRowEntry are
        // kept. They are then sorted by symbol before export.
        List<PositionTablePositionRowEntry> resultingItems = positionRowEntries.stream()
                .flatMap(LambdaUtil.equalsType(PositionTablePositionRowEntry.class))
                .collect(LambdaUtil.toArrayList(positionRowEntries));
        resultingItems.sort(Comparator.comparing(o -> o.getSecurity().getSymbol()));
        exportPositions(bouleColumnMetaFactory, csvExporterHelper, columns, resultingItems);
    }

    public static void exportPositions(BouleColumnMetaFactory bouleColumnMetaFactory,
                                       CsvExporterHelper csvExporterHelper,
                                       List<PositionColumnType> columns,
                                       List<PositionTablePositionRowEntry> positionRowEntries) {
        // The helper receives the chosen column count plus the nine fixed headers.
        csvExporterHelper.doExport(columns.size() + FIXED_HEADERS.length, csv -> {
            csv.add(FIXED_HEADERS);

            // Column titles come from the column metadata, in its NORMAL title form.
            columns.stream()
                    .filter(ExportToCsv::isColumnNotMarginRequirement)
                    .map(c -> bouleColumnMetaFactory.create(c.getBouleColumnType()).getTitleLookup().getTitle(TitleType.NORMAL))
                    .forEach(csv::add);
            csv.endRow();

            for (PositionTablePositionRowEntry entry : positionRowEntries) {
                csv.add(entry.getAccount().getAccountId());
                Security security = entry.getSecurity();
                csv.add(security.getSymbol());
                csv.add(security.getAssetType().name());
                PositionEntry positionEntry = entry.getPositionEntry();
                // With no position entry, the quantity cell is left blank so later cells do not
                // shift left.
                if (null == positionEntry) {
                    csv.add("");
                } else {
                    csv.add(DataFormatUtil.quantity(positionEntry));
                }
                String dte = DataFormatUtil.daysToExpiration(positionEntry);
                // Option-like securities fill expiration, DTE, strike and call/put. Other
                // securities still get their DTE in the second of these four cells, with the other
                // three left blank, so every row keeps its nine fixed cells.
                if (security.getAssetType().isOptionLike()) {
                    csv.add(SecurityFormatter.expirationDate(security));
                    csv.add(dte);
                    csv.add(SecurityFormatter.strikePrice(security));
                    csv.add(SecurityFormatter.callOrPutLong((security)));
                } else {
                    csv.add("", dte, "", "");
                }

                UnderlyingQuote underlyingQuote = entry.getUnderlyingQuote();
                // With no underlying quote, the last-price cell is left blank.
                if (null == underlyingQuote) {
                    csv.add("");
                } else {
                    // The underlying last price is formatted against this position's security.
                    csv.add(QuotePriceFormatter.formatPrice(underlyingQuote.getLast(), security));
                }

                // Cells come from each column's own CSV format, in the same order as the header
                // titles.
                columns.stream()
                        .filter(ExportToCsv::isColumnNotMarginRequirement)
                        .map(c -> c.csvCellFormat(entry))
                        .forEach(csv::add);

                csv.endRow();
            }
        });
    }
}
