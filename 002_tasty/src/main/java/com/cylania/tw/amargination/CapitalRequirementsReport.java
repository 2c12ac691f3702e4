/*
 * Holds one account's whole capital requirements answer (account-wide totals, per-underlying
 * groups and SPAN scenario groups) and, through its superclass, the state of the request that
 * fills it.
 */
package com.cylania.tw.amargination;

import com.cylania.tw.model.TwRequestState;

import java.util.ArrayList;
import java.util.List;

/**
 * The capital requirements of one account by underlying, with the SPAN risk arrays of its
 * futures underlyings; also the request state of the call that fetched it.
 */
public class CapitalRequirementsReport extends TwRequestState {

    private final String accountNumber;
    /**
     * The totals are zero until a parse sets them, and the parser also writes zero for a total the
     * source omits, so a zero alone does not show that the report has loaded.
     */
    private double buyingPowerEffect;
    private double marginRequirement;
    private double maintenanceRequirement;
    /**
     * Both lists are final and returned live; each parse clears and refills them, so an earlier
     * result is replaced rather than appended to.
     */
    private final List<CapitalRequirementsGroup> groups = new ArrayList<>();
    private final List<SpanScenariosUnderlyingGroup> spanScenarios = new ArrayList<>();

    /**
     * The service passes the account's id here.
     */
    public CapitalRequirementsReport(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public double getBuyingPowerEffect() {
        return buyingPowerEffect;
    }

    public void setBuyingPowerEffect(double buyingPowerEffect) {
        this.buyingPowerEffect = buyingPowerEffect;
    }

    public double getMarginRequirement() {
        return marginRequirement;
    }

    public void setMarginRequirement(double marginRequirement) {
        this.marginRequirement = marginRequirement;
    }

    public double getMaintenanceRequirement() {
        return maintenanceRequirement;
    }

    public void setMaintenanceRequirement(double maintenanceRequirement) {
        this.maintenanceRequirement = maintenanceRequirement;
    }

    public List<CapitalRequirementsGroup> getGroups() {
        return groups;
    }

    public List<SpanScenariosUnderlyingGroup> getSpanScenarios() {
        return spanScenarios;
    }
}
