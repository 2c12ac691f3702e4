/*
 * Persists the chart settings bytes that the base auto-save manager hands over, writing them to
 * one file path given at construction. Each save writes the bytes to a temporary file in the
 * destination's directory and then atomically moves that file over the destination, so the
 * destination holds either the old file or the new one, never a partial write.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves project blob to file
 */
public class FileBasedAutoSaveSettingsManager extends BaseAutoSaveSettingsManager {

    private final static Logger logger = LoggerFactory.getLogger(FileBasedAutoSaveSettingsManager.class);
    private final Path destination;

    public FileBasedAutoSaveSettingsManager(ChartController target, Path destination, DesktopEventBus desktopEventBus) {
        super(target, desktopEventBus);
        this.destination = destination;
    }

    @Override
    protected void save(byte[] bytes) throws IOException {
        // Null or empty input is ignored, which leaves any existing file untouched.
        if (null == bytes || bytes.length == 0) {
            return;
        }
        logger.debug("Saving chart settings to file: {}", destination);

        // write to a temp file first, then move it over the destination atomically
        Path tempFile = Files.createTempFile(destination.getParent(), "tmp", "tmp");

        // REPLACE_EXISTING is needed because createTempFile has already created the empty file.
        Files.copy(new ByteArrayInputStream(bytes), tempFile, StandardCopyOption.REPLACE_EXISTING);
        // Because the temp file sits in the destination's own directory, the move stays on one
        // file system; ATOMIC_MOVE throws if the file system cannot move atomically, and the
        // exception propagates to the caller.
        Files.move(tempFile, destination, StandardCopyOption.ATOMIC_MOVE);
    }
}
