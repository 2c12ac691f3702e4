/*
 * Holds one message kind's email choice as a RequestState, so the save request's progress lives on
 * the same object the screen edits.
 */
package com.cylania.tw.model;

import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;

/**
 * How the customer wants to hear of one kind of message; for now whether by email. Saving it is a
 * request, whose state this is.
 */
public class TwCommunicationPreference extends RequestState {

    /**
     * Keys each preference by its group, so a keyed collection holds at most one preference per
     * group.
     */
    public static final KeyAccessor<TwCommunicationGroup, TwCommunicationPreference> KEY_ACCESSOR = TwCommunicationPreference::getGroup;

    private final TwCommunicationGroup group;
    /**
     * False until set.
     */
    private boolean email;

    public TwCommunicationPreference(TwCommunicationGroup group) {
        this.group = group;
    }

    public TwCommunicationGroup getGroup() {
        return group;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }
}
