package com.cylania.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.User;

/**
 * Holds the API token and user for the session; changes to either fire change events to listeners.
 */
public class AppSession extends BouleObject implements Session {

    public enum Property implements Key {API_TOKEN, USER}

    private String apiToken;
    private User user;
    private String tastyworksToken;

    @Override
    public String getApiToken() {
        return apiToken;
    }

    @Override
    public void setApiToken(String apiToken) {
        // The event is captured before assignment so it carries the old value alongside the new
        // one.
        final ChangeEvent event = willTrigger(Property.API_TOKEN, this.apiToken, apiToken);
        this.apiToken = apiToken;
        trigger(event);
    }

    /**
     * Only the API token is cleared; user and tastyworks token stay as they were.
     */
    @Override
    public void clear() {
        setApiToken(null);
    }

    /**
     * A session counts as present whenever an API token is set, whatever the user is.
     */
    @Override
    public boolean isPresent() {
        return getApiToken() != null;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        final ChangeEvent event = willTrigger(Property.USER, this.user, user);
        this.user = user;
        trigger(event);
    }

    @Override
    public String getTastyworksToken() {
        return tastyworksToken;
    }

    /**
     * Plain assignment, unlike the other setters, so no change event fires for this token.
     */
    public void setTastyworksToken(String tastyworksToken) {
        this.tastyworksToken = tastyworksToken;
    }
}
