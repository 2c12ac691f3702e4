/*
 * Turns a clicked position into a tree of menu entries whose actions are passed on to every
 * registered ManagePositionActionHandler. fetchMenu picks the positions and, for non-option
 * positions, fills the menu at once. For option positions it first waits for the closing
 * strategies and then requests the forward rolls, nesting the second request inside the first
 * one's completion listener. baseItems builds the entries from whatever loaded, and handle runs an
 * entry's action against every handler. Choosing an entry can change shared state: the position
 * selection, the table's group mode, the selected security and the curve analysis flag.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.util.DateFormatter;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;
import tasty.ui.util.PercentStepperHelper;

/**
 * Builds the actions menu of a position: close (with the closing strategies for option
 * positions), close at a profit percent, rolls, advanced orders, custom groups and the curve
 * analysis. The positions acted on are the selected ones when the position is among them, else
 * the position alone. Closing strategies and rolls are computed in the background, so the menu
 * arrives through a request state. The close-at-profit percent starts at the user's option profit
 * target; a security held in several accounts also gets a close per account.
 */
public class ManagePositionActionMenuFactory {
    /**
     * Passed as the count to forwardRolls, so the roll group offers at most that many later
     * expirations when the permutator honours it.
     */
    public static final int ROLL_PERMUTATIONS = 3;
    public static final double DEFAULT_PROFIT_PERCENT = 50;
    /**
     * Each value becomes one fixed entry in the multi-position close-at-profit group. For example,
     * 25 becomes the label "25% Profit" and Percent.fromPercent(25).
     */
    private static final double[] PROFIT_PRESETS = {25, 50, 75};

    private final SelectedSecurityManager selectedSecurityManager;
    private final SelectedPositionsManager selectedPositionsManager;
    /**
     * handle calls every member of this set, so an empty set gives a menu whose entries do nothing
     * when chosen.
     */
    private final Set<ManagePositionActionHandler> actionHandlers;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final OrderEntryPermutator orderEntryPermutator;
    private final AppSession appSession;
    private final AppTwSession twSession;
    private final FuturesRollEntryManager futuresRollEntryManager;
    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final PositionTableState positionTableState;
    private final CustomPositionGroupManager customPositionGroupManager;
    private final CurveAnalysisManager curveAnalysisManager;

    @Inject
    public ManagePositionActionMenuFactory(final SelectedSecurityManager selectedSecurityManager,
                                           final SelectedPositionsManager selectedPositionsManager,
                                           final Set<ManagePositionActionHandler> actionHandlers,
                                           final OrderEntryLegHelper orderEntryLegHelper,
                                           final OrderEntryPermutator orderEntryPermutator,
                                           final AppSession appSession,
                                           final AppTwSession twSession,
                                           final FuturesRollEntryManager futuresRollEntryManager,
                                           final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
                                           final PositionTableState positionTableState,
                                           final CustomPositionGroupManager customPositionGroupManager,
                                           final CurveAnalysisManager curveAnalysisManager) {
        this.selectedSecurityManager = selectedSecurityManager;
        this.selectedPositionsManager = selectedPositionsManager;
        this.actionHandlers = actionHandlers;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.orderEntryPermutator = orderEntryPermutator;
        this.appSession = appSession;
        this.twSession = twSession;
        this.futuresRollEntryManager = futuresRollEntryManager;
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.positionTableState = positionTableState;
        this.customPositionGroupManager = customPositionGroupManager;
        this.curveAnalysisManager = curveAnalysisManager;
    }

    /**
     * The leg helper of order entry (default quantities and increments per instrument), for views
     * that turn a menu entry into order legs.
     */
    public OrderEntryLegHelper getOrderEntryLegHelper() {
        return orderEntryLegHelper;
    }

    /**
     * The user's option profit target (trade settings), else 50%.
     */
    private double defaultProfitPercent() {
        // With no trading preferences yet, the fixed default is used, so the stepper always has a
        // start value.
        if (null == appSession.getTradingPreferences()) {
            return DEFAULT_PROFIT_PERCENT;
        }
        final Double target = appSession.getTradingPreferences().optionProfitTargetPercentField().getValue();
        // Only targets in (0, 100] are kept. For example, 30 stays 30, while null, NaN, 0, -5 or
        // 120 all fall back to 50.
        return null == target || target.isNaN() || target <= 0 || target > 100 ? DEFAULT_PROFIT_PERCENT : target;
    }

    // ---------------------------------------------------------------- menu items

