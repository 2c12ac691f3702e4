/*
 * Immutable holder for one asset type of an allocation breakdown. The type, its label, its
 * securities and a buying-power total are all set once by the constructor.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;

import java.util.Collections;
import java.util.List;

/**
 * One asset type of an allocation breakdown with the securities it holds.
 */
public class AllocationAssetTypeEntry {
    private final AssetType assetType;
    private final String description;
    private final List<AllocationSecurityEntry> securityEntries;
    private final double totalBuyingPower;

    public AllocationAssetTypeEntry(final AssetType assetType, final String description,
                                    final List<AllocationSecurityEntry> securityEntries, final double totalBuyingPower) {
        this.assetType = assetType;
        this.description = description;
        // Wraps the caller's list as a read-only view without copying it. Later changes the caller
        // makes to that list still show through, and a null list throws.
        this.securityEntries = Collections.unmodifiableList(securityEntries);
        this.totalBuyingPower = totalBuyingPower;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public String getDescription() {
        return description;
    }

    public List<AllocationSecurityEntry> getSecurityEntries() {
        return securityEntries;
    }

    public double getTotalBuyingPower() {
        return totalBuyingPower;
    }
}
