package com.cylania.tw.net;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.TwUser;

import java.util.Collections;
import java.util.List;

/**
 * Holds the signed-in user, auth token and streamer token for one client. The auth token follows
 * the user: setting or clearing the user overwrites it.
 */
public class AppTwSession extends TradeSession implements TwSession {
    private String authToken;
    private final BouleProperty<TwUser> twUser = new BouleProperty<>(this, Property.twUser);
    private QuoteStreamerTokenAuthResult quoteStreamerTokenAuth;
    private boolean isFuturesEnabled = false;
    /**
     * The accounts of the session that may trade crypto; empty when none may.
     */
    private List<Account> cryptoEnabledAccounts = Collections.emptyList();

    public enum Property implements Key {
        cryptoEnabledAccounts, twUser
    }

    @Override
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public TwUser getTwUser() {
        return twUser.get();
    }

    /**
     * Fires when the signed-in user changes, also when it is cleared at sign out.
     */
    public BouleReadOnlyProperty<TwUser> twUserProperty() {
        return twUser.getReadOnlyProperty();
    }

    @Override
    public void setTwUser(TwUser twUser) {
        // A null user also drops the token, so requests made after a logout carry no Authorization
        // header. A user without a session token (one read back by validating a token) leaves the
        // token that was set as it is.
        if (null == twUser) {
            setAuthToken(null);
        } else if (null != twUser.getSessionToken()) {
            setAuthToken(twUser.getSessionToken());
        }
        this.twUser.set(twUser);
    }

    public QuoteStreamerTokenAuthResult getQuoteStreamerTokenAuth() {
        return quoteStreamerTokenAuth;
    }

    public void setQuoteStreamerTokenAuth(QuoteStreamerTokenAuthResult quoteStreamerTokenAuth) {
        this.quoteStreamerTokenAuth = quoteStreamerTokenAuth;
    }

    /**
     * Throws NullPointerException when no streamer auth has been stored, including after clear().
     */
    public String getStreamerToken() {
        return quoteStreamerTokenAuth.getToken();
    }

    /**
     * Resets user, token, accounts and streamer auth together. The futures flag is left as it is.
     */
    @Override
    public void clear() {
        setTwUser(null);
        setCurrentAccount(null);
        setAccounts(null);
        setQuoteStreamerTokenAuth(null);
        setCryptoEnabledAccounts(null);
    }

    /**
     * Also true while one of the session's accounts is futures-enabled: an account's trading status
     * may load after the session was set up from its positions.
     */
    public boolean isFuturesEnabled() {
        return isFuturesEnabled || (null != getAccounts() && getAccounts().stream().anyMatch(Account::isFuturesEnabled));
    }

    public void setFuturesEnabled(boolean futuresEnabled) {
        isFuturesEnabled = futuresEnabled;
    }

    public List<Account> getCryptoEnabledAccounts() {
        return cryptoEnabledAccounts;
    }

    public void setCryptoEnabledAccounts(List<Account> cryptoEnabledAccounts) {
        final List<Account> accounts = null == cryptoEnabledAccounts ? Collections.<Account>emptyList() : cryptoEnabledAccounts;
        ChangeEvent event = willTrigger(Property.cryptoEnabledAccounts, this.cryptoEnabledAccounts, accounts);
        this.cryptoEnabledAccounts = accounts;
        trigger(event);
    }

    /**
     * True while at least one account of the session may trade crypto.
     */
    public boolean isCryptoEnabled() {
        return !cryptoEnabledAccounts.isEmpty();
    }
}
