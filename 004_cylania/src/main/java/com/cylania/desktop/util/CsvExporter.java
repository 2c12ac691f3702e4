/*
 * Callback that writes rows through the given CsvPrinterHelper and may throw IOException.
 */
package com.cylania.desktop.util;

import java.io.IOException;

public interface CsvExporter {

	void process(CsvPrinterHelper p) throws IOException;

}
