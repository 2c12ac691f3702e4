/*
 * Fills the description column of the order chain table according to the row type. Order,
 * transaction, open-positions and option-removal rows pass their node to a renderer and get the
 * strategy style class. Chain rows pass the chain, get the chain style class and show an account
 * shape for the chain's account. The totals row shows fixed text, and empty or unknown rows show
 * nothing.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.TransactionNode;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderChainDescription;

class DescriptionCell extends SimpleTableCell<BaseChainRowEntry> {
    /**
     * The renderer is given a source in updateItem and is cleared with null; it is built on the
     * DESCRIPTION field.
     */
    private final FxBouleAdapter<HasDescription, SimpleTableCell<BaseChainRowEntry>> renderer =
        FxBoule.label(this, (UiBouleBaseField) UiOrderChainDescription.DESCRIPTION);
    private static final String TOTALS_TEXT = "Totals";
    private final AccountShapeView accountShapeView;
    private final TradeSession tradeSession;

    @Inject
    public DescriptionCell(
        Provider<AccountShapeView> accountShapeViewProvider, TradeSession tradeSession) {
        this.tradeSession = tradeSession;

        TooltipUtil.setupTooltip(this);

        // One account shape view per cell, taken once from the provider and reused for every chain
        // row the cell shows.
        accountShapeView = accountShapeViewProvider.get();
    }

    @Override
    protected void updateItem(BaseChainRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are reused across rows, so the style class left by the previous item is removed
        // before the new one is added; without this a row could keep the chain style.
        getStyleClass().removeAll(
            "order-chain-sidebar-strategy-cell",
            "order-chain-sidebar-chain-strategy-cell");

        if (empty) {
            setGraphic(null);
            renderer.setSource(null);

        } else if (item instanceof OrderNodeRowEntry) {

            getStyleClass().add("order-chain-sidebar-strategy-cell");

            OrderNode node = ((OrderNodeRowEntry)item).getNode();

            renderer.setSource(node);
            setGraphic(null);

        } else if (item instanceof TransactionNodeRowEntry) {

            getStyleClass().add("order-chain-sidebar-strategy-cell");

            TransactionNode node = ((TransactionNodeRowEntry)item).getNode();

            renderer.setSource(node);
            setGraphic(null);

        } else if (item instanceof OpenPositionsRowEntry) {

            getStyleClass().add("order-chain-sidebar-strategy-cell");

            OpenPositionsNode node = ((OpenPositionsRowEntry)item).getNode();

            renderer.setSource(node);
            setGraphic(null);

        } else if (item instanceof OptionRemovalGroupRowEntry) {
            getStyleClass().add("order-chain-sidebar-strategy-cell");

            OptionRemovalGroupNode node = ((OptionRemovalGroupRowEntry)item).getNode();

            renderer.setSource(node);
            setGraphic(null);
        } else if (item instanceof OrderChainRowEntry) {
            getStyleClass().add("order-chain-sidebar-chain-strategy-cell");

            OrderChain orderChain = item.getOrderChain();
            renderer.setSource(orderChain);
            setGraphic(accountShapeView);
            // The account is looked up among the session's accounts by the chain's account number.
            accountShapeView.setAccount(tradeSession.getAccounts().findByKey(
                orderChain.getAccountNumber()));
        } else if (item instanceof ChainsTotalsRowEntry) {
            // The totals row gets no strategy style class.
            // The totals have no description of their own; the row is labelled as the totals.
            renderer.setSource(null);
            setText(TOTALS_TEXT);
            setGraphic(null);
        } else {
            // Any other row type clears the graphic and the renderer source.
            setGraphic(null);
            renderer.setSource(null);
        }
    }
}
