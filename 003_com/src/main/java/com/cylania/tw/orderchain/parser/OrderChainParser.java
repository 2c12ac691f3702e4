/*
 * Turns an order-chain source into an OrderChain: create builds the empty chain from its id,
 * account and underlying, and parse fills in the description, update time, nodes and computed
 * figures. Nodes are parsed by type into order, transaction, open-positions and
 * option-removal-group nodes, and unknown types are dropped. After all nodes exist, each order
 * node receives the expiration, assignment or exercise transactions on option securities that
 * match one of its legs. The node list is swapped in with a single setAll, and computed data is
 * replaced only when the source has it.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.MarketDataSnapshot;
import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.orderchain.TransactionNode;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.LruCache;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads order chains: the chain's identity, its computed figures and its nodes in order. A chain
 * parsed again replaces its nodes and figures with the new ones.
 */
@Singleton
public class OrderChainParser implements RequestStateParser<OrderChain, SourceHelper> {
    /**
     * Node type codes that parseNode dispatches on.
     */
    public static final String ORDER = "order";
    public static final String TRANSACTION = "transaction";
    public static final String OPEN_POSITIONS = "open-positions";
    public static final String OPTION_REMOVAL_GROUP = "option-removal-group";

    /**
     * Read only by isSessionAccount, to look up the signed-in accounts.
     */
    private final AppTwSession appTwSession;

    /**
     * Builds an empty chain with the identity of the given chain source, for parse to fill.
     */
    public final LruCache.Function<SourceHelper, OrderChain> creator = this::create;

    @Inject
    public OrderChainParser(AppTwSession appTwSession) {
        this.appTwSession = appTwSession;
    }

    public OrderChain create(SourceHelper source) {
        // The underlying is built from its symbol and instrument type together, the same pairing
        // parseSecurity uses for legs.
        final Security underlying = TwSymbolUtil.toSecurity(source.get("underlying-symbol"), source.get("underlying-instrument-type"));
        return new OrderChain(source.get("id"), source.get("account-number"), underlying);
    }

    /**
     * True when the chain belongs to an account of the signed-in session; chains of other
     * accounts are not shown.
     */
    public boolean isSessionAccount(SourceHelper source) {
        final String accountNumber = source.get("account-number");
        // False when the session has no accounts loaded or the source has no account number, so
        // the chain is never taken as the session's own.
        return null != appTwSession.getAccounts() && null != accountNumber
                && null != appTwSession.getAccounts().findByKey(accountNumber);
    }

    @Override
    public void parse(OrderChain target, SourceHelper source) {
        target.setDescription(source.get("description"));
        // Both fields are set on every parse, even when the source lacks them.
        target.setUpdatedAt(TwDateUtil.parseIsoDateTime(source.get("updated-at")));

        // Nodes are collected in a fresh list so the chain's observable list changes only once, in
        // setAll.
        final List<OrderChainNode> nodes = new ArrayList<>();
        for (SourceHelper nodeSource : source.getChildren("nodes")) {
            final OrderChainNode node = parseNode(nodeSource);
            if (null != node) {
                nodes.add(node);
            }
        }
        // Transactions that removed options an order opened belong to that order as well.
        for (OrderChainNode node : nodes) {
            // Every order is compared with every node, so the work grows with the square of the
            // node count; a transaction that matches legs of two orders is added to both, and the
            // nodes are new on each parse, so removal lists never keep entries from an earlier
            // parse.
            if (node instanceof OrderNode) {
                final OrderNode orderNode = (OrderNode) node;
                for (OrderChainNode other : nodes) {
                    if (other instanceof TransactionNode && isRemovalOf((TransactionNode) other, orderNode)) {
                        orderNode.getOptionRemovalTransactions().add((TransactionNode) other);
                    }
                }
            }
        }
        target.getNodes().setAll(nodes);

        final SourceHelper computed = source.getChild("computed-data");
        // Without a computed-data child the chain keeps the figures it already had.
        if (null != computed) {
            target.setComputedData(parseComputedData(computed));
        }
    }

