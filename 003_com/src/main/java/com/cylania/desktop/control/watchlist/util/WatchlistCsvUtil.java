/*
 * Reads a CSV of symbols into a list of securities and wraps the outcome in a WrappedRequestState
 * that holds either an error message or the loaded list. The header cell is the first cell
 * containing "symbol", in any case, within the first ten rows. Every later row contributes the
 * cell in that column. Rows that are too short, blank or not parsable as a symbol are skipped
 * without error. The Path and File overloads open a reader and delegate to the Reader version.
 */
package com.cylania.desktop.control.watchlist.util;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.WrappedRequestState;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import com.cylania.util.StringUtil;
import com.cylania.util.Tuple;

public enum WatchlistCsvUtil {
    /**
     * This is the only constant; every method is static.
     */
    $;

    private static List<CSVRecord> parseRecords(final Reader reader) throws IOException {
        // The default format treats the header like any other row, and all records are read into
        // memory at once.
        final CSVParser parser = CSVParser.parse(reader, CSVFormat.DEFAULT);
        return parser.getRecords();
    }

    // a tuple (0-based) of row, column indices
    private static Optional<Tuple<Integer, Integer>> findSymbolIndices(final List<CSVRecord> records) {
        // The scan goes row by row, left to right, and the first match wins. This is a substring
        // match, so in rows "Date,Notes" then "Name,Ticker Symbol" the result is (1, 1).
        int row = 0;
        for(CSVRecord record : records.subList(0, Math.min(10, records.size()))) {
            int col = 0;
            for(String item : record) {
                if (item.toLowerCase().contains("symbol")) {
                    return Optional.of(Tuple.of(row, col));
                } else {
                    col++;
                }
            }
            row++;
        }
        return Optional.empty();
    }

    public static WrappedRequestState<List<Security>> parseSecurities(final Reader reader) throws IOException {
        final WrappedRequestState<List<Security>> requestState = new WrappedRequestState<>();
        final List<CSVRecord> records = parseRecords(reader);
        // A file with no records at all is reported as an error rather than as an empty list.
        if (records.isEmpty()) {
            requestState.setErrorMessage("Empty file");
            return requestState;
        }

        final Optional<Tuple<Integer, Integer>> symbolIndices = findSymbolIndices(records);
        if (symbolIndices.isEmpty()) {
            requestState.setErrorMessage("Unable to process file: please make sure the file contains 'Symbol' within the first 10 rows");
            return requestState;
        }
        final int symbolRowIndex = symbolIndices.get().getFirst();
        final int symbolColIndex = symbolIndices.get().getSecond();

        // Rows at or above the header are ignored. If the header is the last row, this list is
        // empty and the result is a loaded empty list.
        final List<CSVRecord> securityRecords = records.subList(symbolRowIndex + 1, records.size());
        final List<Security> securities = new ArrayList<>(securityRecords.size());
        for (CSVRecord item : securityRecords) {
            // rows shorter than the symbol column have no symbol
            if (symbolColIndex >= item.size()) {
                continue;
            }
            // The cell is uppercased before parsing, so "aapl" and "AAPL" give the same security.
            final String symbol = item.get(symbolColIndex).toUpperCase();
            if (!StringUtil.isPresent(symbol)) {
                continue;
            }
            final Security security = TwSymbolUtil.INSTANCE.parse(symbol);
            if (security == null) {
                continue;
            }
            // The underlying security is stored, so an option symbol contributes its underlying.
            // Duplicates are kept.
            securities.add(security.getUnderlyingSecurity());
        }
        requestState.setLoaded(securities);
        return requestState;
    }
    public static WrappedRequestState<List<Security>> parseSecurities(final Path path) throws IOException {
        // Try-with-resources closes the reader even when parsing throws, and the IOException still
        // reaches the caller.
        try (final BufferedReader reader = Files.newBufferedReader(path)) {
            return parseSecurities(reader);
        }
    }
    public static WrappedRequestState<List<Security>> parseSecurities(final File file) throws IOException {
        return parseSecurities(file.toPath());
    }
}
