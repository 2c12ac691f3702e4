// The buying power dry run of the order being entered: an order that cannot be sent as it stands fails the dry run
// instead of throwing on the JavaFX thread.
package com.cylania.tw.amargination;

import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.WrappedRequestState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class TwAmarginationServiceTest {

    @Test
    void twoLegLimitWithoutItsCostTypeFailsTheDryRun() {
        // As a roll stands between its change to a limit order and the structure change that seeds its cost type.
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(OrderType.LIMIT);
        entry.setTimeInForce(TimeInForce.DAY);
        entry.setLimitPrice(1.5);
        for (Action action : new Action[] {Action.SELL_TO_CLOSE, Action.BUY_TO_OPEN}) {
            OrderEntryLeg leg = new OrderEntryLeg(Security.stock(Action.BUY_TO_OPEN == action ? "QQQ" : "SPY"));
            leg.setAction(action);
            leg.setQuantity(1);
            entry.getLegs().add(leg);
        }

        // No request reaches the margin engine, so no client is needed.
        WrappedRequestState<Cost> dryRun = new TwAmarginationService(null, null, new JsonBuilderFactoryImpl())
                .dryRun(new Account("5WT00001"), entry);

        assertTrue(dryRun.isError());
    }
}
