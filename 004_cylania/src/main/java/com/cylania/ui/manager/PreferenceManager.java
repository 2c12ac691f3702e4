/*
 * Saves a user's preferences once edits settle. The properties observer watches the hasChanges
 * property of the current user's preference update state. Each change records that user as
 * pendingUser and schedules the debounce, whose runnable saves pendingUser when it runs. When the
 * session's user changes, setUser saves a different pending user at once, clears it, and points
 * the properties observer at the new user's update state, or at null.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.model.User;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.net.AppSession;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PreferenceService;
import com.cylania.ui.bind.PropertiesObserver;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceManager {

    /**
     * The timeout given to the save debounce.
     */
    public static final long SAVE_TIMEOUT = 3000L;

    private final PreferenceService preferenceService;
    private final AppSession appSession;

    private final PropertiesObserver<PreferenceUpdateState> propertiesObserver;

    private final Debounce saveDebounce;

    /**
     * Null until the session first reports a user, and again whenever it reports none.
     */
    private User user;

    /**
     * The user whose edits are waiting to be saved. It is cleared when the debounce runs or when
     * setUser saves it early.
     */
    private User pendingUser;

    @Inject
    public PreferenceManager(RunLoop runLoop, final PreferenceService preferenceService, final AppSession appSession) {
        this.preferenceService = preferenceService;
        this.appSession = appSession;

        this.saveDebounce = new Debounce(runLoop, SAVE_TIMEOUT, new Runnable() {
            @Override
            public void run() {
                // Saves the user whose edits scheduled this run; a user switch inside the window
                // has already saved that user.
                User toSave = pendingUser;
                pendingUser = null;
                if (null != toSave) {
                    preferenceService.savePreference(toSave);
                }
            }
        });

        this.propertiesObserver = new PropertiesObserver<PreferenceUpdateState>(
                runLoop,
                new Observer<ChangeEvent>() {
                    @Override
                    public void observe(ChangeEvent event) {
                        // Records the user current at edit time, so a later switch cannot redirect
                        // the save to the new user.
                        pendingUser = user;
                        saveDebounce.schedule();
                    }
                },
                PreferenceUpdateState.Property.hasChanges);

        appSession.addObserver(AppSession.Property.USER, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                setUser(appSession.getUser());
            }
        });
    }

    public User getUser() {
        return user;
    }

    protected void setUser(User user) {
        // Example: user A edits, then the session switches to B inside the timeout. A is saved
        // here and pendingUser is cleared, so the debounce run finds null and saves nothing.
        if (null != pendingUser && pendingUser != user) {
            preferenceService.savePreference(pendingUser);
            pendingUser = null;
        }
        this.user = user;

        if (null == user) {
            propertiesObserver.setSource(null);
        } else {
            propertiesObserver.setSource(user.getPreference().getUpdateState());
        }
    }
}
