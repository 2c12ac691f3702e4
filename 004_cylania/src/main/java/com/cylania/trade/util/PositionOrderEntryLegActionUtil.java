/*
 * Aligns the open/close effect of order legs with what the account actually holds, and can reset a
 * leg's quantity to the held quantity. updateLegActions runs checkLeg on every leg. checkLeg looks
 * up the holding with findPositionEntry and swaps the leg's action through getOppositeEffect when
 * the leg would close with nothing held or open against an opposite holding. getOppositeEffect
 * keeps the buy or sell side and flips open versus close.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

public final class PositionOrderEntryLegActionUtil {

    private PositionOrderEntryLegActionUtil() {
    }

    public static void updateLegActions(Account account, OrderEntry orderEntry, boolean updateQuantity) {
        if (null == orderEntry) {
            return;
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            checkLeg(account, leg, updateQuantity);
        }
    }

    public static void checkLeg(Account account, OrderEntryLeg leg, boolean updateQuantity) {
        Security security = leg.getSecurity();
        if (null == security) {
            return;
        }
        Action action = leg.getAction();
        if (null == action) {
            return;
        }
        // With nothing held, a closing action cannot apply, so e.g. SELL_TO_CLOSE becomes
        // SELL_TO_OPEN; an opening action is left alone.
        PositionEntry positionEntry = findPositionEntry(account, security);
        if (null == positionEntry) {
            if (action.isClose()) {
                updateLegWithOppositeEffect(leg, action);
            }
            return;
        }

        // A leg that already closes a positive holding keeps its action; with updateQuantity, its
        // quantity is reset to the full held amount.
        if (leg.getPositionEffect() == PositionEffect.CLOSE
                && positionEntry.getQuantity() > 0) {
            if (updateQuantity) {
                // The user has chosen to close the leg with specific quantity
                // Be sure that didn't suddenly change
                leg.setQuantity(positionEntry.getQuantity());
            }
            return;
        }

        if (leg.getPositionType() == positionEntry.getPositionType()) {
            // Works great
            return;
        }
        // Only a leg on the exact opposite side of the holding is flipped; any other mismatch is
        // left as it is.
        if (leg.getPositionType().getOpposite() != positionEntry.getPositionType()) {
            return;
        }

        // E.g. a BUY_TO_OPEN leg reaching this point becomes BUY_TO_CLOSE, and with updateQuantity
        // it takes the held quantity.
        updateLegWithOppositeEffect(leg, action);
        if (updateQuantity) {
            leg.setQuantity(positionEntry.getQuantity());
        }
    }

    public static void updateLegWithOppositeEffect(OrderEntryLeg leg, Action action) {
        Action opposite = getOppositeEffect(action);
        leg.setAction(opposite);
    }

    /**
     * Only stocks and options (equity or futures) have positions. Other asset types yield null.
     */
    public static PositionEntry findPositionEntry(Account account, Security security) {
        Position position = account.getPosition();
        // Switching on a null asset type throws NullPointerException.
        switch (security.getAssetType()) {
            case STOCK:
                return position.getStocks().findByKey(security);
            case OPTION:
            case FUTURES_OPTION:
                return position.getOptions().findByKey(security);
        }
        return null;
    }

    public static Action getOppositeEffect(Action action) {
        switch (action) {
            case BUY_TO_OPEN:
                return Action.BUY_TO_CLOSE;
            case BUY_TO_CLOSE:
                return Action.BUY_TO_OPEN;
            case SELL_TO_OPEN:
                return Action.SELL_TO_CLOSE;
            case SELL_TO_CLOSE:
                return Action.SELL_TO_OPEN;
            // Plain SELL and BUY map to their opening forms; any action not listed throws.
            case SELL:
                return Action.SELL_TO_OPEN;
            case BUY:
                return Action.BUY_TO_OPEN;
            default:
                throw new IllegalStateException("Unsupported: " + action);
        }
    }

}
