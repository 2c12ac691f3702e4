/*
 * Shows order-entry statistics in one row: the user's chosen statistic fields, in preference
 * order, then three fixed fields for max profit, max loss and buying-power effect. Value texts are
 * filled by adapters reading the statistics state or the fifty-percent POP manager, and the
 * profitability fields take their source from the profitability manager, whose preferred context a
 * click toggles. The child list is rebuilt from the preference list whenever it changes.
 * layoutChildren then gives every shown field an equal width and hides trailing user fields that
 * do not fit at MIN_FIELD_WIDTH each.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

import static com.cylania.desktop.trade.panel.OrderEntryProfitabilityField.CLICKABLE;
import static com.cylania.javafx.boule.BoulePropertyUtil.observe;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static tasty.ui.boule.UiOrderEntryProfitabilityField.MAX_GAIN;
import static tasty.ui.boule.UiOrderEntryProfitabilityField.MAX_LOSS;
import static tasty.ui.orderentry.OrderEntryStatisticConfigurableOption.*;

public class OrderEntryStatisticsView extends Pane {
    private static final String TEXT_CLASS = "order-entry-analyze-panel-text";
    public static final String VALUE_CLASS = "order-entry-analyze-panel-value";
    public static final String DELTA_LABEL_TEXT = "Delta";
    public static final String BETA_WEIGHTED_DELTA_LABEL_TEXT = "\u03b2 Delta";
    /**
     * Minimum width per field, used only to work out how many fields fit. The shared field width
     * can still fall below it when even the three required fields do not fit.
     */
    private static final double MIN_FIELD_WIDTH = 110;

    private final Text extVal = createValueText();
    private final Label ext = createTextLabel(EXT.getDescription(), extVal);

    /**
     * Writes the configured field of its source into extVal through setText. The field and source
     * are only set in the constructor, so nothing is shown before that.
     */
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> extRenderer = new FxBouleAdapter<>(extVal, extVal::setText);

    private final Text p50Val = createValueText();
    private final Label p50 = createTextLabel(P50.getDescription(), p50Val);

    /**
     * Unlike the extrinsic, delta and greek renderers, this one and the CVaR renderer read from
     * the fifty-percent POP manager rather than the statistics state.
     */
    private final FxBouleAdapter<FiftyPercentPopManager, Text> pop50renderer = new FxBouleAdapter<>(p50Val, p50Val::setText);

    private final Text cvarVal = createValueText();
    private final Label cvar = createTextLabel(CVaR.getDescription(), cvarVal);

    private final FxBouleAdapter<FiftyPercentPopManager, Text> cvarRenderer = new FxBouleAdapter<>(cvarVal, cvarVal::setText);

    private final Text deltaVal = createValueText();
    private final Label deltaLabel = createTextLabel(DELTA_LABEL_TEXT, deltaVal);

    private final FxBouleAdapter<OrderEntryStatisticsState, Text> deltaRenderer = new FxBouleAdapter<>(deltaVal, deltaVal::setText);

    private final Text betaWeightedDeltaVal = createValueText();
    private final Label betaWeightedDeltaLabel = createTextLabel(BETA_WEIGHTED_DELTA_LABEL_TEXT, betaWeightedDeltaVal);

    private final FxBouleAdapter<OrderEntryStatisticsState, Text> betaWeightedDeltaRenderer = new FxBouleAdapter<>(betaWeightedDeltaVal, betaWeightedDeltaVal::setText);

    private final Text thetaVal = createValueText();
    private final Label theta = createTextLabel(Theta.getDescription(), thetaVal);

    private final FxBouleAdapter<OrderEntryStatisticsState, Text> thetaRenderer = new FxBouleAdapter<>(thetaVal, thetaVal::setText);

    private final Text vegaVal = createValueText();
    /**
     * The label shows only the Greek symbol, and the option's full description is placed in the
     * tooltip. Gamma below follows the same pattern.
     */
    private final Label vega = createTextLabelWithTooltip("\u03bd", vegaVal, Vega.getDescription());

    private final FxBouleAdapter<OrderEntryStatisticsState, Text> vegaRenderer = new FxBouleAdapter<>(vegaVal, vegaVal::setText);

    private final Text gammaVal = createValueText();
    private final Label gamma = createTextLabelWithTooltip("\u0393", gammaVal, Gamma.getDescription());

    private final FxBouleAdapter<OrderEntryStatisticsState, Text> gammaRenderer = new FxBouleAdapter<>(gammaVal, gammaVal::setText);

    /**
     * Filled by the buying-power observer through setCost. It has no configurable option, so it
     * lives only in requiredFields.
     */
    private final CostTextFlow bpEffectVal = new CostTextFlow();
    private final Label bpEffect = createTextLabel("BP Eff", bpEffectVal);
    private final OrderEntryStatisticsState statisticsState;
    private final OrderChainsProfitabilityManager orderChainsProfitabilityManager;

    private final OrderEntryProfitabilityField pop = new OrderEntryProfitabilityField(POP);
    private final OrderEntryProfitabilityField pop15 = new OrderEntryProfitabilityField(POP15);
    private final OrderEntryProfitabilityField pop30 = new OrderEntryProfitabilityField(POP30);
    private final OrderEntryProfitabilityField pop45 = new OrderEntryProfitabilityField(POP45);
    private final OrderEntryProfitabilityField pop60 = new OrderEntryProfitabilityField(POP60);
    /**
     * Max profit and max loss take an explicit caption and profitability field instead of a
     * configurable option, because they are always shown rather than chosen by the user.
     */
    private final OrderEntryProfitabilityField maxProfit = new OrderEntryProfitabilityField("Max Profit", MAX_GAIN);
    private final OrderEntryProfitabilityField maxLoss = new OrderEntryProfitabilityField("Max Loss", MAX_LOSS);

    private static Text createValueText() {
        return addStyleClass(new Text(), VALUE_CLASS, "numeric-value");
    }

    private static Label createTextLabel(String text, Node valueText) {
        return addStyleClass(new Label(text, valueText), TEXT_CLASS);
    }

    private static Label createTextLabelWithTooltip(String text, Node valueText, String tooltipText) {
        Label textLabel = createTextLabel(text, valueText);
        textLabel.setTooltip(TooltipUtil.createTooltip(tooltipText));
        return textLabel;
    }

    /**
     * Maps each configurable option to the node shown for it, for lookup when the child list is
     * rebuilt. It must stay below the field declarations it references: instance initializers run
     * in textual order, and Map.entry rejects the null an earlier position would see.
     */
    private final Map<OrderEntryStatisticConfigurableOption, Region> orderEntryStatisticRegions = Map.ofEntries(
        Map.entry(POP, pop),
        Map.entry(POP15, pop15),
        Map.entry(POP30, pop30),
        Map.entry(POP45, pop45),
        Map.entry(POP60, pop60),
        Map.entry(EXT, ext),
        Map.entry(P50, p50),
        Map.entry(CVaR, cvar),
        Map.entry(Delta, deltaLabel),
        Map.entry(BetaWeightedDelta, betaWeightedDeltaLabel),
        Map.entry(Theta, theta),
        Map.entry(Vega, vega),
        Map.entry(Gamma, gamma)
    );

    /**
     * Held in a field so the weak wrapper below has a strongly reachable target for as long as
     * this view lives. It rebuilds from the whole list on every change rather than applying
     * individual additions or removals.
     */
    private final ListChangeListener<OrderEntryStatisticConfigurableOption> statisticFieldsChangeListener =
        c -> updateOrderEntryStatistics(c.getList());

    /**
     * Registered on the preference list in place of the strong listener, so that list holds no
     * strong reference to this view.
     */
    private final WeakListChangeListener<OrderEntryStatisticConfigurableOption> statisticFieldsWeakChangeListener =
        new WeakListChangeListener<>(statisticFieldsChangeListener);

    /**
     * Always appended after the user fields. layoutChildren finds them by starting at the
     * preference list's size.
     */
    private final List<Region> requiredFields = List.of(maxProfit, maxLoss, bpEffect);
    /**
     * Kept because layoutChildren needs the number of user fields at the front of the child list.
     */
    private final ObservableList<OrderEntryStatisticConfigurableOption> userConfiguredStatisticFields;

    @Inject
    public OrderEntryStatisticsView(OrderEntryStatisticsState statisticsState,
                                    FiftyPercentPopManager fiftyPercentPopManager,
                                    OrderEntryController orderEntryController,
                                    TwAmarginationDryRunManager amarginationDryRunManager,
                                    OrderChainsProfitabilityManager orderChainsProfitabilityManager,
                                    Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
        this.statisticsState = statisticsState;
        this.orderChainsProfitabilityManager = orderChainsProfitabilityManager;
        // Each adapter needs both a field and a source before it can render. The same pairing
        // repeats for every statistic below.
        extRenderer.setField(EXT.getStatisticsField());
        extRenderer.setSource(statisticsState);

        pop50renderer.setField(P50.getFiftyPercentPopField());
        pop50renderer.setSource(fiftyPercentPopManager);
        cvarRenderer.setField(CVaR.getFiftyPercentPopField());
        cvarRenderer.setSource(fiftyPercentPopManager);

        deltaRenderer.setField(Delta.getStatisticsField());
        deltaRenderer.setSource(statisticsState);

        betaWeightedDeltaRenderer.setField(BetaWeightedDelta.getStatisticsField());
        betaWeightedDeltaRenderer.setSource(statisticsState);

        thetaRenderer.setField(Theta.getStatisticsField());
        thetaRenderer.setSource(statisticsState);

        vegaRenderer.setField(Vega.getStatisticsField());
        vegaRenderer.setSource(statisticsState);

        gammaRenderer.setField(Gamma.getStatisticsField());
        gammaRenderer.setSource(statisticsState);

        getChildren().forEach(child -> child.visibleProperty().bind(orderEntryController.orderEntryTradableProperty()));

        // Passes the dry-run manager's buying-power effect into the BP Eff cost flow each time
        // that property changes.
        observe(this, amarginationDryRunManager, TwAmarginationDryRunManager.Property.buyingPowerEffect, TwAmarginationDryRunManager::getBuyingPowerEffect, bpEffectVal::setCost);

        // All seven profitability fields get the same new source together, so they always describe
        // the same context.
        observe(this, orderChainsProfitabilityManager.sourceProperty(), state -> {
            pop.setSource(state);
            pop15.setSource(state);
            pop30.setSource(state);
            pop45.setSource(state);
            pop60.setSource(state);
            maxProfit.setSource(state);
            maxLoss.setSource(state);
        });

        // Only toggles the CLICKABLE pseudo-class for styling. The click handler below is attached
        // regardless of this state.
        observe(this, orderChainsProfitabilityManager.isClickableProperty(), clickable -> {
            pop.pseudoClassStateChanged(CLICKABLE, clickable);
            pop15.pseudoClassStateChanged(CLICKABLE, clickable);
            pop30.pseudoClassStateChanged(CLICKABLE, clickable);
            pop45.pseudoClassStateChanged(CLICKABLE, clickable);
            pop60.pseudoClassStateChanged(CLICKABLE, clickable);
            maxProfit.pseudoClassStateChanged(CLICKABLE, clickable);
            maxLoss.pseudoClassStateChanged(CLICKABLE, clickable);
        });

        // The event is consumed so that a parent node's click handling does not also act on it.
        // A click while clickable switches the manager's preferred context, which the source observer above
        // then passes to the fields.
        EventHandler<MouseEvent> clickHandler = event -> {
            event.consume();
            orderChainsProfitabilityManager.togglePreferredContext();
        };

        // The same handler is shared by all seven profitability fields.
        pop.setOnMouseClicked(clickHandler);
        pop15.setOnMouseClicked(clickHandler);
        pop30.setOnMouseClicked(clickHandler);
        pop45.setOnMouseClicked(clickHandler);
        pop60.setOnMouseClicked(clickHandler);
        maxProfit.setOnMouseClicked(clickHandler);
        maxLoss.setOnMouseClicked(clickHandler);

        // The preference list is read once from the supplier, so later changes reach this view
        // only through the listener added below.
        userConfiguredStatisticFields = remoteDesktopPreferencesSupplier.get().orderEntry.statisticFields.getObservableList();
        // Populates the children before the listener is added, so the view is complete even if the
        // list never changes.
        updateOrderEntryStatistics(userConfiguredStatisticFields);
        userConfiguredStatisticFields.addListener(statisticFieldsWeakChangeListener);
    }

    /**
     * Builds the new child list in a single pass with exact capacity: user options in preference
     * order, then the required fields. setAll swaps them in with one call. Each option may appear
     * only once in the list, since one node cannot be a child twice in JavaFX.
     */
    private void updateOrderEntryStatistics(List<? extends OrderEntryStatisticConfigurableOption> fields) {
        ArrayList<Region> children = new ArrayList<>(fields.size() + requiredFields.size());
        fields.forEach(statistic -> children.add(orderEntryStatisticRegions.get(statistic)));
        children.addAll(requiredFields);

        getChildren().setAll(children);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        // Start at the left:
        double x = insets.contentX + 5;
        // Five pixels are kept as a left margin, matching the offset added to x above.
        double totalAllocatableWidth = insets.contentWidth - 5;

        // Example: a content width of 505 leaves 500 to allocate, and 500 / 110 gives 4.54,
        // truncated to 4 fields. Subtracting the 3 required fields leaves room for 1 user field.
        int maxFieldsToShow = (int)(totalAllocatableWidth/MIN_FIELD_WIDTH);
        int maxUserConfiguredFieldsToShow = maxFieldsToShow - requiredFields.size();
        // Clamped to 0 when the pane is too narrow even for the required fields. For example, 200
        // / 110 gives 1, and 1 - 3 = -2, which becomes 0. It is also capped at the number of
        // configured fields.
        int userConfiguredFieldsToShow = Math.max(0, Math.min(userConfiguredStatisticFields.size(), maxUserConfiguredFieldsToShow));
        // The divisor is never zero, because the required fields always add 3. In the 500-wide
        // example it is 500 / 4 = 125 per field.
        double fieldWidth = totalAllocatableWidth/(userConfiguredFieldsToShow + requiredFields.size());

        ObservableList<Node> children = getChildren();
        // Each shown field is made visible again, since a narrower earlier layout may have hidden
        // it. Its returned x becomes the start of the next field.
        for (Node userConfiguredFieldToShow : children.subList(0, userConfiguredFieldsToShow)) {
            userConfiguredFieldToShow.setVisible(true);
            x = insets.leftToRight(userConfiguredFieldToShow, x, insets.contentY, fieldWidth, insets.contentHeight);
        }

        // Fields that did not fit are hidden rather than removed, so a later, wider layout can
        // show them again without rebuilding the child list.
        if (userConfiguredFieldsToShow < userConfiguredStatisticFields.size()) {
            for (Node userConfiguredFieldToHide : children.subList(userConfiguredFieldsToShow, userConfiguredStatisticFields.size())) {
                userConfiguredFieldToHide.setVisible(false);
            }
        }

        // The required fields start right after the last user field, at the index equal to the
        // preference list's size. They are always shown, sharing the same width as the user
        // fields.
        for (Node requiredField : children.subList(userConfiguredStatisticFields.size(), children.size())) {
            requiredField.setVisible(true);
            x = insets.leftToRight(requiredField, x, insets.contentY, fieldWidth, insets.contentHeight);
        }
    }
}
