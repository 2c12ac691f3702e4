/*
 * Holds the editable trigger condition as observable BouleProperty values and converts it to and
 * from ConditionalOrderRules. reset starts a fresh condition from a given or selected security,
 * and applyRules loads an existing order's rules and raises the defer flag. toRules produces
 * outgoing rules only once both a security and a real threshold are present. Plain setters write
 * straight through; only reset and a change of security clear the flag and threshold. Views
 * observe changes through the read-only property accessors.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.ConditionalOrderIndicator;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.NumberUtil;

import javax.inject.Inject;

/**
 * The condition a conditional order waits for: the trigger security, the indicator of its quote
 * that is watched (last), how it compares (at or above, at or below) and the threshold. A new
 * conditional order watches the selected underlying; one edited from an order takes that order's
 * condition, which the live quote then does not overwrite.
 */
public class ConditionalTriggerState extends BouleObject {

    public enum Property implements Key {
        triggerSecurity,
        triggerIndicator,
        triggerComparator,
        triggerThreshold
    }

    private final SelectedSecurityManager selectedSecurityManager;

    /**
     * Built without an initial-value argument, unlike the indicator and comparator below.
     */
    private final BouleProperty<Security> triggerSecurity = new BouleProperty<>(this, Property.triggerSecurity);
    /**
     * These defaults, last and gte, are the same values that reset and applyRules fall back to.
     */
    private final BouleProperty<ConditionalOrderIndicator> triggerIndicator =
            new BouleProperty<>(this, Property.triggerIndicator, ConditionalOrderIndicator.last);
    private final BouleProperty<ConditionalOrderComparator> triggerComparator =
            new BouleProperty<>(this, Property.triggerComparator, ConditionalOrderComparator.gte);
    /**
     * Null means no usable threshold; every writer in this class turns a non-real number into
     * null.
     */
    private final BouleProperty<Double> triggerThreshold = new BouleProperty<>(this, Property.triggerThreshold);

    /**
     * True while the condition comes from an order being edited.
     */
    private boolean deferToOrderStatusConditions;

    @Inject
    public ConditionalTriggerState(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;
    }

    /**
     * Equities, futures, crypto and indices can trigger a conditional order.
     */
    public static boolean isValidAssetType(AssetType assetType) {
        // The null test comes first, so a missing asset type yields false instead of a
        // NullPointerException.
        return null != assetType
                && (assetType.isStock() || assetType.isFutures() || assetType.isCrypto() || assetType.isIndex());
    }

    /**
     * A new condition on the given security (or the selected underlying): last at or above, no
     * threshold yet.
     */
    public void reset(Security security) {
        // A reset always ends any deferral to an edited order's condition.
        deferToOrderStatusConditions = false;
        Security trigger = security;
        // Falls back to the selected underlying when no security is given or its type fails
        // isValidAssetType.
        if (null == trigger || !isValidAssetType(trigger.getAssetType())) {
            trigger = selectedSecurityManager.getSelectedUnderlyingSecurity();
        }
        // The fallback can itself be null or of an invalid type, and then no trigger is chosen.
        if (null != trigger && !isValidAssetType(trigger.getAssetType())) {
            trigger = null;
        }
        // The security is set last, so listeners reacting to it already see the reset indicator,
        // comparator and cleared threshold.
        triggerIndicator.set(ConditionalOrderIndicator.last);
        triggerComparator.set(ConditionalOrderComparator.gte);
        triggerThreshold.set(null);
        triggerSecurity.set(trigger);
    }

    /**
     * Takes the condition of an existing order; the live quote leaves its threshold alone.
     */
    public void applyRules(ConditionalOrderRules rules) {
        // Null rules give a fresh condition on the selected underlying, with the defer flag left
        // false.
        if (null == rules) {
            reset(null);
            return;
        }
        // The flag is raised before any property changes, so listeners fired by those changes
        // already see the condition as coming from the order.
        deferToOrderStatusConditions = true;
        triggerIndicator.set(null == rules.getIndicator() ? ConditionalOrderIndicator.last : rules.getIndicator());
        triggerComparator.set(null == rules.getComparator() ? ConditionalOrderComparator.gte : rules.getComparator());
        // A non-real threshold from the order is stored as null, so toRules returns null until one
        // is entered.
        triggerThreshold.set(NumberUtil.isReal(rules.getThreshold()) ? rules.getThreshold() : null);
        // Unlike reset, the order's trigger security is taken without an asset-type check.
        triggerSecurity.set(rules.getTriggerSecurity());
    }

    /**
     * The rules to send, or null while the condition is incomplete.
     */
    public ConditionalOrderRules toRules() {
        final Security security = getTriggerSecurity();
        final Double threshold = getTriggerThreshold();
        // For example, with a security chosen but the threshold still null after reset, the result
        // is null.
        if (null == security || null == threshold || !NumberUtil.isReal(threshold)) {
            return null;
        }
        return new ConditionalOrderRules(security, getTriggerIndicator(), getTriggerComparator(), threshold);
    }

    public boolean shouldDeferToOrderStatusConditions() {
        return deferToOrderStatusConditions;
    }

    public Security getTriggerSecurity() {
        return triggerSecurity.get();
    }

    /**
     * Another security starts a new threshold (from its quote).
     */
    public void setTriggerSecurity(Security security) {
        // Only a non-null security that differs from the current one clears the threshold and the
        // flag. Setting the same security again, or null, keeps both.
        if (null != security && !security.equals(getTriggerSecurity())) {
            deferToOrderStatusConditions = false;
            triggerThreshold.set(null);
        }
        triggerSecurity.set(security);
    }

    public BouleReadOnlyProperty<Security> triggerSecurityProperty() {
        return triggerSecurity.getReadOnlyProperty();
    }

    public ConditionalOrderIndicator getTriggerIndicator() {
        return triggerIndicator.get();
    }

    public void setTriggerIndicator(ConditionalOrderIndicator indicator) {
        triggerIndicator.set(indicator);
    }

    public ConditionalOrderComparator getTriggerComparator() {
        return triggerComparator.get();
    }

    public void setTriggerComparator(ConditionalOrderComparator comparator) {
        triggerComparator.set(comparator);
    }

    public BouleReadOnlyProperty<ConditionalOrderComparator> triggerComparatorProperty() {
        return triggerComparator.getReadOnlyProperty();
    }

    public Double getTriggerThreshold() {
        return triggerThreshold.get();
    }

    public void setTriggerThreshold(double threshold) {
        // Example: NaN is stored as null, which leaves toRules returning null.
        triggerThreshold.set(NumberUtil.isReal(threshold) ? threshold : null);
    }

    public BouleReadOnlyProperty<Double> triggerThresholdProperty() {
        return triggerThreshold.getReadOnlyProperty();
    }
}
