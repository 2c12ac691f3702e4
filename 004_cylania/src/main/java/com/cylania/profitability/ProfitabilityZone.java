package com.cylania.profitability;

import com.cylania.trade.model.Cost;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfitabilityZone {
    private double minBound = Double.NaN;
    private double maxBound = Double.NaN;
    private Cost extremeCost = Cost.ZERO;
    private boolean premium = false;

    /**
     * Inflections are wrapped with 0 and positive infinity, so n inflections give n + 1 zones;
     * inflections 40 and 50 give [0,40], [40,50], [50,inf].
     */
    public static List<ProfitabilityZone> fromInflections(double... inflections) {
        double[] bounds = new double[inflections.length + 2];
        bounds[0] = 0;
        bounds[bounds.length - 1] = Double.POSITIVE_INFINITY;

        System.arraycopy(inflections, 0, bounds, 1, inflections.length);
        return fromBounds(bounds);
    }

    /**
     * Each adjacent pair of bounds becomes one zone; fewer than 2 bounds give an empty list.
     * Bounds are not sorted here.
     */
    public static List<ProfitabilityZone> fromBounds(double... bounds) {
        //Zones = # of points - 1
        List<ProfitabilityZone> zones = new ArrayList<>((bounds.length - 1));
        ProfitabilityZone zone;
        for (int i = 1; i < bounds.length; i++) {
            zone = new ProfitabilityZone();
            zone.setMinBound(bounds[i - 1]);
            zone.setMaxBound(bounds[i]);
            zones.add(zone);
        }
        return zones;
    }

    /**
     * Iterate through the list of zones, and generate a new list of zones where the zones are merged
     * (if the conditions allow it)
     *
     * The order of the zones determines the order they are iterated.
     * Each zone is only compared with the previous zone in the sequence to attempt the merge().
     *
     * @return New list with the merged zones
     */
    public static List<ProfitabilityZone> asMerged(List<ProfitabilityZone> zones) {
        List<ProfitabilityZone> merged = new ArrayList<>(zones.size());
        ProfitabilityZone prevZone;

        for (ProfitabilityZone zone : zones) {
            // Only the last merged zone is compared, so zones of equal effect separated by a
            // different zone stay apart.
            prevZone = ListUtil.getLast(merged);
            if (ProfitabilityZone.areMergeable(prevZone, zone)) {
                // The merge mutates a zone from the input list in place.
                prevZone.merge(zone);
            } else {
                merged.add(zone);
            }
        }

        return merged;
    }

    /**
     * Are 2 Profitability zones mergeable?<br/><br/>
     *
     * Is the effect of the extremeCost of both the same?<br/>
     * Is the premium of both the same?<br/><br/>
     *
     * Unless... one or both of the zones are widthless, in which case they are always mergeable.
     */
    public static boolean areMergeable(ProfitabilityZone zone1, ProfitabilityZone zone2) {
        // NOTE: only checking isPremium() when comparing the extreme costs is an issue because they could
        //      be 2 different premium types, ie premiumProfitability & premiumLoss

        if (zone1 == null || zone2 == null) {
            //Can only merge when both are not null
            return false;
        }

        // A widthless zone merges with any neighbour regardless of effect, premium or null extreme
        // cost.
        if (isWidthless(zone1) || isWidthless(zone2)) {
            //There is a widthless zone, which can be absorbed by its neighbour
            return true;
        }

        Cost extremeCost1 = zone1.getExtremeCost();
        Cost extremeCost2 = zone2.getExtremeCost();

        if (null == extremeCost1 || null == extremeCost2) {
            return false;
        }

        // Both the cost effect and the premium flag must match.
        return extremeCost1.getEffect() == extremeCost2.getEffect() &&
                zone1.isPremium() == zone2.isPremium();
    }

    private static boolean isWidthless(ProfitabilityZone zone) {
        // Zones with NaN bounds are compared through NumberUtil.isEqual, whose NaN handling
        // decides their width.
        return NumberUtil.isEqual(zone.getMinBound(), zone.getMaxBound());
    }

    public double getMinBound() {
        return minBound;
    }

    public void setMinBound(double minBound) {
        this.minBound = minBound;
    }

    public double getMaxBound() {
        return maxBound;
    }

    public void setMaxBound(double maxBound) {
        this.maxBound = maxBound;
    }

    public Cost getExtremeCost() {
        return extremeCost;
    }

    public void setExtremeCost(Cost extremeCost) {
        // Null is rejected so merge and the zone scans can read the extreme cost.
        if (null == extremeCost) {
            throw new IllegalArgumentException("ExtremeCost cannot be null");
        }

        this.extremeCost = extremeCost;
    }

    /**
     * Marks the zone as premium as well as setting the cost; setExtremeCost alone leaves the flag
     * unchanged.
     */
    public void setPremiumExtremeCost(Cost extremeCost) {
        setExtremeCost(extremeCost);
        premium = true;
    }

    public void setBounds(double min, double max) {
        setMinBound(min);
        setMaxBound(max);
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Widen this zone so that its min & max price bounds cover both zones,
     * and keep the extreme cost with the larger value.
     */
    public void merge(ProfitabilityZone other) {
        if (!ProfitabilityZone.areMergeable(this, other)) {
            throw new IllegalArgumentException("Cannot merge!");
        }

        if (other.getMinBound() < getMinBound()) {
            setMinBound(other.getMinBound());
        }
        if (other.getMaxBound() > getMaxBound()) {
            setMaxBound(other.getMaxBound());
        }

        // Only the extreme cost is replaced; the premium flag of this zone is kept even when the
        // other zone differs, which can happen through a widthless merge.
        if (other.getExtremeCost().getValue() > getExtremeCost().getValue()) {
            setExtremeCost(other.getExtremeCost());
        }
    }
}
