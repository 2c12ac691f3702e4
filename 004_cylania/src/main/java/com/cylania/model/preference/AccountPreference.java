/*
 * Groups account-screen preferences under the name "account", with each setting kept in a typed
 * field that reports changes to the update state shared down the preference tree. Getters read a
 * field's current value and setters pass values to the field, which swaps null for the field's
 * default. The beta weighting setting is stored as a symbol string and converted to and from a
 * Security by TdaSymbolUtil on every access. A nested AccountDashboardPreference sits under this
 * group and shares the same update state.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.Security;

public class AccountPreference extends BaseNestedPreference {

    public AccountPreference(NestedField parent) {
        super(parent, "account");
    }

    public enum Property implements Key {

        showWorkingOrders,
        showGainPercentages,
        showNetPositionData,
        collapseHeader,
        privacy,
        itmMinimumDaysToExpiration,
        expandGraph,
        showOptionsOnlyTable,
        obscurePublicTradeQuantities,
        showPortfolioGainColumn,
        betaWeightingSymbol,
        excludedAccounts,
        currentAccount,

    }

    /**
     * Field initializers run after the super constructor, so this field and the ones below see
     * this group's path and update state when they are built.
     */
    private final BooleanField showWorkingOrders = new BooleanField(this, Property.showWorkingOrders, true);
    /**
     * The default is non-null and setValue swaps null for the default, so unboxing to boolean here
     * does not meet a null.
     */
    public boolean getShowWorkingOrders() {
        return showWorkingOrders.getValue();
    }
    /**
     * A null flag is turned into the default true by BaseField.setValue, not stored as null.
     */
    public void setShowWorkingOrders(Boolean flag) {
        showWorkingOrders.setValue(flag);
    }

    private final BooleanField showGainPercentages = new BooleanField(this, Property.showGainPercentages, false);
    public boolean getShowGainPercentages() {
        return showGainPercentages.getValue();
    }
    public void setShowGainPercentages(Boolean flag) {
        showGainPercentages.setValue(flag);
    }

    private final BooleanField showNetPositionData = new BooleanField(this, Property.showNetPositionData, true);
    public boolean getShowNetPositionData() {
        return showNetPositionData.getValue();
    }
    public void setShowNetPositionData(Boolean flag) {
        showNetPositionData.setValue(flag);
    }

    private final BooleanField collapseHeader = new BooleanField(this, Property.collapseHeader, false);
    public boolean getCollapseHeader() {
        return collapseHeader.getValue();
    }
    public void setCollapseHeader(Boolean flag) {
        collapseHeader.setValue(flag);
    }

    private final BooleanField privacy = new BooleanField(this, Property.privacy, false);
    /**
     * Hands out the field itself rather than its value, so callers can work with the field
     * directly.
     */
    public BooleanField privacyField() {
        return privacy;
    }
    public boolean getPrivacy() {
        return privacy.getValue();
    }
    public void setPrivacy(Boolean flag) {
        privacy.setValue(flag);
    }

    /**
     * Defaults to 4; like the boolean fields, a null passed to the setter falls back to this
     * default.
     */
    private final IntegerField itmMinimumDaysToExpiration = new IntegerField(this, Property.itmMinimumDaysToExpiration, 4);
    public int getItmMinimumDaysToExpiration() {
        return itmMinimumDaysToExpiration.getValue();
    }
    public void setItmMinimumDaysToExpiration(Integer number) {
        itmMinimumDaysToExpiration.setValue(number);
    }

    private final BooleanField expandGraph = new BooleanField(this, Property.expandGraph, false);
    public boolean getExpandGraph() {
        return expandGraph.getValue();
    }
    public void setExpandGraph(Boolean flag) {
        expandGraph.setValue(flag);
    }

    private final BooleanField showOptionsOnlyTable = new BooleanField(this, Property.showOptionsOnlyTable, false);
    public boolean getShowOptionsOnlyTable() {
        return showOptionsOnlyTable.getValue();
    }
    public void setShowOptionsOnlyTable(Boolean flag) {
        showOptionsOnlyTable.setValue(flag);
    }

    private final BooleanField obscurePublicTradeQuantities = new BooleanField(this, Property.obscurePublicTradeQuantities, false);
    public boolean getObscurePublicTradeQuantities() {
        return obscurePublicTradeQuantities.getValue();
    }
    public void setObscurePublicTradeQuantities(Boolean flag) {
        obscurePublicTradeQuantities.setValue(flag);
    }

    private final BooleanField showPortfolioGainColumn = new BooleanField(this, Property.showPortfolioGainColumn, true);
    public boolean getShowPortfolioGainColumn() {
        return showPortfolioGainColumn.getValue();
    }
    public void setShowPortfolioGainColumn(Boolean flag) {
        showPortfolioGainColumn.setValue(flag);
    }

    private final StringField betaWeightingSymbol = new StringField(this, Property.betaWeightingSymbol, "SPY");
    /**
     * Converts the stored symbol on each call, so the default "SPY" is what gets converted until a
     * setter stores another symbol.
     */
    public Security getBetaWeightingSymbol() {
        return TdaSymbolUtil.toSecurity(betaWeightingSymbol.getValue());
    }
    public void setBetaWeightingSymbol(Security security) {
        // Only the symbol string from TdaSymbolUtil is stored and recorded, not the Security
        // object.
        betaWeightingSymbol.setValue(TdaSymbolUtil.toSymbol(security));
    }

    /**
     * Built with this group as parent, so its path and update state come from here.
     */
    private final AccountDashboardPreference accountDashboardPreference = new AccountDashboardPreference(this);
    public AccountDashboardPreference getDashboard() {
        return accountDashboardPreference;
    }

    private final StringArrayField excludedAccounts = new StringArrayField(this, Property.excludedAccounts);
    public String[] getExcludedAccounts() {
        return excludedAccounts.getValue();
    }
    public void setExcludedAccounts(String... exclude) {
        excludedAccounts.setValue(exclude);
    }
    public StringArrayField excludedAccountsProperty() {
        return excludedAccounts;
    }

    /**
     * Default is null, so getCurrentAccount can return null and setting null changes nothing
     * stored apart from the null-to-null case BaseField handles.
     */
    private final StringField currentAccount = new StringField(this, Property.currentAccount, null);
    public String getCurrentAccount() {
        return currentAccount.getValue();
    }
    public void setCurrentAccount(String accountId) {
        currentAccount.setValue(accountId);
    }
    public StringField currentAccountProperty() {
        return currentAccount;
    }
}
