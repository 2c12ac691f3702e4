/*
 * A namespace of disclaimer acceptances. Three are stored as acceptance times and checked by
 * isValid against DISCLAIMER_VALIDITY_MILLIS, and one is a plain flag with no expiry. The time
 * fields default to null, meaning never accepted. Most checks take the current time from the
 * caller, while the capital requirements pair reads and stamps the system clock itself.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DateTimeField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Disclaimer acceptances. Each disclaimer is stored with the time it was accepted and counts as
 * accepted for DISCLAIMER_VALIDITY_MILLIS after that, so it is shown again once a year.
 */
public class TastyworksPreferences extends NamespacePreferences {

    /**
     * 365 days in milliseconds, which is 31,536,000,000.
     */
    public static final long DISCLAIMER_VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(365);

    public enum Property implements Key {
        acceptedFollowDisclaimerAt,
        acceptedDuplicateFollowTradeDisclaimer,
        acceptedTastytradeDisclaimerAt,
        acceptedCapitalRequirementsDisclaimerAt,
    }

    public TastyworksPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    private final DateTimeField acceptedFollowDisclaimerAt = new DateTimeField(this, Property.acceptedFollowDisclaimerAt, null);
    private final BooleanField acceptedDuplicateFollowTradeDisclaimer = new BooleanField(this, Property.acceptedDuplicateFollowTradeDisclaimer, false);
    private final DateTimeField acceptedTastytradeDisclaimerAt = new DateTimeField(this, Property.acceptedTastytradeDisclaimerAt, null);
    private final DateTimeField acceptedCapitalRequirementsDisclaimerAt = new DateTimeField(this, Property.acceptedCapitalRequirementsDisclaimerAt, null);

    /**
     * now must be non-null. Example: an acceptance 364 days before now gives true, and exactly 365
     * days gives false because the comparison is strict. A time after now gives a negative age and
     * so gives true.
     */
    static boolean isValid(Date acceptedAt, Date now) {
        if (null == acceptedAt) {
            return false;
        }
        long age = now.getTime() - acceptedAt.getTime();
        return age < DISCLAIMER_VALIDITY_MILLIS;
    }

    public boolean isAcceptedFollowDisclaimerValid(Date now) {
        return isValid(acceptedFollowDisclaimerAt.getValue(), now);
    }

    public void setAcceptedFollowDisclaimerAt(Date acceptedAt) {
        // Passing null clears the acceptance, because the default is null; if a time was held,
        // setValue stores null, fires an event and queues the change.
        acceptedFollowDisclaimerAt.setValue(acceptedAt);
    }

    /**
     * Unlike the timed acceptances, this flag never expires once set.
     */
    public boolean hasAcceptedDuplicateFollowTradeDisclaimer() {
        return acceptedDuplicateFollowTradeDisclaimer.getValue();
    }

    public void setAcceptedDuplicateFollowTradeDisclaimer(Boolean flag) {
        acceptedDuplicateFollowTradeDisclaimer.setValue(flag);
    }

    public boolean isAcceptedTastytradeDisclaimerValid(Date now) {
        return isValid(acceptedTastytradeDisclaimerAt.getValue(), now);
    }

    public void setAcceptedTastytradeDisclaimerAt(Date acceptedAt) {
        acceptedTastytradeDisclaimerAt.setValue(acceptedAt);
    }

    public boolean isAcceptedCapitalRequirementsDisclaimerValidNow() {
        return isValid(acceptedCapitalRequirementsDisclaimerAt.getValue(), new Date());
    }

    public void setAcceptedCapitalRequirementsDisclaimerNow() {
        // Each call stamps a new time that differs from the stored one unless it falls in the same
        // millisecond, so each call normally fires an event and queues a change.
        acceptedCapitalRequirementsDisclaimerAt.setValue(new Date());
    }
}
