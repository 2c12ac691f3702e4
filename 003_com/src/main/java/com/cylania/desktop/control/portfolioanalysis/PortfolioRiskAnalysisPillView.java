/*
 * A position pill for risk analysis rows that adds an in-the-money badge and an expired badge to
 * the inherited security pill. Setting the position row entry drives everything. Its listener
 * moves the expired updater to the new entry's expired property, copies the entry's price slice
 * group and security entry into the pill, and gives the expiration entry to the days-to-expiration
 * helper. The price slice group listener moves the ITM updater onto the group's underlying last
 * price. Both updaters are scheduled after each change.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.desktop.control.securitypill.SecurityPillItmBadge;
import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.portfolioanalysis.PositionEntryRowEntry;
import tasty.ui.portfolioanalysis.PriceSliceGroup;

public class PortfolioRiskAnalysisPillView extends SecurityEntryPillView.Position {

    private final SecurityPillItmBadge itmBadge = new SecurityPillItmBadge();
    private final Node expiredBadge = SecurityPillView.createExpiredBadge();
    private final ObjectProperty<PriceSliceGroup> priceSliceGroup = new SimpleObjectProperty<>(this, "priceSliceGroup");
    private final ObjectProperty<PositionEntryRowEntry> positionEntryRowEntry =
            new SimpleObjectProperty<>(this, "positionEntryRowEntry");
    /**
     * The updater runs when a watched underlying price changes or when schedule() is called, and
     * it pushes the group's last price into the badge.
     */
    protected final JavaFxLoopUpdater itmUpdater = JavaFxLoopUpdater.createScheduleOnce().thenRun(this::setUnderlyingPriceFromPriceSliceGroup);
    /**
     * The badge is visible only when an entry is set and that entry is expired, so a null entry
     * hides it.
     */
    protected final JavaFxLoopUpdater expiredUpdater =
            JavaFxLoopUpdater.createScheduleOnce().thenRun(() -> expiredBadge.setVisible(null != getPositionEntryRowEntry() && getPositionEntryRowEntry().isExpired()));
    /**
     * The helper writes into the inherited days-to-expiration label, and formatDaysToExpiration
     * delegates to it.
     */
    private final DaysToExpirationPillHelper daysToExpirationPillHelper = new DaysToExpirationPillHelper(daysToExpirationLabel);

    public PortfolioRiskAnalysisPillView() {
        // The badge follows this pill's security property, so it tracks every security change
        // without a separate listener.
        itmBadge.securityProperty().bind(securityProperty());

        positionEntryRowEntry.addListener((observable, oldValue, newValue) -> {
            // Unhooking the old entry stops a replaced row from still toggling this pill's expired
            // badge.
            if (null != oldValue) {
                expiredUpdater.off(oldValue.expiredProperty());
            }
            if (null != newValue) {
                expiredUpdater.on(newValue.expiredProperty());
                // Setting the group here fires the group listener below only when the group
                // actually changes, and that listener rewires the ITM updater.
                setPriceSliceGroup(newValue.getPriceSliceGroup());
                setSecurityEntry(newValue.getSecurityEntry());
                daysToExpirationPillHelper.setHeaderRowEntry(newValue.getExpirationEntry());
            } else {
                daysToExpirationPillHelper.setHeaderRowEntry(null);
            }
            // Scheduling also runs when the new entry is null, so the expired badge is recomputed
            // as hidden.
            expiredUpdater.schedule();
        });
        priceSliceGroup.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                itmUpdater.off(oldValue.underlyingLastPriceProperty());
            }
            if (null != newValue) {
                itmUpdater.on(newValue.underlyingLastPriceProperty());
            }
            // With a null group, the scheduled run returns early and leaves the badge's last price
            // as it was.
            itmUpdater.schedule();
        });
        getChildren().addAll(itmBadge, expiredBadge);
    }

    @Override
    protected String formatDaysToExpiration(Security security) {
        return daysToExpirationPillHelper.getDaysToExpirationText(security);
    }

    public PriceSliceGroup getPriceSliceGroup() {
        return priceSliceGroup.get();
    }

    public ObjectProperty<PriceSliceGroup> priceSliceGroupProperty() {
        return priceSliceGroup;
    }

    public void setPriceSliceGroup(PriceSliceGroup priceSliceGroup) {
        this.priceSliceGroup.set(priceSliceGroup);
    }

    public PositionEntryRowEntry getPositionEntryRowEntry() {
        return positionEntryRowEntry.get();
    }

    public ObjectProperty<PositionEntryRowEntry> positionEntryRowEntryProperty() {
        return positionEntryRowEntry;
    }

    public void setPositionEntryRowEntry(PositionEntryRowEntry positionEntryRowEntry) {
        this.positionEntryRowEntry.set(positionEntryRowEntry);
    }

    private void setUnderlyingPriceFromPriceSliceGroup() {
        PriceSliceGroup priceSliceGroup = getPriceSliceGroup();
        if (null == priceSliceGroup) {
            return;
        }
        itmBadge.setUnderlyingPrice(priceSliceGroup.getUnderlyingLastPrice());
        // Bringing the badge to the front keeps it drawn above the pill's other children.
        itmBadge.toFront();
    }

    @Override
    protected void layoutOptions(InsetsHelper helper, double x, double height) {
        super.layoutOptions(helper, x, height);
        // This runs after the parent layout, so the call/put and days-to-expiration labels are
        // already placed when the badge is positioned against them.
        itmBadge.layoutInParent(callOrPutLabel, daysToExpirationLabel);
        SecurityPillLayoutUtil.layoutExpiredBadge(this, expiredBadge);
    }
}
