/*
 * Collects the cells of one row in a buffer, writes them as a single Excel-format CSV record on
 * endRow, then clears the buffer for the next row.
 */
package com.cylania.desktop.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CsvPrinterHelper {

	private final CSVPrinter csvPrinter;
	private final List<String> rowBuffer;

	public CsvPrinterHelper(Writer writer, int columnCount) throws IOException {
		csvPrinter = new CSVPrinter(writer, CSVFormat.EXCEL);
		// columnCount only sets the initial capacity; rows with more or fewer cells are written as
		// given.
		rowBuffer = new ArrayList<>(columnCount);
	}

	public CsvPrinterHelper add(String column) {
		rowBuffer.add(column);
		return this;
	}

	public CsvPrinterHelper add(String... columns) {
		for (String column: columns) {
			add(column);
		}
		return this;
	}

	public CsvPrinterHelper endRow() throws IOException {
		csvPrinter.printRecord(rowBuffer);
		rowBuffer.clear();
		return this;
	}
}
