/*
 * Extends the generic trade Account with brokerage-specific strings and a capital requirements
 * report. The three string setters fire no change events. The report setter goes through
 * willTrigger and trigger with its own key. KEY_ACCESSOR reads an account's id as its string key
 * and refuses to set one.
 */
package com.cylania.tw.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.util.StringKeyAccessor;

/**
 * An account as the brokerage returns it: the trade account plus the fields only this brokerage
 * sends (authority level of the customer on it, account type, option level).
 */
public class TwAccount extends Account {

    /**
     * set always throws UnsupportedOperationException, so this accessor can read the id but never
     * rewrite it. get throws NullPointerException on a null account.
     */
    public static final StringKeyAccessor<TwAccount> KEY_ACCESSOR = new StringKeyAccessor<TwAccount>() {
        @Override
        public String get(TwAccount object) {
            return object.getAccountId();
        }

        @Override
        public void set(TwAccount object, String key) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Change keys fired by this class itself, next to those of Account.
     */
    public enum Property implements Key {
        capitalRequirements
    }

    private String authorityLevel;
    private String accountType;
    private String optionLevel;
    private CapitalRequirementsReport capitalRequirements;

    public TwAccount(String accountId) {
        super(accountId);
    }

    public String getAuthorityLevel() {
        return authorityLevel;
    }

    public void setAuthorityLevel(String authorityLevel) {
        this.authorityLevel = authorityLevel;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getOptionLevel() {
        return optionLevel;
    }

    public void setOptionLevel(String optionLevel) {
        this.optionLevel = optionLevel;
    }

    /**
     * The last capital requirements report fetched for this account; null until one loads.
     */
    public CapitalRequirementsReport getCapitalRequirements() {
        return capitalRequirements;
    }

    public void setCapitalRequirements(CapitalRequirementsReport capitalRequirements) {
        // The old report is read before the assignment so the event can carry both values; trigger
        // runs after the field holds the new report.
        ChangeEvent event = willTrigger(Property.capitalRequirements, this.capitalRequirements, capitalRequirements);
        this.capitalRequirements = capitalRequirements;
        trigger(event);
    }
}
