/*
 * Keeps one JSON object for a named file in the application's data directory, read at construction
 * or started empty. Callers change the object returned by getJson in place and then call save.
 * save writes the whole object to a temporary file beside the target and moves it over the target
 * in one step, so the file holds either the old content or the new.
 */
package com.cylania.preference;

import com.cylania.desktop.util.OperatingSystem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonFileStore {
    private static final Logger logger = LoggerFactory.getLogger(JsonFileStore.class);

    private final File file;
    private final Gson gson = new Gson();
    private final JsonObject json;

    public JsonFileStore(String name) {
        this(name, true);
    }

    public JsonFileStore(String name, boolean initialLoad) {
        // The directory is created first so both the read and the temporary file in save have a
        // parent; a failure becomes an unchecked exception.
        final Path tastyworksDesktopData = OperatingSystem.get().getTastyworksDesktopData();
        try {
            Files.createDirectories(tastyworksDesktopData);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        final Path path = tastyworksDesktopData.resolve(name);

        file = path.toFile();
        // With initialLoad false the file's contents are ignored, and a later save replaces them
        // with only what the caller adds.
        json = initialLoad ? load(file) : new JsonObject();
    }

    public void save() {
        // We write to a temporary file, then move it to the final location to make this atomic
        try {
            // Placing the temporary file in the target's own directory keeps the move on one file
            // system, which ATOMIC_MOVE needs.
            final File tmpFile = File.createTempFile(file.getName(), "tmp", file.getParentFile());
            try (JsonWriter writer = new JsonWriter(new BufferedWriter(new FileWriter(tmpFile)))) {
                writer.setIndent("  ");
                gson.toJson(json, writer);
            }
            Files.move(tmpFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);

            //clean up temporary file
            tmpFile.delete();
        } catch (IOException e) {
            // Failures are logged, not thrown, so the caller carries on.
            logger.warn("Failed to save preferences to file {}", file);
        }
    }

    public JsonObject getJson() {
        return json;
    }

    /**
     * Returns an empty object when the file is missing, unreadable or not valid JSON, or when its
     * top-level value is not an object, such as an array.
     */
    public static JsonObject load(File file) {
        if (!file.exists()) {
            return new JsonObject();
        }

        try (Reader reader = new BufferedReader(new FileReader(file))) {
            JsonElement parse = new JsonParser().parse(reader);
            if (parse instanceof JsonObject) {
                return (JsonObject) parse;
            }
        } catch (IOException | JsonParseException e) {
            logger.warn("Failed to load preferences from file {}", file);
            return new JsonObject();
        }

        return new JsonObject();
    }
}