    private static boolean isRemovalOf(TransactionNode transaction, OrderNode order) {
        // A transaction with no security or action, or on a non-option security, never matches,
        // even when its action is an assignment.
        if (null == transaction.getSecurity() || null == transaction.getAction() || !transaction.getSecurity().getAssetType().isOptionLike()) {
            return false;
        }
        final Action action = transaction.getAction();
        // Expiration is compared by identity; assignment and exercise go through the action's own
        // checks.
        if (Action.EXPIRATION != action && !action.isAssignment() && !action.isExercise()) {
            return false;
        }
        // Matching is by security equality with any leg, whatever the quantity or side.
        for (OrderNodeLeg leg : order.getLegs()) {
            if (transaction.getSecurity().equals(leg.getSecurity())) {
                return true;
            }
        }
        return false;
    }

    public static OrderChainNode parseNode(SourceHelper source) {
        final String type = source.get("type");
        final String id = source.get("id");
        final OrderChainNode node;
        // Each branch builds only the type-specific part; time and description are set afterwards
        // for all types.
        if (ORDER.equals(type)) {
            node = parseOrderNode(id, source);
        } else if (TRANSACTION.equals(type)) {
            node = parseTransactionNode(id, source);
        } else if (OPEN_POSITIONS.equals(type)) {
            final OpenPositionsNode openPositionsNode = new OpenPositionsNode(id);
            for (SourceHelper entrySource : source.getChildren("entries")) {
                final OpenPositionsEntry entry = new OpenPositionsEntry(parseSecurity(entrySource));
                entry.setQuantity(entrySource.getDouble("quantity"));
                // The quantity and its direction code are read as separate fields.
                entry.setPositionType(PositionType.parse(entrySource.get("quantity-direction")));
                openPositionsNode.getPositionsNodeEntries().add(entry);
            }
            node = openPositionsNode;
        } else if (OPTION_REMOVAL_GROUP.equals(type)) {
            final OptionRemovalGroupNode groupNode = new OptionRemovalGroupNode(id);
            for (SourceHelper entrySource : source.getChildren("entries")) {
                // Security, action and quantity are passed to the constructor, fixed when the
                // entry is made.
                groupNode.getEntries().add(new OptionRemovalGroupEntry(parseSecurity(entrySource),
                        parseAction(entrySource.get("action")),
                        entrySource.getDouble("quantity")));
            }
            node = groupNode;
        } else {
            // Unknown node types are left out of the chain.
            return null;
        }
        // These go through the observable setters, so the node fires events even before it joins a
        // chain.
        node.setOccurredAt(TwDateUtil.parseIsoDateTime(source.get("occurred-at")));
        node.setDescription(source.get("description"));
        return node;
    }

    private static OrderNode parseOrderNode(String id, SourceHelper source) {
        final OrderNode orderNode = new OrderNode(id);
        for (SourceHelper legSource : source.getChildren("legs")) {
            // parseAction gives null when the action field is absent, and the leg then answers
            // with its neutral values.
            final OrderNodeLeg leg = new OrderNodeLeg(parseSecurity(legSource), parseAction(legSource.get("action")));
            // The order quantity is set first; getQuantity prefers the fill whenever it is
            // positive.
            leg.setOrderQuantity(legSource.getDouble("order-quantity"));
            leg.setFillQuantity(legSource.getDouble("fill-quantity"));
            orderNode.getLegs().add(leg);
        }
        // Unlike transaction values, a null fill cost is kept as it is.
        orderNode.setFillCostPerQuantity(TwCostUtil.parseCost(source, "fill-cost-per-quantity", "fill-cost-per-quantity-effect"));
        final SourceHelper snapshot = source.getChild("market-state-snapshot");
        if (null != snapshot) {
            orderNode.setMarketStateSnapshot(parseMarketStateSnapshot(snapshot));
        }
        return orderNode;
    }

