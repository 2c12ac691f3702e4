/*
 * Builds one PositionGroup per open order chain of the included accounts, holding the account
 * positions in the chain's open legs. openChains is the shared state: reload clears it and refills
 * it page by page from OrderChainService, while the streamer delegate adds, updates and removes
 * chains as messages arrive. Every change schedules groupsUpdater, which rebuilds positionGroups
 * from openChains on the run loop. A change of the selected accounts schedules reloader, and the
 * constructor schedules the first reload itself.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Tuple;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Groups the positions of the included accounts by the open order chain that holds them: one group
 * per open chain with the positions in its open legs. The open chains are loaded page by page and
 * kept current from the streamer.
 */
@Singleton
public class OrderChainsPositionGroupManager {

    /**
     * Sets how many chains each page request asks for.
     */
    static final int PAGE_SIZE = 100;

    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final OrderChainService orderChainService;
    private final DoughLogger logger;
    /**
     * Holds the open chains of the included accounts, with no duplicates by equals, since every
     * add checks contains first; updateGroups and lookupExisting read it.
     */
    private final List<OrderChain> openChains = new ArrayList<>();
    private final ArrayProxy<PositionGroup> positionGroups = new ArrayProxy<>();
    private final ScheduleOnce groupsUpdater;
    private final ScheduleOnce reloader;

    @Inject
    public OrderChainsPositionGroupManager(TradeSession tradeSession,
                                           SelectedAccountsManager selectedAccountsManager,
                                           OrderChainService orderChainService,
                                           OrderChainMessageHandler orderChainMessageHandler,
                                           AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                           OrderChainsStatisticsUpdater orderChainsStatisticsUpdater,
                                           RunLoop runLoop,
                                           DoughLoggerFactory doughLoggerFactory) {
        this.tradeSession = tradeSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.orderChainService = orderChainService;
        this.logger = doughLoggerFactory.getLogger(OrderChainsPositionGroupManager.class);
        this.groupsUpdater = new ScheduleOnce(runLoop, this::updateGroups);
        this.reloader = new ScheduleOnce(runLoop, this::reload);

        // Any change the selected accounts manager reports reloads every chain, since the included
        // accounts decide which chains are loaded and grouped.
        selectedAccountsManager.addObserver(event -> reloader.schedule());
        orderChainMessageHandler.addDelegate(new OrderChainMessageHandler.Delegate() {
            @Override
            public Tuple<Boolean, OrderChain> lookupExisting(String orderChainId, String accountNumber, Security underlyingSecurity) {
                // A chain already held by id returns true with the chain; an unknown one returns
                // whether its account is included, with no chain.
                for (OrderChain chain : openChains) {
                    if (chain.getId().equals(orderChainId)) {
                        return Tuple.of(true, chain);
                    }
                }
                return Tuple.of(null != findIncludedAccount(accountNumber), null);
            }

            @Override
            public void acceptNewOrderChain(OrderChain orderChain) {
                // Keeps only open chains; contains uses equals, so a chain already held is not
                // added twice.
                if (orderChain.isOpen() && !openChains.contains(orderChain)) {
                    openChains.add(orderChain);
                }
                groupsUpdater.schedule();
            }

            @Override
            public void updatedOrderChain(OrderChain orderChain) {
                // A chain that has closed leaves the list, and one that is open but not yet held
                // joins it.
                if (!orderChain.isOpen()) {
                    openChains.remove(orderChain);
                } else if (!openChains.contains(orderChain)) {
                    openChains.add(orderChain);
                }
                groupsUpdater.schedule();
            }

            @Override
            public void deletedOrderChain(OrderChain orderChain) {
                openChains.remove(orderChain);
                groupsUpdater.schedule();
            }
        });
        // Starts the first load; without it, groups stay empty until the accounts change or a
        // chain message arrives.
        reloader.schedule();
    }

