/*
 * Contract for CSV export: exportToCsv writes the rows through the CsvWriter it is given and
 * returns a CsvExportHelper.
 */
package tasty.ui.util;

import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;

/**
 * Something whose rows can be saved as CSV.
 */
public interface CsvExportable {

    CsvExportHelper exportToCsv(CsvWriter csvWriter);

    /**
     * The file name offered when saving.
     */
    String createCsvExportFilename();
}
