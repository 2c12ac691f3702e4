/*
 * Keeps the list of loaded order chains for the selected underlying and account, and flattens the
 * filtered chains into table rows. The pagination manager fills the list: a response passed to the
 * first callback replaces it and one passed to the second is appended. The streamer delegate
 * inserts, removes or refreshes single chains as messages arrive. Stock-only chains are dropped on
 * every path that adds to the list. The statistics updater reads this same list. The row rebuild
 * runs through the run loop whenever the updater's filtered list changes, so rows always follow
 * the filtered chains and not the raw list.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.orderchain.TransactionNode;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.PaginatedResponse;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.property.ReadOnlyListWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.common.util.LambdaUtil;
import com.cylania.util.Tuple;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsSummaryStatistics;

@Reusable
public class OrderChainsController {

    /**
     * Holds only chains that are not stock-only. Every path that adds to it (setAll, addAll, add)
     * filters them out first. The statistics updater reads this same instance, so any change here
     * also feeds the statistics.
     */
    private final BouleArray<OrderChain> orderChains = new ArrayProxy<>();
    private final SelectedAccountsManager selectedAccountsManager;
    private final OrderChainService orderChainService;
    private final OrderChainsStatisticsUpdater orderChainsStatisticsUpdater;
    /**
     * Schedules a full rebuild of rowEntries. Callers use it when a chain changes in place and the
     * list itself does not change.
     */
    private final RunLoopUpdater rowEntriesUpdater;
    private final ObservableListAdapter<OrderChain> orderChainsAdapter = new ObservableListAdapter<>(orderChains);
    private final OrderChainsPaginationManager paginationManager;
    /**
     * Starts as an empty observable list. The rebuild calls setAll on whatever list the wrapper
     * holds at that moment, including one passed to setRowEntries.
     */
    private final ReadOnlyListWrapper<BaseChainRowEntry> rowEntries = new ReadOnlyListWrapper<>(this, "rowEntries", FXCollections.observableArrayList());
    /**
     * Ties the includeWinners property on the statistics updater to a JavaFX property. The target
     * and binding are set in the constructor.
     */
    private final PropertyAdapter<OrderChainsStatisticsUpdater, Boolean> includeWinnersAdapter = new PropertyAdapter<>(
            this,
            OrderChainsStatisticsUpdater.Property.includeWinners,
            OrderChainsStatisticsUpdater::includeWinners,
            OrderChainsStatisticsUpdater::setIncludeWinners);
    private final PropertyAdapter<OrderChainsStatisticsUpdater, Boolean> includeLosersAdapter = new PropertyAdapter<>(
            this,
            OrderChainsStatisticsUpdater.Property.includeLosers,
            OrderChainsStatisticsUpdater::includeLosers,
            OrderChainsStatisticsUpdater::setIncludeLosers);

    @Inject
    public OrderChainsController(
            SelectedSecurityController selectedSecurityController,
            SelectedAccountsManager selectedAccountsManager,
            OrderChainsStatisticsUpdater orderChainsStatisticsUpdater,
            OrderChainService orderChainService,
            OrderChainMessageHandler orderChainMessageHandler,
            RunLoop runLoop) {
        // The rebuild is handed to a ScheduleOnce on the run loop instead of running inline. It is
        // registered with on() against the updater's filtered list, so changes to that list lead
        // to a rebuild.
        this.rowEntriesUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, () -> rowEntries.setAll(buildRowEntries(orderChainsStatisticsUpdater.getFilteredOrderChains())))).on(orderChainsStatisticsUpdater.getFilteredOrderChains());
        this.selectedAccountsManager = selectedAccountsManager;
        this.orderChainsStatisticsUpdater = orderChainsStatisticsUpdater;
        this.orderChainService = orderChainService;
        this.paginationManager = new OrderChainsPaginationManager(
                selectedSecurityController,
                orderChainService,
                selectedAccountsManager,
                (state, response) -> {
                    // Response for the first-callback case: the whole list is replaced, so chains
                    // from an earlier query do not linger.
                    List<OrderChain> noStocks = removeStocks(response);
                    orderChains.setAll(noStocks);
                },
                (state, response) -> {
                    // Response for the second-callback case: chains are appended after the ones
                    // already loaded.
                    List<OrderChain> noStocks = removeStocks(response);
                    orderChains.addAll(noStocks);
                });

        // Each adapter needs its target set before bind. The pagination manager's winner and loser
        // flags then drive the statistics updater's filters.
        includeWinnersAdapter.setTargetBoule(orderChainsStatisticsUpdater);
        includeWinnersAdapter.bind(paginationManager.includeWinnersProperty());
        includeLosersAdapter.setTargetBoule(orderChainsStatisticsUpdater);
        includeLosersAdapter.bind(paginationManager.includeLosersProperty());
        orderChainsStatisticsUpdater.setOrderChains(orderChains);

        orderChainMessageHandler.addDelegate(new OrderChainMessageHandler.Delegate() {

            @Override
            public Tuple<Boolean, OrderChain> lookupExisting(String orderChainId, String accountNumber, Security underlyingSecurity) {
                if (!selectedSecurityController.getSelectedUnderlyingSecurity().equals(underlyingSecurity)) {
                    return Tuple.of(false, null);
                }
                OrderChain chain = orderChains.stream().filter(orderChain -> orderChainId.equals(orderChain.getId())).findFirst().orElse(null);
                return Tuple.of(true, chain);
            }

            @Override
            public void acceptNewOrderChain(OrderChain orderChain) {
                if (!OrderChainsPositionGroupManager.isStockOnly(orderChain)) {
                    // Index 0 puts the newest chain first. Stock-only chains are ignored here as
                    // well.
                    orderChains.add(0, orderChain);
                }
            }

            @Override
            public void updatedOrderChain(OrderChain orderChain) {
                if (OrderChainsPositionGroupManager.isStockOnly(orderChain)) {
                    deletedOrderChain(orderChain);
                } else if (!orderChains.contains(orderChain)) {
                    acceptNewOrderChain(orderChain);
                } else {
                    // The list's membership did not change, so nothing fires from the list.
                    // Statistics and rows are scheduled by hand to pick up the chain's new
                    // contents.
                    orderChainsStatisticsUpdater.scheduleUpdate();
                    rowEntriesUpdater.schedule();
                }
            }

            @Override
            public void deletedOrderChain(OrderChain orderChain) {
                orderChains.remove(orderChain);
            }
        });

        // Runs last, after the adapters, the statistics list and the delegate are wired, so the
        // first response lands in a fully connected list.
        paginationManager.refresh();
    }

    /**
     * Keeps the response's order and drops each chain that OrderChainsPositionGroupManager marks
     * as stock-only.
     */
    private List<OrderChain> removeStocks(PaginatedResponse<OrderChain> response) {
        List<OrderChain> items = response.getItems();
        return items.stream()
                .filter(chain -> !OrderChainsPositionGroupManager.isStockOnly(chain))
                .collect(LambdaUtil.toArrayList(items));
    }

    private List<BaseChainRowEntry> buildRowEntries(List<OrderChain> orderChains) {
        List<BaseChainRowEntry> rowEntries = new ArrayList<>();
        buildOrderChainEntries(orderChains, rowEntries);
        return rowEntries;
    }

    /**
     * Each chain gives a header row, then rows for each node in node order. Example: one OrderNode
     * with 2 legs plus one TransactionNode gives 1 + 1 + 2 + 1 = 5 rows. Nodes of any other type
     * give no row.
     */
    private void buildOrderChainEntries(List<OrderChain> orderChains, List<BaseChainRowEntry> rowEntries) {
        for (OrderChain orderChain : orderChains) {
            rowEntries.add(new OrderChainRowEntry(orderChain));
            for (OrderChainNode orderChainNode : orderChain.getNodes()) {
                if (orderChainNode instanceof OrderNode) {
                    buildOrderNodeEntries(rowEntries, orderChain, (OrderNode) orderChainNode);
                } else if (orderChainNode instanceof TransactionNode) {
                    rowEntries.add(new TransactionNodeRowEntry(orderChain, ((TransactionNode) orderChainNode)));
                } else if (orderChainNode instanceof OpenPositionsNode) {
                    buildOpenPositionsEntries(rowEntries, orderChain, (OpenPositionsNode) orderChainNode);
                } else if (orderChainNode instanceof OptionRemovalGroupNode) {
                    buildExpirationGroup(rowEntries, orderChain, (OptionRemovalGroupNode) orderChainNode);
                }
            }
        }
    }

    /**
     * One group header row, then one row for each removal entry, in the entry order.
     */
    private void buildExpirationGroup(List<BaseChainRowEntry> rowEntries, OrderChain orderChain, OptionRemovalGroupNode optionRemovalGroupNode) {
        rowEntries.add(new OptionRemovalGroupRowEntry(orderChain, optionRemovalGroupNode));
        for (OptionRemovalGroupEntry entry : optionRemovalGroupNode.getEntries()) {
            rowEntries.add(new OptionRemovalEntry(orderChain, optionRemovalGroupNode, entry));

        }
    }

    /**
     * One header row for the node, then one row for each entry from getPositionsNodeEntries.
     */
    private void buildOpenPositionsEntries(List<BaseChainRowEntry> rowEntries, OrderChain orderChain, OpenPositionsNode orderChainNode) {
        rowEntries.add(new OpenPositionsRowEntry(orderChain, orderChainNode));
        for (OpenPositionsEntry nodeEntry : orderChainNode.getPositionsNodeEntries()) {
            rowEntries.add(new OpenPositionsNodeRowEntry(orderChain, orderChainNode, nodeEntry));
        }
    }

    /**
     * The order row comes before its leg rows, so the legs appear under their order.
     */
    private void buildOrderNodeEntries(List<BaseChainRowEntry> rowEntries, OrderChain orderChain, OrderNode orderNode) {
        rowEntries.add(new OrderNodeRowEntry(orderChain, orderNode));
        buildOrderNodeLegEntries(rowEntries, orderChain, orderNode);
    }

    private void buildOrderNodeLegEntries(List<BaseChainRowEntry> rowEntries, OrderChain orderChain, OrderNode orderNode) {
        for (OrderNodeLeg orderNodeLeg : orderNode.getLegs()) {
            rowEntries.add(new OrderNodeLegRowEntry(orderChain, orderNode, orderNodeLeg));
        }
    }

    public ObservableList<OrderChain> getOrderChains() {
        return orderChainsAdapter.getObservableList();
    }

    public OrderChainsSummaryStatistics getOrderChainsSummaryStatistics() {
        return orderChainsStatisticsUpdater.getStatistics();
    }

    public OrderChainsPaginationManager getPaginationManager() {
        return paginationManager;
    }

    public ObservableList<BaseChainRowEntry> getRowEntries() {
        return rowEntries.get();
    }

    public ReadOnlyListProperty<BaseChainRowEntry> rowEntriesProperty() {
        return rowEntries.getReadOnlyProperty();
    }

    /**
     * Swaps the list held by the property. Later rebuilds write into the new list, and the old one
     * stops getting updates.
     */
    public void setRowEntries(ObservableList<BaseChainRowEntry> rowEntries) {
        this.rowEntries.set(rowEntries);
    }
}
