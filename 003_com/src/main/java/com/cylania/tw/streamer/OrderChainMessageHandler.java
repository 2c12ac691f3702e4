/*
 * Receives order chain events from the brokerage streamer and fans each one out to the registered
 * delegates. Events of accounts outside the session stop early. For the rest, each delegate is
 * asked through lookupExisting whether it tracks the chain, and the parser then fills either the
 * delegate's held instance or a fresh one. Delegates may register and unregister from any thread
 * while events are being dispatched.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.util.Tuple;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies streamed order chains to the chains the views hold. Each delegate says whether it
 * tracks the chain and which instance it holds; a held chain is parsed in place, an unknown one
 * is parsed new and handed over, and a chain the stream marks removed is taken away.
 */
@Singleton
public class OrderChainMessageHandler implements TwStreamerEventHandler {

    /**
     * A holder of order chains, e.g. the order chain sidebar of one underlying.
     */
    public interface Delegate {
        /**
         * First: whether this delegate tracks the chain at all; second: its instance of the chain,
         * or null when it tracks the chain but has not loaded it.
         */
        Tuple<Boolean, OrderChain> lookupExisting(String orderChainId, String accountNumber, Security underlyingSecurity);

        void acceptNewOrderChain(OrderChain orderChain);

        void updatedOrderChain(OrderChain orderChain);

        void deletedOrderChain(OrderChain orderChain);
    }

    private final OrderChainParser orderChainParser;
    /**
     * Copy-on-write, so the loop in observe never fails when a delegate registers or unregisters
     * during it; each change copies the list instead.
     */
    private final List<Delegate> delegates = new CopyOnWriteArrayList<>();

    @Inject
    public OrderChainMessageHandler(OrderChainParser orderChainParser) {
        this.orderChainParser = orderChainParser;
    }

    public void addDelegate(Delegate delegate) {
        delegates.add(delegate);
    }

    public void removeDelegate(Delegate delegate) {
        delegates.remove(delegate);
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.OrderChain;
    }

    @Override
    public void observe(StreamerEvent event) {
        final SourceHelper data = event.getData();
        // Chains of accounts the session does not hold are not shown anywhere.
        if (!orderChainParser.isSessionAccount(data)) {
            return;
        }
        // Made only to supply the id, account number and underlying for the lookups; no delegate
        // ever receives this instance.
        final OrderChain streamed = orderChainParser.create(data);
        final boolean removed = data.getBoolean("removed");

        for (Delegate delegate : delegates) {
            final Tuple<Boolean, OrderChain> existing = delegate.lookupExisting(streamed.getId(), streamed.getAccountNumber(), streamed.getUnderlyingSecurity());
            // A null answer and a first value other than TRUE both mean this delegate skips the
            // chain.
            if (null == existing || !Boolean.TRUE.equals(existing.getFirst())) {
                continue;
            }
            final OrderChain held = existing.getSecond();
            if (removed) {
                // A removal of a chain the delegate tracks but has not loaded reaches that
                // delegate not at all.
                if (null != held) {
                    delegate.deletedOrderChain(held);
                }
            } else if (null == held) {
                // Each delegate that lacks the chain gets its own new instance. Two such delegates
                // never share one object that either of them might later change.
                final OrderChain chain = orderChainParser.create(data);
                orderChainParser.parse(chain, data);
                delegate.acceptNewOrderChain(chain);
            } else {
                orderChainParser.parse(held, data);
                delegate.updatedOrderChain(held);
            }
        }
    }
}
