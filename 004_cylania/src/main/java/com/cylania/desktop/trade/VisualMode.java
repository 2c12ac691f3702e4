/*
 * Defines the order-entry visual modes and how each turns direction and adjustment commands into
 * OrderEntryMutationHelper calls. Each constant supplies its view node and its four direction
 * handlers, while the quantity and limit price handlers are shared. The curve and table constants
 * map the axes differently. In CURVE, up and down move expirations out and in, and right and left
 * move strikes up and down. In TABLE, up and down move strikes down and up, and right and left
 * move expirations out and in.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.OptionChainCurveView;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

public enum VisualMode {

    CURVE {
        @Override
        javafx.scene.Node createNode() {
            return new OptionChainCurveView();
        }

        @Override
        public void handleUp(OrderEntryMutationHelper helper) {
            helper.shiftExpirationsOut();
        }

        @Override
        public void handleDown(OrderEntryMutationHelper helper) {
            helper.shiftExpirationsIn();
        }

        @Override
        public void handleRight(OrderEntryMutationHelper helper) {
            helper.shiftStrikesUp();
        }

        @Override
        public void handleLeft(OrderEntryMutationHelper helper) {
            helper.shiftStrikesDown();
        }
    },
    TABLE {
        @Override
        javafx.scene.Node createNode() {
            return new OptionChainTableView();
        }

        @Override
        public void handleUp(OrderEntryMutationHelper helper) {
            helper.shiftStrikesDown();
        }

        @Override
        public void handleDown(OrderEntryMutationHelper helper) {
            helper.shiftStrikesUp();
        }

        @Override
        public void handleRight(OrderEntryMutationHelper helper) {
            helper.shiftExpirationsOut();
        }

        @Override
        public void handleLeft(OrderEntryMutationHelper helper) {
            helper.shiftExpirationsIn();
        }
    },
    ACTIVE_TRADER {
        @Override
        javafx.scene.Node createNode() {
            return null;
        }

        @Override
        public void handleUp(OrderEntryMutationHelper helper) {

        }

        @Override
        public void handleDown(OrderEntryMutationHelper helper) {

        }

        @Override
        public void handleRight(OrderEntryMutationHelper helper) {

        }

        @Override
        public void handleLeft(OrderEntryMutationHelper helper) {

        }
    };

    /**
     * Package-private, so only code in this package asks a mode for its view node.
     */
    abstract javafx.scene.Node createNode();

    public abstract void handleUp(OrderEntryMutationHelper helper);
    public abstract void handleDown(OrderEntryMutationHelper helper);
    public abstract void handleRight(OrderEntryMutationHelper helper);
    public abstract void handleLeft(OrderEntryMutationHelper helper);

    /**
     * The quantity and limit price handlers are the same for every mode, and each call makes one
     * helper step.
     */
    public void handleQuantityIncrease(OrderEntryMutationHelper helper) {
        helper.incrementQuantity();
    }
    /**
     * Two single steps, so one call moves the quantity by two of whatever increment the helper
     * uses.
     */
    public void handleQuantityIncreaseTwice(OrderEntryMutationHelper helper) {
        helper.incrementQuantity();
        helper.incrementQuantity();
    }
    public void handleQuantityDecrease(OrderEntryMutationHelper helper) {
        helper.decrementQuantity();
    }
    public void handleQuantityDecreaseTwice(OrderEntryMutationHelper helper) {
        helper.decrementQuantity();
        helper.decrementQuantity();
    }
    public void handleLimitPriceIncrease(OrderEntryMutationHelper helper) {
        helper.incrementLimitPrice();
    }
    /**
     * The same doubling for the limit price: two separate increment calls rather than one larger
     * step.
     */
    public void handleLimitPriceIncreaseTwice(OrderEntryMutationHelper helper) {
        helper.incrementLimitPrice();
        helper.incrementLimitPrice();
    }
    public void handleLimitPriceDecrease(OrderEntryMutationHelper helper) {
        helper.decrementLimitPrice();
    }
    public void handleLimitPriceDecreaseTwice(OrderEntryMutationHelper helper) {
        helper.decrementLimitPrice();
        helper.decrementLimitPrice();
    }

}
