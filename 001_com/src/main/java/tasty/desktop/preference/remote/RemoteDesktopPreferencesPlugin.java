/*
 * Connects the desktop preference namespace to the session. The plugin registers under the name
 * "desktop", builds a RemoteDesktopPreferences tied to itself, and hands the finished preferences
 * to the session.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class RemoteDesktopPreferencesPlugin extends SessionPreferencePlugin<RemoteDesktopPreferences, DesktopTwSession> {
    @Inject
    public RemoteDesktopPreferencesPlugin(Supplier<DesktopTwSession> sessionSupplier) {
        super(sessionSupplier, "desktop");
    }

    @Override
    public RemoteDesktopPreferences createPreferences(PreferenceUpdateState root) {
        return new RemoteDesktopPreferences(root, this);
    }

    @Override
    public void acceptPreferences(DesktopTwSession session, RemoteDesktopPreferences preferences) {
        // Stores the preferences on the session so other code can reach them through it.
        session.setRemoteDesktopPreferences(preferences);
    }
}