    /**
     * A chain of stock legs only (no options, no futures).
     */
    public static boolean isStockOnly(OrderChain orderChain) {
        // Gathers the security entries of every order node's legs and every open-positions node,
        // skipping entries without a security. Any entry that is not a stock returns false at
        // once. The result is true only if at least one stock entry was seen, so a chain with no
        // entries that have securities gives false.
        boolean any = false;
        for (OrderChainNode node : orderChain.getNodes()) {
            final List<SecurityEntry> entries = new ArrayList<>();
            if (node instanceof OrderNode) {
                for (OrderNodeLeg leg : ((OrderNode) node).getLegs()) {
                    entries.add(leg);
                }
            } else if (node instanceof OpenPositionsNode) {
                for (OpenPositionsEntry entry : ((OpenPositionsNode) node).getPositionsNodeEntries()) {
                    entries.add(entry);
                }
            }
            for (SecurityEntry entry : entries) {
                if (null == entry.getSecurity()) {
                    continue;
                }
                if (!entry.isStock()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    public BouleArray<PositionGroup> getPositionGroups() {
        return positionGroups;
    }

    /**
     * Searches the included accounts linearly by account id and returns null when the account is
     * not included.
     */
    private Account findIncludedAccount(String accountNumber) {
        for (Account account : selectedAccountsManager.getIncludedAccounts()) {
            if (account.getAccountId().equals(accountNumber)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Loads the open chains of the included accounts again, all pages.
     */
    private void reload() {
        // Clears the list first, so chains of accounts that are no longer included disappear.
        openChains.clear();
        final List<Account> accounts = new ArrayList<>(selectedAccountsManager.getIncludedAccounts());
        if (accounts.isEmpty()) {
            // With no accounts no request is made, but the groups are still rebuilt, so the table
            // empties.
            groupsUpdater.schedule();
            return;
        }
        // Requests the first page of at most PAGE_SIZE chains for all included accounts at once,
        // with the current time; loadPage follows the later pages.
        loadPage(orderChainService.getOrderChains(accounts, null, true, true, true, false, PAGE_SIZE, null, new Date()));
    }

    private void loadPage(PaginatedResponse<OrderChain> page) {
        // Each page's completion merges its open chains, schedules a group rebuild, then requests
        // the next page; an error logs a warning and stops paging without a rebuild.
        page.addCompleteListener(rs -> {
            if (rs.isError()) {
                logger.warn("Could not load the open order chains: {}", rs.getDetailedStatus());
                return;
            }
            final List<OrderChain> items = page.getItems();
            if (null != items) {
                for (OrderChain chain : items) {
                    if (chain.isOpen() && !openChains.contains(chain)) {
                        openChains.add(chain);
                    }
                }
            }
            groupsUpdater.schedule();
            // Paging stops at the last page or on a null or empty page. For example, if the
            // service fills each page, 250 chains arrive as pages of 100, 100 and 50, with the
            // groups rebuilt after each.
            if (null != items && !items.isEmpty() && !page.isLastPage()) {
                loadPage(orderChainService.getOrderChainsNextPage(page));
            }
        });
    }

    /**
     * One group per open chain, holding the account's positions in the chain's open legs.
     */
    private void updateGroups() {
        final List<PositionGroup> groups = new ArrayList<>();
        for (OrderChain chain : openChains) {
            // Skips chains whose account is no longer included instead of grouping them.
            final Account account = findIncludedAccount(chain.getAccountNumber());
            if (null == account) {
                continue;
            }
            final PositionGroup group = new PositionGroup(chain.getId(), account, chain.getUnderlyingSecurity(), chain);
            final Position position = account.getPosition();
            OpenPositionsNode open = null;
            // Keeps the last OpenPositionsNode in the chain's node order; only its entries are
            // matched to positions.
            for (OrderChainNode node : chain.getNodes()) {
                if (node instanceof OpenPositionsNode) {
                    open = (OpenPositionsNode) node;
                }
            }
            // A chain without an open-positions node, or an account without a position, still
            // yields a group, just with no entries.
            if (null != position && null != open) {
                for (OpenPositionsEntry entry : open.getPositionsNodeEntries()) {
                    // Skips entries whose security the account does not hold.
                    final PositionEntry positionEntry = position.findPositionEntry(entry.getSecurity());
                    if (null != positionEntry) {
                        group.getEntries().add(positionEntry);
                    }
                }
            }
            groups.add(group);
        }
        // Replaces the whole group list in one step.
        positionGroups.setAll(groups);
    }
}
