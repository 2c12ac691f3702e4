/*
 * Buffers cell values for the current row and, on endRow, writes them as one Excel-style CSV
 * record and empties the buffer; values added after the last endRow are not printed. Numbers use
 * their Java string form, e.g. add("a").add(2).add(1.5).endRow() prints a,2,1.5.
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
		this.csvPrinter = new CSVPrinter(writer, CSVFormat.EXCEL);
		// columnCount only sizes the buffer; rows of other lengths are printed as given.
		this.rowBuffer = new ArrayList<>(columnCount);
	}

	public CsvPrinterHelper add(String column) {
		rowBuffer.add(column);

		return this;
	}

	public CsvPrinterHelper add(int value) {
		return add(Integer.toString(value));
	}

	public CsvPrinterHelper add(double value) {
		return add(Double.toString(value));
	}

	public CsvPrinterHelper add(String... columns) {
		for (String column : columns) {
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
