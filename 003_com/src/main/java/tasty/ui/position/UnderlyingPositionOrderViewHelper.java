/*
 * Looks up the position a trading view holds in its security and exposes it as observable
 * properties, along with the working-order count of the security's underlying. setSecurity and
 * setPositionEntries set the sources of two array observers and schedule update; changes to either
 * array schedule it too, and ScheduleOnce folds these into one run. update rewrites every property
 * from the current security and arrays, so each run leaves them all matching one set of inputs.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The position a trading view holds in its security, read from the positions its owner gives:
 * the entry itself, whether it is a valid (open) position, and its quantity, net delta and unit
 * as text, and how many working orders are open on its underlying. Recomputed once per turn of the run loop after the positions or the security change.
 */
public class UnderlyingPositionOrderViewHelper extends BouleObject {

    public enum Property implements Key {
        positionEntry,
        hasValidPosition,
        quantityText,
        deltaNetText,
        unitDescription,
        workingOrderCount,
        hasWorkingOrders,
    }

    /**
     * Until the first update runs, these keep their initial values: null entry and texts, false
     * flags, a count of 0.
     */
    private final BouleProperty<PositionEntry> positionEntry = new BouleProperty<>(this, Property.positionEntry);
    private final BouleBooleanProperty hasValidPosition = new BouleBooleanProperty(this, Property.hasValidPosition, false);
    private final BouleProperty<String> quantityText = new BouleProperty<>(this, Property.quantityText);
    private final BouleProperty<String> deltaNetText = new BouleProperty<>(this, Property.deltaNetText);
    private final BouleProperty<String> unitDescription = new BouleProperty<>(this, Property.unitDescription);
    private final BouleProperty<Integer> workingOrderCount = new BouleProperty<>(this, Property.workingOrderCount, 0);
    private final BouleBooleanProperty hasWorkingOrders = new BouleBooleanProperty(this, Property.hasWorkingOrders, false);
    private final UnderlyingWorkingOrderStatusesManager workingOrderStatusesManager;
    /**
     * One scheduled recompute shared by both observers and both setters.
     */
    private final ScheduleOnce update;
    private final SimpleArrayObserver<PositionEntry> positionsObserver;
    private final SimpleArrayObserver<OrderStatus> workingOrdersObserver;
    /**
     * Read by update and getSecurity; changing it moves only the working-orders observer, not the
     * positions one.
     */
    private Security security;

    @Inject
    public UnderlyingPositionOrderViewHelper(final RunLoop runLoop,
                                             final UnderlyingWorkingOrderStatusesManager workingOrderStatusesManager) {
        this.workingOrderStatusesManager = workingOrderStatusesManager;
        this.update = new ScheduleOnce(runLoop, this::update);
        // No sources yet, so nothing is observed until the setters run.
        this.positionsObserver = new SimpleArrayObserver<>(update);
        this.workingOrdersObserver = new SimpleArrayObserver<>(update);
    }

    public Security getSecurity() {
        return security;
    }

    public void setSecurity(final Security security) {
        this.security = security;
        // The working orders of the whole underlying: e.g. an option view counts the stock's too.
        workingOrdersObserver.setSource(null == security ? null : workingOrderStatusesManager.get(security.getUnderlyingSecurity()));
        // Scheduled even when the source is unchanged, since the found position depends on the
        // security too.
        update.schedule();
    }

    /**
     * The positions to look the security up in, e.g. those of its underlying.
     */
    public void setPositionEntries(final BouleArray<PositionEntry> positionEntries) {
        // A null array leaves update with no positions, so it finds none.
        positionsObserver.setSource(positionEntries);
        update.schedule();
    }

    private void update() {
        PositionEntry found = null;
        final BouleArray<PositionEntry> positions = positionsObserver.getSource();
        if (null != security && null != positions) {
            // Takes the first entry whose security equals the view's; a null security or array
            // leaves found null.
            for (PositionEntry entry : positions) {
                if (Objects.equals(security, entry.getSecurity())) {
                    found = entry;
                    break;
                }
            }
        }
        positionEntry.set(found);
        // Example: no match, or a match that is not valid, gives quantity ZERO_STR, delta NaN_STR
        // and hasValidPosition false; an invalid match is still published as the entry.
        final boolean valid = null != found && found.isValid();
        hasValidPosition.setValue(valid);
        quantityText.set(valid ? DataFormatUtil.quantity(found) : DataFormatUtil.ZERO_STR);
        deltaNetText.set(valid ? DataFormatUtil.delta(found.getDeltaNet(), false) : DataFormatUtil.NaN_STR);
        // The unit depends only on the security, so it is set even with no position.
        unitDescription.set(unitOf(null != security ? security.getAssetType() : null));
        final BouleArray<OrderStatus> workingOrders = workingOrdersObserver.getSource();
        // The count is the size of the array the manager gave for the underlying; with no such
        // array it is 0.
        final int count = null == workingOrders ? 0 : workingOrders.size();
        workingOrderCount.set(count);
        hasWorkingOrders.setValue(count > 0);
    }

    public BouleArray<OrderStatus> getWorkingOrderStatuses() {
        return workingOrdersObserver.getSource();
    }

    public int getWorkingOrderCount() {
        final Integer count = workingOrderCount.get();
        // A property holding null reads as 0.
        return null == count ? 0 : count;
    }

    public boolean hasWorkingOrders() {
        return hasWorkingOrders.getValue();
    }

    /**
     * Shares for stocks, coins for crypto, contracts for everything traded in contracts.
     */
    static String unitOf(final AssetType assetType) {
        // No asset type gives an empty unit, as when no security is set.
        if (null == assetType) {
            return "";
        }
        // CRYPTO is checked before the contract test, so crypto reads Coins whatever isOptionLike
        // or isFutures return for it.
        if (AssetType.CRYPTO == assetType) {
            return "Coins";
        }
        if (assetType.isOptionLike() || assetType.isFutures()) {
            return "Contracts";
        }
        // Anything else, stocks included, falls through to Shares.
        return "Shares";
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public boolean hasValidPosition() {
        return hasValidPosition.getValue();
    }

    public String getQuantityText() {
        return quantityText.get();
    }

    public String getDeltaNetText() {
        return deltaNetText.get();
    }

    public String getUnitDescription() {
        return unitDescription.get();
    }
}
