/*
 * Display fields for a net-liquidation balance row: its type label, its current value and its
 * change. The change also drives a direction.
 */
package com.cylania.desktop.boule;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.NetLiqBalance;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;

public final class BalanceField {
    private BalanceField() {}

    /**
     * Keyed on current rather than on the balance type, so the label text is re-read whenever the
     * current value changes.
     */
    public static final BouleField<NetLiqBalance> TYPE = new SimpleBouleField<>(NetLiqBalance.Property.current,
            (b) -> TextBundle.ACCOUNT.getNestedText(b.getBalanceType()));

    public static final BouleField<NetLiqBalance> CURRENT = new SimpleBouleField<>(NetLiqBalance.Property.current,
            (b) -> {
                double current = b.getCurrent();
                // Values rejected by the non-zero real check are shown as "--" instead of a
                // currency amount.
                if (NumberUtil.isNonZeroReal(current)) {
                    return NumberFormatUtil.currency(current);
                }
                return "--";
            });

    /**
     * The text refreshes when current changes and the direction refreshes when changeDirection
     * changes. Both run the same update, which sets the text and the direction together.
     */
    public static final BouleDirectionField<NetLiqBalance> CHANGE = new BouleDirectionField<>(NetLiqBalance.Property.current,
            (b) -> {
                double change = b.getChange();
                if (NumberUtil.isNonZeroReal(change)) {
                    return NumberFormatUtil.currency(change);
                }
                return "--";
            }, NetLiqBalance.Property.changeDirection, NetLiqBalance::getChangeDirection);
}
