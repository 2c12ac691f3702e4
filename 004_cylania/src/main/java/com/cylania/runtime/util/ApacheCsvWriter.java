/*
 * Adapts Commons CSV's printer to the CsvWriter interface, writing each list of cells as one
 * EXCEL-format record. Every checked IOException is rethrown as UncheckedIOException, so callers
 * need no throws clause.
 */
package com.cylania.runtime.util;

import com.cylania.util.CsvWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Writes Excel-style CSV records through Apache Commons CSV. The writer is not closed here.
 */
public class ApacheCsvWriter implements CsvWriter {

    private final CSVPrinter csvPrinter;

    public ApacheCsvWriter(Writer writer) {
        try {
            this.csvPrinter = new CSVPrinter(writer, CSVFormat.EXCEL);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void writeRow(List<String> cells) {
        try {
            csvPrinter.printRecord(cells);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void flush() {
        try {
            // Pushes the records printed so far through to the wrapped writer; call it before
            // reading what that writer holds.
            csvPrinter.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