    /**
     * A closing order; choosing it opens the order in order entry.
     */
    public static class CloseOrderEntryMenuItem extends BouleMenuActionItem {
        private final OrderEntryResult orderEntryResult;

        public CloseOrderEntryMenuItem(final String text, final OrderEntryResult orderEntryResult, final Runnable action) {
            super(text, TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_POSITION, action);
            this.orderEntryResult = orderEntryResult;
        }

        public OrderEntryResult getOrderEntryResult() {
            return orderEntryResult;
        }
    }

    /**
     * A closing order at a preset profit percent.
     */
    public static class CloseAtProfitOrderEntryMenuItem extends CloseOrderEntryMenuItem {
        private final Percent percent;

        public CloseAtProfitOrderEntryMenuItem(final String text, final OrderEntryResult orderEntryResult, final Percent percent,
                                               final Runnable action) {
            super(text, orderEntryResult, action);
            this.percent = percent;
        }

        public Percent getPercent() {
            return percent;
        }
    }

    /**
     * The typed profit percent of a close at profit; the entry itself does nothing.
     */
    public static class CloseAtProfitPercentInputMenuItem extends BouleMenuItem {
        private final PercentStepperHelper percentStepperHelper;

        public CloseAtProfitPercentInputMenuItem(final String text, final PercentStepperHelper percentStepperHelper) {
            super(text, null, ManagePositionAction.CLOSE_AT_PERCENT);
            this.percentStepperHelper = percentStepperHelper;
        }

        public PercentStepperHelper getPercentStepperHelper() {
            return percentStepperHelper;
        }
    }

    /**
     * Close at the typed profit percent, for a single position.
     */
    public static class SingleCloseAtPercentMenuItem extends BouleMenuActionItem {
        private final PercentStepperHelper percentStepperHelper;

        public SingleCloseAtPercentMenuItem(final String text, final PercentStepperHelper percentStepperHelper, final Runnable action) {
            super(text, TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_AT_PERCENT, action);
            this.percentStepperHelper = percentStepperHelper;
        }

        public PercentStepperHelper getPercentStepperHelper() {
            return percentStepperHelper;
        }
    }

    /**
     * A roll of option positions to a later expiration.
     */
    public static class RollExpirationMenuItem extends BouleMenuActionItem {
        private final OrderEntry orderEntry;
        private final OptionExpirationType expirationType;

        public RollExpirationMenuItem(final String text, final OrderEntry orderEntry, final OptionExpirationType expirationType,
                                      final Runnable action) {
            super(text, TastyworksIcon.TIMELINE, ManagePositionAction.ROLL_EXPIRATIONS, action);
            this.orderEntry = orderEntry;
            this.expirationType = expirationType;
        }

        public OrderEntry getOrderEntry() {
            return orderEntry;
        }

        public OptionExpirationType getExpirationType() {
            return expirationType;
        }
    }

    /**
     * The roll of a futures position to another contract; the view runs it.
     */
    public static class RollFuturesMenuItem extends BouleMenuItem {
        private final PositionEntry positionEntry;

        public RollFuturesMenuItem(final String text, final PositionEntry positionEntry) {
            super(text, TastyworksIcon.STRATEGY_FUTURES, ManagePositionAction.ROLL_FUTURES);
            this.positionEntry = positionEntry;
        }

        public PositionEntry getPositionEntry() {
            return positionEntry;
        }
    }

    // ---------------------------------------------------------------- building

    public WrappedRequestState<BouleMenuRoot> fetchMenuForPositionRow(final PositionEntry positionEntry, final OrderChain orderChain,
                                                                     final boolean includeGroupActions) {
        // Same as fetchMenu; the result may still be loading when returned.
        return fetchMenu(positionEntry, includeGroupActions);
    }

    /**
     * The option table offers no group actions: it shows single option positions.
     */
    public WrappedRequestState<BouleMenuRoot> fetchProTableMenu(final PositionEntry positionEntry, final OrderChain orderChain,
                                                               final boolean includeGroupActions) {
        // Always passes false, so the custom group entries are never built for this table whatever
        // the caller asks.
        return fetchMenu(positionEntry, false);
    }

    private List<PositionEntry> positionsFor(final PositionEntry positionEntry) {
        // When the clicked row is selected, the menu acts on the whole selection. The copy keeps
        // the list fixed even after an entry clears and refills the selection, as Group Positions
        // does.
        if (selectedPositionsManager.contains(positionEntry)) {
            return new ArrayList<>(selectedPositionsManager.getSelectedPositions());
        }
        // When the clicked row is not selected, the menu acts on that row alone, even if other
        // rows are selected.
        return Collections.singletonList(positionEntry);
    }

