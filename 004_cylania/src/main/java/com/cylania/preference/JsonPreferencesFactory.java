/*
 * Makes java.util.prefs build JSON-file-backed preference trees. setup names this class as the
 * factory, and each root wraps a JsonFileStore whose save is the flush callback.
 */
package com.cylania.preference;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

public class JsonPreferencesFactory implements PreferencesFactory {
    private static final String USER_ROOT_KEY = "java.util.prefs.PreferencesFactory.userRoot";
    private static final String SYSTEM_ROOT_KEY = "java.util.prefs.PreferencesFactory.systemRoot";

    public static void setup(String userRoot, String systemRoot) {
        // The root file names come from system properties read each time a root is created.
        System.setProperty(USER_ROOT_KEY, userRoot);
        System.setProperty(SYSTEM_ROOT_KEY, systemRoot);
        setup();
    }

    public static void setup() {
        // Preferences reads this property when its class first loads, so setup must run before any
        // Preferences call.
        System.setProperty(PreferencesFactory.class.getName(), JsonPreferencesFactory.class.getName());
    }

    @Override
    public Preferences systemRoot() {
        // Not cached: each call loads a fresh store and tree from the file.
        return create(System.getProperty(SYSTEM_ROOT_KEY, "preferences_system.json"));
    }

    private Preferences userRoot;

    @Override
    public synchronized Preferences userRoot() {
        if (userRoot == null) {
            // The root is created once under the lock and then shared.
            userRoot = create(System.getProperty(USER_ROOT_KEY, "preferences_user.json"));
        }
        return userRoot;
    }

    public static JsonPreferences create(String name) {
        final JsonFileStore store = new JsonFileStore(name);

        // The root node is named "" and has no parent, so its JSON lives under the key "" in the
        // file.
        return new JsonPreferences(store.getJson(), null, "", store::save);
    }
}
