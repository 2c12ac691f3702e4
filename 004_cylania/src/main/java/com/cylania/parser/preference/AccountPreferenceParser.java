/*
 * Copies account display settings from an OptionalSourceHelper into an existing AccountPreference.
 * It then reads the dashboard sub-preference from the child node named after it. Each parse
 * overload returns at once on a null source and leaves the target's current values in place, so a
 * missing section is skipped rather than cleared.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.AccountDashboardPreference;
import com.cylania.model.preference.AccountPreference;

public class AccountPreferenceParser {

    public void parse(AccountPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setShowWorkingOrders(opt.getBoolean(AccountPreference.Property.showWorkingOrders));
        target.setShowGainPercentages(opt.getBoolean(AccountPreference.Property.showGainPercentages));
        target.setShowNetPositionData(opt.getBoolean(AccountPreference.Property.showNetPositionData));
        target.setCollapseHeader(opt.getBoolean(AccountPreference.Property.collapseHeader));
        target.setPrivacy(opt.getBoolean(AccountPreference.Property.privacy));
        target.setItmMinimumDaysToExpiration(opt.getInteger(AccountPreference.Property.itmMinimumDaysToExpiration));
        target.setExpandGraph(opt.getBoolean(AccountPreference.Property.expandGraph));
        target.setShowOptionsOnlyTable(opt.getBoolean(AccountPreference.Property.showOptionsOnlyTable));
        target.setObscurePublicTradeQuantities(opt.getBoolean(AccountPreference.Property.obscurePublicTradeQuantities));
        target.setShowPortfolioGainColumn(opt.getBoolean(AccountPreference.Property.showPortfolioGainColumn));

        // The dashboard child is looked up by the dashboard's own name(). If that child is absent,
        // the nested overload returns early, but only from itself, so excludedAccounts and
        // currentAccount below are still read. target.getDashboard() must be non-null here.
        parse(target.getDashboard(), opt.getChild(target.getDashboard().name()));

        target.setExcludedAccounts(opt.getStringArray(AccountPreference.Property.excludedAccounts));
        target.setCurrentAccount(opt.getString(AccountPreference.Property.currentAccount));
    }

    public void parse(AccountDashboardPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setSortProperties(opt.getStringArray(AccountDashboardPreference.Property.sortProperties));
        target.setSortAscending(opt.getBoolean(AccountDashboardPreference.Property.sortAscending));
    }
}