    private WrappedRequestState<BouleMenuRoot> fetchMenu(final PositionEntry positionEntry, final boolean includeGroupActions) {
        final List<PositionEntry> positions = positionsFor(positionEntry);
        // A single option-like position turns the whole menu into an option menu, with closing
        // strategies, close at profit and curve analysis.
        final boolean options = positions.stream().anyMatch(PositionEntry::isOptionLike);
        // A futures position rolls to another contract when futures trading is enabled and the
        // contract has a later one to roll to.
        final boolean futures = !options && positions.size() == 1 && positionEntry.isFutures()
                && twSession.isFuturesEnabled() && futuresRollEntryManager.canRoll(positionEntry);
        // The menu is handed back through this state: it is loaded at once on the non-option path,
        // or later from the rolls listener.
        final WrappedRequestState<BouleMenuRoot> result = new WrappedRequestState<>();

        if (!options) {
            // On the non-option path there are no closing strategies or rolls, so the menu offers
            // a plain Close and no close at profit, roll group or curve analysis.
            result.setLoaded(new BouleMenuRoot(baseItems(positionEntry, positions, null, null, futures, includeGroupActions)));
            return result;
        }
        // The first of two background requests; the menu is not built until both have completed.
        final WrappedRequestState<PermutationResult> closing = orderEntryPermutator.closingStrategies(positions);
        closing.addCompleteListener(closed -> {
            // Requested only once closing has completed, successfully or not, so the two requests
            // never overlap. closing.isLoaded decides below whether its strategies are used, and
            // if any roll is in error the whole roll group is dropped.
            final WrappedRequestState<PermutationResult> rolls = orderEntryPermutator.forwardRolls(
                    OptionExpirationFilterType.ALL, positions, ROLL_PERMUTATIONS);
            // Where PositionClosingService.canRoll refuses the positions (shares among them, more
            // than two, ...), roll() answers orders in error with no legs: no roll is offered.
            rolls.addCompleteListener(rolled -> result.setLoaded(new BouleMenuRoot(baseItems(
                    positionEntry, positions,
                    closing.isLoaded() ? closing.getValue() : null,
                    rolls.isLoaded() && rolls.getValue().getResults().stream().noneMatch(roll -> roll.getOrderEntry().isError())
                            ? rolls.getValue() : null,
                    false, includeGroupActions))));
        });
        // Returned before either request has finished; callers must listen on the state and must
        // not read it right away.
        return result;
    }

