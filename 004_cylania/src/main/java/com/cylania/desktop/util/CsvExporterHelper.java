/*
 * Runs a save-to-CSV flow. It shows a file chooser that starts in the user's home directory, then
 * writes the chosen file by handing a column-sized CsvPrinterHelper to the caller's CsvExporter.
 * Success or failure is reported in a notification owned by the window. All scenes stay disabled
 * while the dialog and the write run, and are re-enabled on every exit path, including cancel.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.manager.DisableScenesManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.function.Supplier;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvExporterHelper {
    public static final FileChooser.ExtensionFilter CSV_FILE_FILTER = new FileChooser.ExtensionFilter("CSV file", "*.csv");

    private static final Logger logger = LoggerFactory.getLogger(CsvExporterHelper.class);

	private final String fileChooserTitle;
	/**
	 * Held as a Supplier, so the suggested file name is computed anew for each export.
	 */
	private final Supplier<String> initialFileName;
	private final Window window;

	/**
	 * The node must already be in a scene; if getScene() returns null, this throws a
	 * NullPointerException.
	 */
	public CsvExporterHelper(String fileChooserTitle, Supplier<String> initialFileName, Node node) {
		this(fileChooserTitle, initialFileName, node.getScene().getWindow());
	}
	public CsvExporterHelper(String fileChooserTitle, Supplier<String> initialFileName, Window window) {
		this.fileChooserTitle = fileChooserTitle;
		this.initialFileName = initialFileName;
		this.window = window;
	}

	public void doExport(int columnCount, CsvExporter exporter) {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(fileChooserTitle);
		fileChooser.setInitialFileName(initialFileName.get());
		fileChooser.setInitialDirectory(OperatingSystem.getUserHome().toFile());
		fileChooser.setSelectedExtensionFilter(CSV_FILE_FILTER);

		DisableScenesManager.INSTANCE.disableScenes();
		File file = fileChooser.showSaveDialog(window);
		// A null file means the dialog was cancelled; this early return must re-enable the scenes
		// itself because it sits outside the finally block.
		if (null == file) {
			DisableScenesManager.INSTANCE.enableScenes();
			return;
		}

		// FileWriter uses the platform default charset, and try-with-resources flushes and closes
		// the writer even when process throws.
		try (Writer writer = new BufferedWriter(new FileWriter(file))) {
			CsvPrinterHelper printer = new CsvPrinterHelper(writer, columnCount);
			exporter.process(printer);

			HackNotifications.create().title("Export to CSV Complete").text("Saved to " + file.toString()).owner(window).position(Pos.TOP_CENTER).show();
		} catch (IOException e) {
			logger.warn("Failed to create " + file, e);
			HackNotifications.create().title("Failed to Export to CSV").text(e.getMessage()).owner(window).position(Pos.TOP_CENTER).show();
		} finally {
			DisableScenesManager.INSTANCE.enableScenes();
		}
	}
}