    private static TransactionNode parseTransactionNode(String id, SourceHelper source) {
        final TransactionNode transactionNode = new TransactionNode(id);
        // Security and action are set only when present; isRemovalOf relies on the nulls left
        // otherwise to skip the transaction.
        if (source.hasField("symbol")) {
            transactionNode.setSecurity(parseSecurity(source));
        }
        if (source.hasField("action")) {
            transactionNode.setAction(parseAction(source.get("action")));
        }
        transactionNode.setQuantity(source.getDouble("quantity"));
        final Cost value = TwCostUtil.parseCost(source, "value", "value-effect");
        // A missing value becomes Cost.ZERO so sums over transactions need no null checks.
        transactionNode.setValue(null == value ? Cost.ZERO : value);
        return transactionNode;
    }

    public static MarketStateSnapshot parseMarketStateSnapshot(SourceHelper source) {
        final List<MarketDataSnapshot> marketDataSnapshots = new ArrayList<>();
        for (SourceHelper quoteSource : source.getChildren("market-data-snapshots")) {
            // Each quote pairs a security with its last price.
            marketDataSnapshots.add(new MarketDataSnapshot(parseSecurity(quoteSource), quoteSource.getDouble("last")));
        }
        // Both implied-volatility figures are read as decimals and wrapped through
        // Percent.fromDecimal.
        final MarketStateSnapshot.MarketMetricSnapshot metrics = new MarketStateSnapshot.MarketMetricSnapshot(
                Percent.fromDecimal(source.getDouble("implied-volatility-rank")),
                Percent.fromDecimal(source.getDouble("implied-volatility-index")));
        return new MarketStateSnapshot(marketDataSnapshots, metrics, source.getDouble("total-delta"), source.getDouble("total-theta"));
    }

    public static ComputedData parseComputedData(SourceHelper source) {
        final ComputedData data = new ComputedData();
        data.setOpen(source.getBoolean("open"));
        data.setDuration(source.getLong("duration"));
        data.setOpenedAt(TwDateUtil.parseIsoDateTime(source.get("opened-at")));
        data.setClosedAt(TwDateUtil.parseIsoDateTime(source.get("closed-at")));
        data.setWinnerTotalGain(source.getBoolean("winner-total-gain"));
        data.setWinnerRealized(source.getBoolean("winner-realized"));
        // Every money figure goes through costOrZero, so ComputedData gets no null cost from here.
        data.setTotalFees(costOrZero(source, "total-fees"));
        data.setTotalCommissions(costOrZero(source, "total-commissions"));
        data.setRealizedGain(costOrZero(source, "realized-gain"));
        data.setRealizedGainWithFees(costOrZero(source, "realized-gain-with-fees"));
        data.setTotalCost(costOrZero(source, "total-cost"));
        data.setTotalCostPerUnit(costOrZero(source, "total-cost-per-unit"));
        return data;
    }

    private static Cost costOrZero(SourceHelper source, String field) {
        // The effect field is the figure name plus -effect: total-fees reads total-fees-effect.
        final Cost cost = TwCostUtil.parseCost(source, field, field + "-effect");
        return null == cost ? Cost.ZERO : cost;
    }

    /**
     * Removal actions (Expiration, Assignment, Exercise) besides the order actions.
     */
    public static Action parseAction(String action) {
        if (null == action) {
            return null;
        }
        // The removal action texts are matched first, exactly and case-sensitively; every other
        // text goes to the order-action translation.
        switch (action) {
            case "Expiration":
                return Action.EXPIRATION;
            case "Assignment":
                return Action.ASSIGNMENT;
            case "Exercise":
                return Action.EXERCISE;
            default:
                return TwOrderStatusParser.translateAction(action);
        }
    }

    private static Security parseSecurity(SourceHelper source) {
        return TwSymbolUtil.toSecurity(source.get("symbol"), source.get("instrument-type"));
    }
}
