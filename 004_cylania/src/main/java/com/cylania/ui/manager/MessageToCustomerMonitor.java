/*
 * Broadcasts customer messages to observers registered under a message type of User, Account or
 * Global. triggerEvent packs the sender, content, email and account id into a Message, with this
 * monitor as its source and the type as its key, and hands it to the registry. Observers are added
 * and removed under the same type key.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageToCustomerMonitor {

    public enum Type implements Key {
        User,
        Account,
        Global
    }

    /**
     * Carries the four message fields unchanged; they are final and have only getters.
     */
    public static class Message extends Event {
        private final String from;
        private final String content;
        private final String email;
        private final String accountId;

        public Message(Object src, Key theKey, String theFrom, String theContent, String theEmail, String theAccountId) {
            super(src, theKey);
            from = theFrom;
            content = theContent;
            email = theEmail;
            accountId = theAccountId;
        }

        public String getFrom() {
            return from;
        }

        public String getContent() {
            return content;
        }

        public String getEmail() {
            return email;
        }

        public String getAccountId() {
            return accountId;
        }
    }

    private final ObserverRegistry<Message> observerRegistry = new ObserverRegistry<>();

    @Inject
    public MessageToCustomerMonitor() {}

    /**
     * Returns whatever the registry's add returns for this type.
     */
    public Observer<Message> addObserver(Type type, Observer<Message> observer) {
        return observerRegistry.add(type, observer);
    }

    public void removeObserver(Type type, Observer<Message> observer) {
        observerRegistry.remove(type, observer);
    }

    /**
     * Builds a new Message on every call, so each observer receives the values passed in here.
     */
    public void triggerEvent(Type type, String from, String content, String email, String accountId) {
        observerRegistry.trigger(new Message(this, type, from, content, email, accountId));
    }

}
