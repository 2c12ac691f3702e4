/*
 * Builds CSV rows one cell at a time through chained add calls; endRow hands a copy of the
 * buffered cells to the writer and then empties the buffer for the next row.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers one row of cells and writes it as a single record to the {@link CsvWriter} when
 * {@link #endRow()} is called.
 */
public class CsvExportHelper {

    private final CsvWriter csvWriter;
    private final int columnCount;
    /**
     * Reused across rows; it holds only the cells of the row being built.
     */
    private final List<String> rowBuffer;

    public CsvExportHelper(CsvWriter csvWriter, int columnCount) {
        this.csvWriter = csvWriter;
        this.columnCount = columnCount;
        // columnCount only sizes the buffer; rows with more or fewer cells are written as given.
        this.rowBuffer = new ArrayList<>(columnCount);
    }

    public CsvExportHelper add(String column) {
        rowBuffer.add(column);
        return this;
    }

    /**
     * Numbers become text through the JDK's toString: 7 gives "7".
     */
    public CsvExportHelper add(int value) {
        return add(Integer.toString(value));
    }

    /**
     * Double.toString switches to exponent form for large or small values: 1.5 gives "1.5", while
     * 1.0e7 gives "1.0E7".
     */
    public CsvExportHelper add(double value) {
        return add(Double.toString(value));
    }

    public CsvExportHelper add(String... columns) {
        for (String column : columns) {
            add(column);
        }
        return this;
    }

    /**
     * Writes the buffered cells as one record; cells added after the last endRow are not written.
     */
    public CsvExportHelper endRow() {
        // The writer gets a copy, so clearing the buffer on the next line does not empty the list
        // it was given.
        csvWriter.writeRow(new ArrayList<>(rowBuffer));
        rowBuffer.clear();
        return this;
    }

    /**
     * Flushes the writer only; cells still buffered are not written.
     */
    public void flush() {
        csvWriter.flush();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public CsvWriter getCsvWriter() {
        return csvWriter;
    }
}
