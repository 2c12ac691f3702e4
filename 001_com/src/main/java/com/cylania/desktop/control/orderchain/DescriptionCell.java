/*
 * Renders the description column of an order-chain table: a bound label shows the row's
 * description source, and chain header rows also get an account shape graphic for the chain's
 * account. Style classes are reset on every update, so a reused cell carries only the class for
 * its current row kind.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.HasDescription;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiOrderChainDescription;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import tasty.ui.orderchains.OrderChainRowType;

class DescriptionCell extends SimpleTableCell<BaseChainRowEntry> {

    /**
     * The adapter writes the DESCRIPTION field of its current source into this cell's label; empty
     * rows set the source to null, which detaches it.
     */
    private final FxBouleAdapter<HasDescription, SimpleTableCell<BaseChainRowEntry>> renderer = FxBoule.label(this, UiOrderChainDescription.DESCRIPTION);
    private final AccountShapeView accountShapeView;
    private final TradeSession tradeSession;

    @Inject public DescriptionCell(Provider<AccountShapeView> accountShapeViewProvider, TradeSession tradeSession) {
        this.tradeSession = tradeSession;

        TooltipUtil.setupTooltip(this);

        // One account view is taken from the provider per cell and reused for every chain header
        // the cell shows; only its account is swapped.
        accountShapeView = accountShapeViewProvider.get();
    }

    @Override protected void updateItem(BaseChainRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are recycled across rows, so both row-kind classes are cleared before the matching
        // one is added again below.
        getStyleClass().removeAll("order-chain-sidebar-strategy-cell", "order-chain-sidebar-chain-strategy-cell");

        if ( empty ) {
            renderer.setSource(null);
            setGraphic(null);
        } else {
            renderer.setSource(item.getDescriptionSource());

            if ( item.isA(OrderChainRowType.CHAIN_HEADER) ) {
                getStyleClass().add("order-chain-sidebar-chain-strategy-cell");
                setGraphic(accountShapeView);
                accountShapeView.setAccount(tradeSession.getAccounts().findByKey(item.getOrderChain().getAccountNumber()));
            } else {
                getStyleClass().add("order-chain-sidebar-strategy-cell");
                setGraphic(null);
            }
        }
    }
}
