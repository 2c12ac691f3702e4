/*
 * Loads a CSV source fully into memory as lists of cell strings, then exposes them read-only for
 * iteration, counting and header lookup. The file form opens the file as UTF-8 and delegates to
 * the reader form. The reader form runs Commons CSV's EXCEL format and builds the record lists.
 * Only the first cell of the first record is checked for a byte-order mark.
 */
package com.cylania.runtime.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * The records of an Excel-style CSV file, read in full through Apache Commons CSV. Each record is
 * a list of its cells.
 */
public class ApacheCsvReader implements Iterable<List<String>> {

    private final List<List<String>> records;

    public ApacheCsvReader(List<List<String>> records) {
        // The wrapper is an unmodifiable view, not a copy, so a caller that keeps the passed list
        // can still change what this reader returns.
        this.records = Collections.unmodifiableList(records);
    }

    /**
     * Reads the whole UTF-8 file; a leading byte-order mark is skipped.
     */
    public static ApacheCsvReader parse(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return parse(reader);
        }
    }

    public static ApacheCsvReader parse(Reader reader) throws IOException {
        List<List<String>> records = new ArrayList<>();
        try (CSVParser parser = CSVFormat.EXCEL.parse(reader)) {
            boolean first = true;
            for (CSVRecord record : parser) {
                List<String> cells = new ArrayList<>(record.size());
                for (String cell : record) {
                    cells.add(cell);
                }
                if (first && !cells.isEmpty() && cells.get(0).startsWith("\uFEFF")) {
                    cells.set(0, cells.get(0).substring(1));
                }
                first = false;
                records.add(cells);
            }
        }
        return new ApacheCsvReader(records);
    }

    public List<List<String>> getRecords() {
        return records;
    }

    /**
     * The first record, usually the column names; an empty list for an empty file.
     */
    public List<String> getHeader() {
        return records.isEmpty() ? Collections.<String>emptyList() : records.get(0);
    }

    public int size() {
        return records.size();
    }

    @Override
    public Iterator<List<String>> iterator() {
        return records.iterator();
    }
}
