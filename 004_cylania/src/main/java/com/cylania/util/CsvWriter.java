/*
 * Output side of CsvExportHelper: records are written one at a time, and flush pushes them out.
 */
package com.cylania.util;

import java.util.List;

/**
 * Writes CSV records. I/O failures are rethrown as {@link java.io.UncheckedIOException}.
 */
public interface CsvWriter {

    /**
     * Writes one record with the given cells, in order.
     */
    void writeRow(List<String> cells);

    void flush();
}
