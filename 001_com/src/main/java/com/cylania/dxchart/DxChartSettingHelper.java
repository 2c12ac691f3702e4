/*
 * Saves the current chart's configuration and indicators to a .twchart file and lets the user pick
 * a file to load, showing JavaFX dialogs on the FX thread and reading the chart on the Swing event
 * thread. Save and load both use createFileChooser, seeded from a string preference that remembers
 * the last save folder. Scenes are disabled while a file dialog is open and enabled again
 * afterwards; after a save, that happens on the Swing thread once the write ends. Loading only
 * hands back the chosen file through a future and leaves applying it to the caller.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.configuration.chart.ChartConfigurationApi;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.manager.ScenesManager;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.swing.SwingUtilities;

import com.cylania.util.StringUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.preferences.impl.StringPreference;
import com.cylania.desktop.control.util.AlertUtil;
import tasty.javafx.util.AppUserLibPath;

public class DxChartSettingHelper {

    /**
     * Extension without the dot; the filter pattern and the default file name add it.
     */
    public static final String CHART_SETTINGS_EXT = "twchart";
    public static final FileChooser.ExtensionFilter FILE_FILTER = new FileChooser.ExtensionFilter("TW Chart Settings file", "*." + CHART_SETTINGS_EXT);

    /**
     * The same filter is both added to the list and preselected, so the dialog opens showing only
     * .twchart files.
     */
    public static FileChooser createFileChooser(String lastChartSettingSaveLocationValue) {
        FileChooser fileChooser = new FileChooser();
        File initialDirectory = getInitialDirectory(lastChartSettingSaveLocationValue);

        fileChooser.setInitialDirectory(initialDirectory);
        fileChooser.setSelectedExtensionFilter(FILE_FILTER);
        fileChooser.getExtensionFilters().add(FILE_FILTER);
        return fileChooser;
    }

    private final ChartController chart;
    private final Window window;
    /**
     * Holds the parent folder of the last saved file; save writes it, while load only reads it.
     */
    private final StringPreference lastChartSettingSaveLocation;


    /**
     * Takes the scene's window once, at construction, so a scene not yet attached to a window
     * leaves the dialogs with a null owner.
     */
    public DxChartSettingHelper(ChartController chart, Scene scene, StringPreference savePreference) {
        this(chart, scene.getWindow(), savePreference);
    }

    public DxChartSettingHelper(ChartController chart, Window window, StringPreference savePreference) {
        this.chart = chart;
        this.window = window;
        this.lastChartSettingSaveLocation = savePreference;
    }

    /**
     * On the JavaFX thread, suggests a name made of the chart prefix, today's date in ISO
     * yyyy-MM-dd form and the .twchart extension. Cancelling enables scenes again and returns at
     * once; otherwise the chosen folder is remembered (skipped when the file has no parent) and
     * the write is handed off, which enables the scenes again itself.
     */
    public void showSaveChartSettings() {
        Platform.runLater(() -> {
            String defaultFilename = String.format("acme chart %s.%s",
                    ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE),
                    CHART_SETTINGS_EXT);
            FileChooser fileChooser = createFileChooser(lastChartSettingSaveLocation.getValue());
            fileChooser.setTitle("Save TT Chart Settings");
            fileChooser.setInitialFileName(defaultFilename);

            ScenesManager.INSTANCE.disableScenes();
            File file = fileChooser.showSaveDialog(window);
            if (null == file) {
                ScenesManager.INSTANCE.enableScenes();
                return;
            }

            if (null != file.getParent()) {
                lastChartSettingSaveLocation.setValue(file.getParent());
            }

            saveChartSettings(file);
        });
    }

    /**
     * The success notification and any IOException alert are posted back to the JavaFX thread; the
     * finally block enables scenes again whether the write succeeded or failed, undoing the
     * disable done in showSaveChartSettings.
     */
    private void saveChartSettings(File selectedFile) {
        // the chart configuration is read on the Swing event thread
        SwingUtilities.invokeLater(() -> {
            try {
                try (Writer out = Files.newBufferedWriter(selectedFile.toPath(), StandardCharsets.UTF_8)) {
                    ChartConfigurationApi.saveChartConfiguration(out, chart.getChartConfiguration(), chart.getIndicators());

                    Platform.runLater(() ->
                            HackNotifications.create()
                                    .title("Chart settings")
                                    .text("Saved to \"" + selectedFile + "\"")
                                    .graphic(IconView.with(GlyphIcon.GRAPH))
                                    .owner(window)
                                    .show());
                }
            } catch (IOException e) {
                Platform.runLater(() -> AlertUtil.exception(e));
            } finally {
                ScenesManager.INSTANCE.enableScenes();
            }
        });
    }

    /**
     * Completes the future on the JavaFX thread: with null when the user answers anything but YES,
     * including closing the alert, or cancels the chooser; otherwise with the chosen file, which
     * is not read here.
     */
    public CompletableFuture<File> showLoadChartSettings() {
        CompletableFuture<File> future = new CompletableFuture<>();

        Platform.runLater(() -> {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION,
                    "Are you sure you want to replace your current chart settings?",
                    ButtonType.NO,
                    ButtonType.YES);
            alert.setTitle("Load chart settings");
            alert.initOwner(window);
            ButtonType buttonType = alert.showAndWait().orElse(null);
            if (buttonType != ButtonType.YES) {
                future.complete(null);
                return;
            }

            FileChooser fileChooser = createFileChooser(lastChartSettingSaveLocation.getValue());
            fileChooser.setTitle("Load TW Chart Settings");
            ScenesManager.INSTANCE.disableScenes();
            File file = fileChooser.showOpenDialog(window);
            // Scenes are enabled again before the future completes, so whoever reacts to the
            // chosen file already finds them enabled.
            ScenesManager.INSTANCE.enableScenes();
            future.complete(file);
        });

        return future;
    }

    /**
     * Falls back to the user's home folder when the stored value fails StringUtil.isPresent or no
     * longer names an existing directory, for example a folder deleted since the last save.
     */
    private static File getInitialDirectory(String lastChartSettingSaveLocationValue) {
        boolean isPresent = StringUtil.isPresent(lastChartSettingSaveLocationValue);
        if (!isPresent) {
            return AppUserLibPath.getUserHome().toFile();
        }

        File lastChartSettingsSaveLocationFile = Path.of(lastChartSettingSaveLocationValue).toFile();
        return lastChartSettingsSaveLocationFile.isDirectory() ?
                lastChartSettingsSaveLocationFile :
                AppUserLibPath.getUserHome().toFile();
    }

}
