/*
 * Account settings stored under one preference namespace. Each setting is a typed field registered
 * on this object with its Property key and its default, and the getters and setters go through
 * those fields. Per-account settings sit in a nested "accounts" object keyed by external id. Each
 * account's IndividualAccountPreferences is created on first request and, once a source has been
 * loaded, parsed from it with change tracking switched off. Every change passes through the shared
 * PreferenceUpdateState.
 */
package com.cylania.preference.account;

import com.cylania.boule.Key;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.NestedField;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.preference.model.StringArrayField;
import com.cylania.preference.model.StringField;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Account display settings, the accounts left out of totals, the current account, and per account
 * settings kept under "accounts" by the account's external id.
 */
public class AccountPreferences extends NamespacePreferences {

    /**
     * Used as the stored default and as the reference for isBetaWeightSymbolSetToDefault.
     */
    public static final String DEFAULT_BETA_WEIGHTING_SYMBOL = "SPY";

    public enum Property implements Key {
        privacy,
        betaWeightingSymbol,
        showAccountTableTotals,
        showDeltaEtfEquivalentForFutures,
        alwaysShowBuyingPowerInTotalsRow,
        excludedAccounts,
        currentAccount,
    }

    public AccountPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * The third argument of each field is the value returned when nothing is stored.
     */
    private final BooleanField privacy = new BooleanField(this, Property.privacy, false);
    private final StringField betaWeightingSymbol = new StringField(this, Property.betaWeightingSymbol, DEFAULT_BETA_WEIGHTING_SYMBOL);
    private final BooleanField showAccountTableTotals = new BooleanField(this, Property.showAccountTableTotals, true);
    private final BooleanField showDeltaEtfEquivalentForFutures = new BooleanField(this, Property.showDeltaEtfEquivalentForFutures, false);
    private final BooleanField alwaysShowBuyingPowerInTotalsRow = new BooleanField(this, Property.alwaysShowBuyingPowerInTotalsRow, false);
    /**
     * Holds external ids of accounts, not Account objects.
     */
    private final StringArrayField excludedAccounts = new StringArrayField(this, Property.excludedAccounts);
    /**
     * A null default means no account has been chosen.
     */
    private final StringField currentAccount = new StringField(this, Property.currentAccount, null);
    private final IndividualAccounts accounts = new IndividualAccounts(this);

    public BooleanField privacyField() {
        return privacy;
    }

    public boolean getPrivacy() {
        return privacy.getValue();
    }

    public void setPrivacy(Boolean flag) {
        privacy.setValue(flag);
    }

    public Security getBetaWeightingSymbol() {
        // The stored symbol string is converted to a Security on every call.
        return DXSymbolUtil.toSecurity(betaWeightingSymbol.getValue());
    }

    /**
     * A null security restores the default symbol.
     */
    public void setBetaWeightingSymbol(Security security) {
        betaWeightingSymbol.setValue(null == security ? null : DXSymbolUtil.toSymbol(security));
    }

    public boolean isBetaWeightSymbolSetToDefault() {
        // Compares the stored text, so a symbol set explicitly to "SPY" also counts as the
        // default.
        return DEFAULT_BETA_WEIGHTING_SYMBOL.equals(betaWeightingSymbol.getValue());
    }

    public BooleanField showAccountTableTotalsProperty() {
        return showAccountTableTotals;
    }

    public boolean isShowAccountTableTotals() {
        return showAccountTableTotals.getValue();
    }

    public BooleanField showDeltaEtfEquivalentForFuturesProperty() {
        return showDeltaEtfEquivalentForFutures;
    }

    public boolean isShowDeltaEtfEquivalentForFutures() {
        return showDeltaEtfEquivalentForFutures.getValue();
    }

    public BooleanField alwaysShowBuyingPowerInTotalsRowProperty() {
        return alwaysShowBuyingPowerInTotalsRow;
    }

    public boolean isAlwaysShowBuyingPowerInTotalsRow() {
        return alwaysShowBuyingPowerInTotalsRow.getValue();
    }

    public String[] getExcludedAccounts() {
        return excludedAccounts.getValue();
    }

    public void setExcludedAccounts(String... externalIds) {
        // Replaces the whole array; there is no method to add or remove a single id.
        excludedAccounts.setValue(externalIds);
    }

    public String getCurrentAccount() {
        return currentAccount.getValue();
    }

    public void setCurrentAccount(String externalId) {
        currentAccount.setValue(externalId);
    }

    public IndividualAccountPreferences getIndividualAccountPreferences(Account account) {
        // Creates an empty entry for an account seen for the first time, so the result is never
        // null.
        return accounts.get(account.getExternalId());
    }

    /**
     * Settings of one account, stored under its external id.
     */
    public static class IndividualAccountPreferences extends BaseNestedPreference {

        public enum Property implements Key {
            iconColor,
        }

        /**
         * externalId becomes the key of this account's object inside "accounts".
         */
        IndividualAccountPreferences(NestedField parent, String externalId) {
            super(parent, externalId);
        }

        /**
         * Null until a color is picked.
         */
        private final StringField iconColor = new StringField(this, Property.iconColor, null);

        public String getIconColor() {
            return iconColor.getValue();
        }

        public void setIconColor(String colorName) {
            iconColor.setValue(colorName);
        }
    }

    /**
     * Holds one IndividualAccountPreferences per account, created on first use; one created after
     * loading still reads its stored values.
     */
    private static class IndividualAccounts extends BaseNestedPreference {
        /**
         * A LinkedHashMap, so iteration follows creation order: stored ids in source order first,
         * then ids added later.
         */
        private final Map<String, IndividualAccountPreferences> byId = new LinkedHashMap<>();
        /**
         * Null until parseInitialState runs; until then new entries keep their defaults.
         */
        private OptionalSourceHelper source;

        IndividualAccounts(NestedField parent) {
            super(parent, "accounts");
        }

        @Override
        public void parseInitialState(OptionalSourceHelper source) {
            // Saved before parsing, so every entry created from this point on can read its stored
            // values.
            this.source = source;
            super.parseInitialState(source);
            if (null != source) {
                // Creates an entry for every stored account id, so all stored accounts are present
                // after loading even before anyone asks for them.
                for (String externalId : source.getFieldNames()) {
                    get(externalId);
                }
            }
        }

        IndividualAccountPreferences get(String externalId) {
            IndividualAccountPreferences preferences = byId.get(externalId);
            // A repeated id returns the existing entry, so each account is parsed at most once.
            if (null == preferences) {
                preferences = new IndividualAccountPreferences(this, externalId);
                byId.put(externalId, preferences);
                if (null != source) {
                    PreferenceUpdateState updateState = getUpdateState();
                    // The previous flag is saved and restored in finally, so an exception while
                    // parsing, or a call made while changes are already ignored, leaves the state
                    // as it was.
                    boolean ignoring = updateState.isIgnoreChanges();
                    updateState.setIgnoreChanges(true);
                    try {
                        // Loads the stored values without recording them as changes.
                        preferences.parseFrom(source);
                    } finally {
                        updateState.setIgnoreChanges(ignoring);
                    }
                }
            }
            return preferences;
        }
    }
}
