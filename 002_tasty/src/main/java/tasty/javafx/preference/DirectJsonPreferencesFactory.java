/*
 * Supplies java.util.prefs roots backed by JSON files in a folder under the app's user directory.
 * The constructor fixes the folder once. systemRoot and userRoot each take a file name from a
 * system property, falling back to a default, and pass it to create. create makes the folder and
 * loads a new store through JsonPreferencesFactory.
 */
package tasty.javafx.preference;

import com.cylania.preference.JsonPreferencesFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import tasty.javafx.util.AppUserLibPath;

/**
 * JSON file preferences kept in a folder of the given app's user directory, made directly rather
 * than through the java.util.prefs factory property. The file names are read from the same system
 * properties as JsonPreferencesFactory, so a staging run can point the user root at its own file.
 */
public class DirectJsonPreferencesFactory implements PreferencesFactory {
    /**
     * These are the property names JsonPreferencesFactory reads. Here their values are resolved
     * against the folder, so a relative name ends up inside it.
     */
    private static final String USER_ROOT_KEY = "java.util.prefs.PreferencesFactory.userRoot";
    private static final String SYSTEM_ROOT_KEY = "java.util.prefs.PreferencesFactory.systemRoot";

    private final Path directory;

    /**
     * For example ("myapp", "desktop") keeps the files in ~/.myapp/desktop on Linux.
     */
    public DirectJsonPreferencesFactory(String appName, String folderName) {
        this.directory = AppUserLibPath.get(appName).resolve(folderName);
    }

    @Override
    public Preferences systemRoot() {
        return create(System.getProperty(SYSTEM_ROOT_KEY, "preferences_system.json"));
    }

    @Override
    public Preferences userRoot() {
        return create(System.getProperty(USER_ROOT_KEY, "preferences_user.json"));
    }

    /**
     * Each call loads a new store from the file; the folder is created first.
     */
    private Preferences create(String fileName) {
        try {
            // createDirectories succeeds when the folder already exists, so every call can safely
            // repeat it. An I/O failure is rethrown unchecked because PreferencesFactory methods
            // declare no checked exceptions.
            Files.createDirectories(directory);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return JsonPreferencesFactory.create(directory.resolve(fileName).toString());
    }
}