    private List<BouleMenuItem> baseItems(final PositionEntry positionEntry, final List<PositionEntry> positions,
                                          final PermutationResult closing, final PermutationResult rolls,
                                          final boolean futures, final boolean includeGroupActions) {
        // Entries are added in a fixed order: close, close at profit, rolls, futures roll,
        // accounts, advanced orders, groups, curve analysis.
        final List<BouleMenuItem> items = new ArrayList<>();
        // Close
        if (null != closing && !closing.getResults().isEmpty()) {
            // One entry per closing strategy. Each opens that strategy's order in order entry,
            // owned by the clicked position's account.
            final List<BouleMenuItem> closeItems = new ArrayList<>();
            for (OrderEntryResult strategy : closing.getResults()) {
                closeItems.add(new CloseOrderEntryMenuItem(strategy.getDescription(), strategy,
                                                           () -> handle(handler -> handler.openOrderEntry(strategy.getOrderEntry(), positionEntry))));
            }
            items.add(new BouleMenuGroup("Close", TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_POSITION, closeItems));
        } else {
            // Used for non-option positions and for option positions whose closing request failed
            // or returned no strategies; it asks the handlers to close the positions directly.
            items.add(new BouleMenuActionItem("Close", TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_POSITION,
                                              () -> handle(handler -> handler.closePositionEntries(positions))));
        }
        // Close at profit percent: option positions only, credits and debits being known.
        if (null != closing) {
            // A new stepper per menu, starting at the user's profit target. The single-position
            // action reads its percent when chosen, so the value typed in the menu is the one
            // used.
            final PercentStepperHelper stepper = new PercentStepperHelper(defaultProfitPercent(), 1, 0, 100);
            if (positions.size() == 1) {
                // A single position gets one entry that carries both the input and the action.
                items.add(new SingleCloseAtPercentMenuItem("Close at % Profit", stepper,
                                                           () -> handle(handler -> handler.closeAtPercent(stepper.getInputPercent(), positions))));
            } else {
                final List<BouleMenuItem> percentItems = new ArrayList<>();
                percentItems.add(new CloseAtProfitPercentInputMenuItem("Close at", stepper));
                // Every preset entry carries the last closing strategy as its displayed order, so
                // all three show the same order.
                final OrderEntryResult display = closing.getResults().get(closing.getResults().size() - 1);
                for (double preset : PROFIT_PRESETS) {
                    final Percent percent = Percent.fromPercent(preset);
                    // Presets always close the full quantity of every position; only the percent
                    // differs between them.
                    percentItems.add(new CloseAtProfitOrderEntryMenuItem(Math.round(preset) + "% Profit", display, percent,
                                                                         () -> handle(handler -> handler.closePositionEntriesAtProfit(percent, positions, fullQuantities(positions)))));
                }
                items.add(new BouleMenuGroup("Close at % Profit", TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_AT_PERCENT, percentItems));
            }
        }
        // Rolls
        if (null != rolls && !rolls.getResults().isEmpty()) {
            // Whether to roll one position or a list is decided when the entry is chosen, using
            // the fixed positions list.
            items.add(new BouleMenuActionItem("Quick Roll", TastyworksIcon.REFRESH, ManagePositionAction.QUICK_ROLL,
                                              () -> handle(handler -> positions.size() == 1
                                                      ? handler.quickRoll(positions.get(0))
                                                      : handler.quickRollEntries(positions))));
            final List<BouleMenuItem> rollItems = new ArrayList<>();
            for (OrderEntryResult roll : rolls.getResults()) {
                // The entry is labelled with the furthest expiration's short date when the roll
                // has one, else with the strategy description. In that case the expiration type
                // stays null.
                final OptionExpiration furthest = rolls.findFurthestExpiration(roll.getOrderEntry());
                final String text = null == furthest ? roll.getDescription() : DateFormatter.formatShortMonthDayYear(furthest.getDate());
                rollItems.add(new RollExpirationMenuItem(text, roll.getOrderEntry(), null == furthest ? null : furthest.getExpirationType(),
                                                         () -> handle(handler -> handler.openOrderEntry(roll.getOrderEntry(), positionEntry))));
            }
            items.add(new BouleMenuGroup("Roll", TastyworksIcon.TIMELINE, ManagePositionAction.ROLL_EXPIRATIONS, rollItems));
        }
        // Only ever true on the non-option path, because option menus pass false for it.
        if (futures) {
            items.add(new RollFuturesMenuItem("Roll", positionEntry));
        }
        // The same security held in several accounts: a close per account.
        if (positions.size() == 1) {
            final List<PositionEntry> holdings = holdingsAcrossAccounts(positionEntry);
            if (holdings.size() > 1) {
                final List<BouleMenuItem> accountItems = new ArrayList<>();
                for (PositionEntry holding : holdings) {
                    // A holding with no account gets the label "Close in " with nothing after it.
                    final String account = null == holding.getAccount() ? "" : holding.getAccount().getDisplayName();
                    accountItems.add(new BouleMenuActionItem("Close in " + account, TastyworksIcon.CLOSE, ManagePositionAction.CLOSE_POSITION,
                                                             () -> handle(handler -> handler.closePositionEntries(Collections.singletonList(holding)))));
                }
                items.add(new BouleMenuGroup("Accounts", TastyworksIcon.CLOSE, ManagePositionAction.MULTI_ACCOUNT_GROUP, accountItems));
            }
        }
        // Advanced orders
        final List<BouleMenuItem> advanced = new ArrayList<>();
        advanced.add(new BouleMenuActionItem("Bracket", TastyworksIcon.ADVANCED_ORDER, ManagePositionAction.ADVANCED_ORDER,
                                             () -> handle(handler -> handler.startBracketOrder(positions))));
        advanced.add(new BouleMenuActionItem("Conditional", TastyworksIcon.ADVANCED_ORDER, ManagePositionAction.ADVANCED_ORDER,
                                             () -> handle(handler -> handler.startConditionalOrder(positions))));
        items.add(new BouleMenuGroup("Advanced Order", TastyworksIcon.ADVANCED_ORDER, ManagePositionAction.ADVANCED_ORDER, advanced));
        // Custom groups
        if (includeGroupActions) {
            // Whether the clicked position already belongs to a custom group decides between the
            // create entry and the rename and ungroup entries.
            final PositionGroup group = customPositionGroupManager.findGroup(positionEntry);
            if (null == group) {
                // This entry does not create the group itself: it replaces the selection with
                // exactly these positions and switches the table's group mode.
                items.add(new BouleMenuActionItem("Group Positions", TastyworksIcon.PLUS_FILLED, ManagePositionAction.CREATE_CUSTOM_GROUP,
                                                  () -> {
                                                      selectedPositionsManager.clear();
                                                      for (PositionEntry entry : positions) {
                                                          selectedPositionsManager.select(entry);
                                                      }
                                                      // The table shows custom groups, where the new group appears.
                                                      positionTableState.setGroupMode(PositionGroupMode.CUSTOM_GROUPS);
                                                  }));
            } else {
                // Renaming selects the group's own entries, not the menu's positions, so every
                // member is selected even if only one row was clicked.
                items.add(new BouleMenuActionItem("Rename Group", TastyworksIcon.PLUS_FILLED, ManagePositionAction.RENAME_CUSTOM_GROUP,
                                                  () -> {
                                                      selectedPositionsManager.clear();
                                                      for (PositionEntry entry : group.getEntries()) {
                                                          selectedPositionsManager.select(entry);
                                                      }
                                                      positionTableState.setGroupMode(PositionGroupMode.CUSTOM_GROUPS);
                                                  }));
                // Ungroup acts at once through the group manager and does not go through the
                // handlers.
                items.add(new BouleMenuActionItem("Ungroup", TastyworksIcon.TRASH, ManagePositionAction.DELETE_CUSTOM_GROUP,
                                                  () -> customPositionGroupManager.delete(group)));
            }
        }
        // Offered only on the option path, where closing is non-null even when its request failed.
        if (null != closing) {
            items.add(new BouleMenuActionItem("Curve Analysis", TastyworksIcon.STRATEGY_OPTIONS, ManagePositionAction.SHOW_CURVE_ANALYSIS,
                                              () -> {
                                                  // The analysis is of the position's underlying, shown at once.
                                                  final Security underlying = positionEntry.getUnderlyingSecurity();
                                                  // With no underlying, the selected security stays as
                                                  // it was and the analysis opens on it.
                                                  if (null != underlying) {
                                                      selectedSecurityManager.setSelectedSecurity(underlying);
                                                  }
                                                  // The analysis flag is set before the handlers are
                                                  // told, so a handler switching to the analysis view
                                                  // finds it already enabled.
                                                  curveAnalysisManager.setShowAnalysis(true);
                                                  handle(ManagePositionActionHandler::showCurveAnalysisMode);
                                              }));
        }
        return items;
    }

