/*
 * Writes a CsvExportable report to a file the user picks. exportCsv disables all scenes and shows
 * a save dialog owned by the node's window. For a chosen file it writes UTF-8 CSV through
 * ApacheCsvWriter and shows a success or I/O error notification. Scenes are re-enabled after a
 * cancel and after completion.
 */
package tasty.desktop.util;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.util.FileChooserUtil;
import com.cylania.runtime.util.ApacheCsvWriter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.stage.FileChooser;
import javafx.stage.Window;
import javafx.util.Duration;

import com.cylania.desktop.control.HackNotifications;
import tasty.ui.util.CsvExportable;

public enum ExportToCsv {
    /**
     * The single constant $ keeps the type a holder with no other instances; exportCsv is static
     * and does not use it.
     */
    $;

    public static void exportCsv(String reportName, Node clientNode, CsvExportable rm) {
        // clientNode must already sit in a scene with a window, since getScene() is null for a
        // detached node.
        Window stage = clientNode.getScene().getWindow();
        FileChooser fileChooser = FileChooserUtil.createCsvFileChooser("Save " + reportName + " Report to", rm.createCsvExportFilename());
        ScenesManager.INSTANCE.disableScenes();
        File file = fileChooser.showSaveDialog(stage);
        // A null file means the dialog was cancelled; scenes are re-enabled here because the
        // return skips the later enable call.
        if (null == file) {
            ScenesManager.INSTANCE.enableScenes();
            return;
        }
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            ApacheCsvWriter myWriter = new ApacheCsvWriter(writer);
            rm.exportToCsv(myWriter);
            HackNotifications.create()
                    .title(reportName + " Export to CSV Complete")
                    .text("Saved to " + file)
                    .owner(stage)
                    .position(Pos.TOP_CENTER)
                    .hideAfter(Duration.seconds(1))
                    .show();
        } catch (IOException e) {
            HackNotifications.create()
                    .title("Failed to export to CSV")
                    .text(e.getMessage())
                    .owner(stage)
                    .position(Pos.TOP_CENTER)
                    .show();
        }
        ScenesManager.INSTANCE.enableScenes();
    }

}
