/*
 * Plugs follow preferences into SessionPreferencePlugin under the "follow" key. createPreferences
 * builds a FollowPreferences over a PreferenceUpdateState root and passes the plugin itself in.
 * acceptPreferences stores the result on the FollowSession, which is reached through the injected
 * Supplier.
 */
package tasty.follow.model;

import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;
import tasty.follow.net.FollowSession;

/**
 * Connects the "follow" namespace to the session, which holds its FollowPreferences.
 */
@Reusable
public class FollowPreferencesPlugin extends SessionPreferencePlugin<FollowPreferences, FollowSession> {
    @Inject
    public FollowPreferencesPlugin(Supplier<FollowSession> sessionSupplier) {
        super(sessionSupplier, "follow");
    }

    @Override
    public FollowPreferences createPreferences(PreferenceUpdateState root) {
        return new FollowPreferences(root, this);
    }

    @Override
    public void acceptPreferences(FollowSession session, FollowPreferences preferences) {
        session.setPreferences(preferences);
    }
}
