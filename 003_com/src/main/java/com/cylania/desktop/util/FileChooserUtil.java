package com.cylania.desktop.util;

import javafx.stage.FileChooser;

import com.cylania.desktop.util.OperatingSystem;
import tasty.javafx.util.AppUserLibPath;

public enum FileChooserUtil {
	$;

	public static final FileChooser.ExtensionFilter CSV_FILE_FILTER = new FileChooser.ExtensionFilter("CSV file", "*.csv");

	public static FileChooser createCsvFileChooser(String title) {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(title);
		// The chooser always opens in the user's home directory with the CSV filter preselected.
		fileChooser.setInitialDirectory(AppUserLibPath.getUserHome().toFile());
		fileChooser.getExtensionFilters().add(CSV_FILE_FILTER);
		fileChooser.setSelectedExtensionFilter(CSV_FILE_FILTER);

		return fileChooser;
	}

	public static FileChooser createCsvFileChooser(String title, String initialFileName) {
		FileChooser fileChooser = createCsvFileChooser(title);
		fileChooser.setInitialFileName(sanitizeFileName(initialFileName, OperatingSystem.get()));

		return fileChooser;
	}

	/**
	 * For Windows, replace illegal file name characters with an underscore:
	 *   <ul>
	 * 	   <li>:</li>
	 * 	   <li>\</li>
	 * 	   <li>/</li>
	 * 	   <li>*</li>
	 * 	   <li>?</li>
	 * 	   <li>|</li>
	 * 	   <li>&gt;</li>
	 * 	   <li>&lt;</li>
	 * 	   <li>"</li>
	 * 	 </ul>
	 *
	 * @param fileName proposed file name
	 * @param os the underlying os
	 * @return a filename free of characters illegal in windows file names
	 */
	static String sanitizeFileName(String fileName, OperatingSystem os) {
		// Names are left untouched on every OS except Windows.
		if (os != OperatingSystem.win) {
			return fileName;
		}

		// For example "a/b:c?.csv" becomes "a_b_c_.csv".
		return fileName.replaceAll("[:\\\\/*?|<>\"]", "_");
	}

}
