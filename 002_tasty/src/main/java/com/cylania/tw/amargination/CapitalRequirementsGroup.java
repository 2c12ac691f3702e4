package com.cylania.tw.amargination;

import java.util.ArrayList;
import java.util.List;

/**
 * The requirements of the positions on one underlying.
 */
public class CapitalRequirementsGroup {

    private final String underlyingSymbol;
    private final String description;
    private final double buyingPowerEffect;
    private final double marginRequirement;
    private final double maintenanceRequirement;
    private final List<CapitalRequirementsPositionEntry> positions = new ArrayList<>();

    public CapitalRequirementsGroup(String underlyingSymbol, String description, double buyingPowerEffect,
                                    double marginRequirement, double maintenanceRequirement) {
        this.underlyingSymbol = underlyingSymbol;
        this.description = description;
        this.buyingPowerEffect = buyingPowerEffect;
        this.marginRequirement = marginRequirement;
        this.maintenanceRequirement = maintenanceRequirement;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public String getDescription() {
        return description;
    }

    public double getBuyingPowerEffect() {
        return buyingPowerEffect;
    }

    public double getMarginRequirement() {
        return marginRequirement;
    }

    public double getMaintenanceRequirement() {
        return maintenanceRequirement;
    }

    public List<CapitalRequirementsPositionEntry> getPositions() {
        return positions;
    }
}
