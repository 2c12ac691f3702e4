/*
 * Lets the user pick a CSV save location and then writes rows to it through a CsvPrinterHelper
 * handed to a caller's CsvExporter. Scenes are disabled before the save dialog opens. They are
 * enabled again right away if the dialog is cancelled, or otherwise in the finally block of
 * writeOutCsv once writing ends. The RequestState overload waits for that request to complete
 * before writing, so the scenes stay disabled in between.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.util.RequestState;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.control.HackNotifications;

public class CsvExporterHelper {
	private static final Logger logger = LoggerFactory.getLogger(CsvExporterHelper.class);

	private final String fileChooserTitle;
	/**
	 * Called each time an export starts, so the suggested name can reflect current state; on
	 * Windows, FileChooserUtil replaces its illegal file name characters.
	 */
	private final Supplier<String> initialFileName;
	private final Window window;

	public CsvExporterHelper(String fileChooserTitle, Supplier<String> initialFileName, Node node) {
		this(fileChooserTitle, initialFileName, node.getScene().getWindow());
	}

	public CsvExporterHelper(String fileChooserTitle, Supplier<String> initialFileName, Window window) {
		this.fileChooserTitle = fileChooserTitle;
		this.initialFileName = initialFileName;
		this.window = window;
	}

	/**
	 * Writes the given names as the header row, then lets the exporter add its rows; the column
	 * count is the header length.
	 */
	public void doExport(String[] columns, CsvExporter exporter) {
		doExport(columns.length, csv -> {
			csv.add(columns).endRow();
			exporter.process(csv);
		});
	}

	public void doExport(int columnCount, RequestState requestState, CsvExporter exporter) {
		FileChooser fileChooser = FileChooserUtil.createCsvFileChooser(fileChooserTitle, initialFileName.get());

		ScenesManager.INSTANCE.disableScenes();
		File file = fileChooser.showSaveDialog(window);
		if (null == file) {
			ScenesManager.INSTANCE.enableScenes();
			return;
		}

		// The file is chosen now but written only from the request's complete listener; until that
		// runs the scenes remain disabled.
		requestState.addCompleteListener(rs -> writeOutCsv(columnCount, exporter, file));
	}

	public void doExport(int columnCount, CsvExporter exporter) {
		FileChooser fileChooser = FileChooserUtil.createCsvFileChooser(fileChooserTitle, initialFileName.get());

		ScenesManager.INSTANCE.disableScenes();
		File file = fileChooser.showSaveDialog(window);
		if (null == file) {
			ScenesManager.INSTANCE.enableScenes();
			return;
		}

		writeOutCsv(columnCount, exporter, file);
	}

	/**
	 * Opens the file as UTF-8, replacing any existing content, and shows the success notification
	 * only if the exporter returned without throwing.
	 */
	private void writeOutCsv(int columnCount, CsvExporter exporter, File file) {
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			exporter.process(new CsvPrinterHelper(writer, columnCount));

			HackNotifications.create()
				.title("Export to CSV Complete")
				.text("Saved to " + file.toString())
				.owner(window)
				.position(Pos.TOP_CENTER)
				.show();
		} catch (IOException e) {
			// An IOException is only logged and shown as a notification, not rethrown; other
			// exceptions from the exporter escape this catch, after the finally block enables the
			// scenes again.
			logger.warn("Failed to create " + file, e);
			HackNotifications.create()
				.title("Failed to Export to CSV")
				.text(e.getMessage())
				.owner(window)
				.position(Pos.TOP_CENTER)
				.show();
		} finally {
			ScenesManager.INSTANCE.enableScenes();
		}
	}
}
