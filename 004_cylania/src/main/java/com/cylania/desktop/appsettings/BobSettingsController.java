/*
 * Links and unlinks the signed-in user with a Bob account, and exposes whether a link exists as a
 * read-only property. Once the session user has loaded, the flag is set from the user and
 * recomputed whenever the user's ttAuthToken changes. doLink and doUnlink write that token, so a
 * successful call updates the flag through the observer. doLink chains two requests, the
 * credentials lookup and then the account link, into one RequestState returned to the caller.
 */
package com.cylania.desktop.appsettings;

import com.cylania.bob.BobAccountLinkService;
import com.cylania.bob.BobUser;
import com.cylania.bob.BobUserService;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.User;
import com.cylania.model.preference.BooleanField;
import com.cylania.net.AppSession;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BobSettingsController {
    
    private final ReadOnlyBooleanWrapper linkedToBob = new ReadOnlyBooleanWrapper(this, "linkedToBob");
    private final AppSession appSession;
    /**
     * Kept in a field so the observer handed to WeakObserver stays strongly referenced by this
     * singleton for as long as it lives.
     */
    private final Observer<ChangeEvent> isLinkedToBobObserver = this::handleIsLinkedToBobChanged;
    private final BobUserService bobUserService;
    private final BobAccountLinkService bobAccountLinkService;
    
    @Inject
    public BobSettingsController(AppSession appSession,
                                 BobUserService bobUserService,
                                 BobAccountLinkService bobAccountLinkService) {
        this.appSession = appSession;
        this.bobUserService = bobUserService;
        this.bobAccountLinkService = bobAccountLinkService;
        // Runs after the user request completes; until then linkedToBob keeps its default of
        // false.
        appSession.getUser().addCompleteListener(rs -> {
            User user = appSession.getUser();
            setLinkedToBob(user.isLinkedToBob());
            user.addObserver(User.Property.ttAuthToken, new WeakObserver(isLinkedToBobObserver));
        });
    }
    
    public RequestState doLink(String bobEmail, String bobPassword) {
        // Completes only after both steps finish. A failure at either step copies that step's
        // state into it, and the later step is skipped.
        RequestState requestState = new RequestState();
        WrappedRequestState<BobUser> bobUserRequest = bobUserService.getUser(bobEmail, bobPassword);
        bobUserRequest.addCompleteListener(bobUserRs -> {
            if (bobUserRequest.isError()) {
                requestState.syncWithAnotherRequest(bobUserRequest);
                return;
            }
            
            BobUser bobUser = bobUserRequest.getValue();
            bobAccountLinkService.link(bobUser).addCompleteListener(linkRs -> {
                if (linkRs.isError()) {
                    requestState.syncWithAnotherRequest(linkRs);
                    return;
                }
                
                User user = appSession.getUser();
                // Writing the token notifies the ttAuthToken observer, which recomputes
                // linkedToBob.
                user.setTtUserId(bobUser.getTtUserId());
                user.setTtAuthToken(bobUser.getTtUserToken());
                // Marked loaded only after the user has been updated, so callers that check the
                // flag on completion see the new link.
                requestState.setLoaded();
            });
        });
        return requestState;
    }
    
    public RequestState doUnlink() {
        // Returns the service's own request. The user's id and token are cleared only when the
        // unlink succeeds.
        RequestState requestState = bobAccountLinkService.unlink();
        requestState.addCompleteListener(unlinkRs -> {
            if (unlinkRs.isError()) {
                return;
            }
            
            User user = appSession.getUser();
            // Clearing the token fires the same observer as linking, so linkedToBob is recomputed
            // from the user.
            user.setTtUserId(0);
            user.setTtAuthToken(null);
        });
        return requestState;
    }
    
    public boolean isLinkedToBob() {
        return linkedToBob.get();
    }
    
    public ReadOnlyBooleanProperty linkedToBobProperty() {
        return linkedToBob.getReadOnlyProperty();
    }
    
    private void setLinkedToBob(boolean linkedToBob) {
        this.linkedToBob.set(linkedToBob);
    }
    
    private void handleIsLinkedToBobChanged(ChangeEvent event) {
        setLinkedToBob(appSession.getUser().isLinkedToBob());
    }
    
    /**
     * Preference field read from the current session user, so the user must already be loaded.
     */
    public BooleanField hasReadBobTermsAndConditionsField() {
        return appSession.getUser().getPreference().getTastyworks().getReadBobTermsAndConditionsField();
    }
}
