/*
 * Singleton observable holder shared by the follow feed's services and screens. Each setter
 * brackets its assignment with willTrigger and trigger, so observers of that property hear about
 * the old and the new value.
 */
package tasty.follow.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;

/**
 * The follow feed side of the signed-in session: the brokerage session token the feed accepts,
 * the feed's user and the "follow" preferences.
 */
@Singleton
public class FollowSession extends BouleObject {

    public enum Property implements Key {
        authToken,
        user,
        preferences
    }

    private String authToken;
    private FollowUser user = new FollowUser();
    private FollowPreferences preferences;

    @Inject
    public FollowSession() {
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        // willTrigger must capture the old value before the field changes, and trigger fires only
        // after the assignment, so listeners see the new state.
        ChangeEvent event = willTrigger(Property.authToken, this.authToken, authToken);
        this.authToken = authToken;
        trigger(event);
    }

    /**
     * Never null: before the feed has answered, a user that has not completed yet.
     */
    public FollowUser getUser() {
        return user;
    }

    public void setUser(FollowUser user) {
        ChangeEvent event = willTrigger(Property.user, this.user, user);
        this.user = user;
        trigger(event);
    }

    public FollowPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(FollowPreferences preferences) {
        ChangeEvent event = willTrigger(Property.preferences, this.preferences, preferences);
        this.preferences = preferences;
        trigger(event);
    }

    /**
     * Forgets the token and the user, as after signing out.
     */
    public void clear() {
        // Only the token and the user are reset; the preferences are kept. The user is replaced by
        // a fresh instance rather than null, so getUser stays non-null.
        setAuthToken(null);
        setUser(new FollowUser());
    }
}
