/*
 * Plugin for the "commonApps" namespace. It creates a CommonAppsPreferences tree over an update
 * state with itself as plugin. When a tree is accepted, it first logs one of the tree's settings
 * at debug level and then stores the tree in the session.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "commonApps" namespace to the session, which holds its CommonAppsPreferences.
 */
@Reusable
public class CommonAppsPreferencesPlugin extends SessionPreferencePlugin<CommonAppsPreferences, AppSession> {
    private final DoughLogger logger;

    @Inject
    public CommonAppsPreferencesPlugin(Supplier<AppSession> sessionSupplier, DoughLoggerFactory loggerFactory) {
        super(sessionSupplier, "commonApps");
        // The logger is looked up once per plugin and kept for every later acceptPreferences call.
        this.logger = loggerFactory.getLogger(CommonAppsPreferencesPlugin.class);
    }

    @Override
    public CommonAppsPreferences createPreferences(PreferenceUpdateState root) {
        return new CommonAppsPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, CommonAppsPreferences preferences) {
        // This read happens before the session holds the tree, so the logged value is the one in
        // force when the tree is handed over.
        logger.debug("Common apps preferences ready, New York time zone filters: {}", preferences.isDateTimeFilterInNewYorkTimeZone());
        session.setCommonAppsPreferences(preferences);
    }
}