    /**
     * The valid positions in the entry's security across the selected accounts.
     */
    private List<PositionEntry> holdingsAcrossAccounts(final PositionEntry positionEntry) {
        final List<PositionEntry> holdings = new ArrayList<>();
        final Security underlying = positionEntry.getUnderlyingSecurity();
        // Missing data gives an empty list, so the accounts group is left out.
        if (null == underlying || null == positionEntry.getSecurity()) {
            return holdings;
        }
        final List<PositionEntry> entries = underlyingPositionEntriesMapManager.getValidEntries(underlying);
        if (null == entries) {
            return holdings;
        }
        // The loop runs over a copy, so a change to the manager's list during the loop cannot
        // disturb it.
        for (PositionEntry entry : new ArrayList<>(entries)) {
            // Matches on the exact security, so other instruments on the same underlying, such as
            // other strikes, are left out.
            if (positionEntry.getSecurity().equals(entry.getSecurity())) {
                holdings.add(entry);
            }
        }
        return holdings;
    }

    private static Map<PositionEntry, Quantity> fullQuantities(final List<PositionEntry> positions) {
        final Map<PositionEntry, Quantity> quantities = new LinkedHashMap<>();
        for (PositionEntry entry : positions) {
            // Each position maps to its whole current quantity, so the close covers the entire
            // position. The map keeps the list order.
            quantities.put(entry, Quantity.of(entry.getQuantity()));
        }
        return quantities;
    }

    /**
     * Every handler is asked; there is one per platform.
     */
    private void handle(final Function<ManagePositionActionHandler, RequestState> action) {
        // Every handler in the set receives the call; the returned states are dropped, so callers
        // never see whether an action succeeded.
        for (ManagePositionActionHandler handler : actionHandlers) {
            action.apply(handler);
        }
    }
}
