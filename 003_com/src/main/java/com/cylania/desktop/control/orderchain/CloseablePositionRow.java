/*
 * Lets a chain row turn its open positions into entries that can be closed. A position group is
 * made from the row's chain, and each security in the row's node or open-positions entry is
 * matched against the account's position. Each match is wrapped in a delegated entry belonging to
 * that group, carrying the row's quantity in place of the account entry's. Securities the account
 * does not hold are dropped from the collection, or give null in the single-entry method.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

import java.util.Collection;
import java.util.stream.Stream;

import tasty.common.util.LambdaUtil;

public interface CloseablePositionRow {

    OpenPositionsNode getNode();

    OpenPositionsEntry getOpenPositionsEntry();

    OrderChain getOrderChain();



    default PositionGroup createPositionGroup(Account account) {
        OrderChain orderChain = getOrderChain();

        // The group is keyed by the chain id, the account and the chain's underlying security.
        return new PositionGroup(orderChain.getId(), account,
            orderChain.getUnderlyingSecurity());
    }

    default Collection<PositionEntry> getClosablePositions(
        Account account, PositionGroup positionGroup) {

        OpenPositionsNode node = getNode();

        Position position = account.getPosition();

        // A node entry whose security has no position yields an empty stream, so the result can be
        // shorter than the node's entry list.
        return node.getPositionsNodeEntries().stream().flatMap(nodeEntry -> {

            PositionEntry positionEntry = position.findPositionEntry(nodeEntry.getSecurity());
            if (null == positionEntry) return Stream.empty();

            PositionEntryDelegated delegated = new PositionEntryDelegated(
                positionEntry, positionGroup);
            // The quantity comes from the row's node entry, not from the account's position.
            delegated.setQuantity(nodeEntry.getQuantity());

            return Stream.<PositionEntry>of(delegated);
        }).collect(LambdaUtil.toArrayList(node.getPositionsNodeEntries()));
    }

    default PositionEntry getPositionEntry(Account account, PositionGroup positionGroup) {
        OpenPositionsEntry openPositionsEntry = getOpenPositionsEntry();

        Position position = account.getPosition();

        PositionEntry positionEntry = position.findPositionEntry(
            openPositionsEntry.getSecurity());
        // Null when the account holds nothing in this security.
        if (null == positionEntry) return null;

        PositionEntryDelegated delegated = new PositionEntryDelegated(
            positionEntry, positionGroup);
        delegated.setQuantity(openPositionsEntry.getQuantity());

        return delegated;
    }
}
