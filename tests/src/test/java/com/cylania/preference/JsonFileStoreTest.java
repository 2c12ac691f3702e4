// The JSON file behind the desktop's local preferences, read when the program starts.
package com.cylania.preference;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JsonFileStoreTest {

    @Test
    void aTruncatedFileLoadsAsEmptyPreferences(@TempDir Path dir) throws Exception {
        // A file cut short, as a crash during a write leaves it.
        File file = dir.resolve("preferences_user.json").toFile();
        // The text stops inside a string value, so it cannot be parsed into even part of an
        // object.
        Files.writeString(file.toPath(), "{\"/com/cylania/desktop\": {\"layout\": \"main");

        // Loading gives an empty JsonObject rather than throwing. No entry written before the cut
        // survives.
        assertEquals(new JsonObject(), JsonFileStore.load(file));
    }
}
