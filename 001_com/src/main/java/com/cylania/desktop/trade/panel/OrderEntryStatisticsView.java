/*
 * Shows a row of statistics for the order being entered: an ordered subset, chosen by the user, of
 * nine statistics, followed by three fields that are always present (max profit, max loss and
 * buying power effect). Each plain statistic is a Label whose graphic is a Text value, and an
 * FxBouleAdapter keeps that value current from one field of OrderEntryStatisticsState or
 * FiftyPercentPopManager. The buying power value is pushed by an observer on the dry-run manager,
 * and the three profitability fields take their source from OrderChainsProfitabilityManager. The
 * child list is rebuilt from the user's preference list whenever that list changes, with user
 * fields first and required fields last. layoutChildren relies on that order to work out how many
 * user fields fit the width and to hide the rest.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderEntryProfitabilityField;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public class OrderEntryStatisticsView extends Pane {

    private static final String TEXT_CLASS = "order-entry-analyze-panel-text";
    public static final String VALUE_CLASS = "order-entry-analyze-panel-value";
    public static final String DELTA_LABEL_TEXT = "Delta";
    public static final String BETA_WEIGHTED_DELTA_LABEL_TEXT = "\u03B2 Delta";

    /**
     * Each statistic below is a triple: a Text for the value, a Label showing the name with that
     * Text as its graphic, and an adapter that writes the value through setText once the
     * constructor gives it a field and a source.
     */
    private final Text extVal = createValueText();
    private final Label ext = createTextLabel(OrderEntryStatisticConfigurableOption.EXT.getDescription(), extVal);
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> extRenderer = new FxBouleAdapter<>(extVal, extVal::setText);

    private final Text p50Val = createValueText();
    private final Label p50 = createTextLabel(OrderEntryStatisticConfigurableOption.P50.getDescription(), p50Val);
    private final FxBouleAdapter<FiftyPercentPopManager, Text> pop50renderer = new FxBouleAdapter<>(p50Val, p50Val::setText);

    private final Text cvarVal = createValueText();
    private final Label cvar = createTextLabel(OrderEntryStatisticConfigurableOption.CVaR.getDescription(), cvarVal);
    private final FxBouleAdapter<FiftyPercentPopManager, Text> cvarRenderer = new FxBouleAdapter<>(cvarVal, cvarVal::setText);

    private final Text deltaVal = createValueText();
    private final Label deltaLabel = createTextLabel(DELTA_LABEL_TEXT, deltaVal);
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> deltaRenderer = new FxBouleAdapter<>(deltaVal, deltaVal::setText);

    private final Text betaWeightedDeltaVal = createValueText();
    private final Label betaWeightedDeltaLabel = createTextLabel(BETA_WEIGHTED_DELTA_LABEL_TEXT, betaWeightedDeltaVal);
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> betaWeightedDeltaRenderer = new FxBouleAdapter<>(betaWeightedDeltaVal, betaWeightedDeltaVal::setText);

    private final Text thetaVal = createValueText();
    private final Label theta = createTextLabel(OrderEntryStatisticConfigurableOption.Theta.getDescription(), thetaVal);
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> thetaRenderer = new FxBouleAdapter<>(thetaVal, thetaVal::setText);

    private final Text vegaVal = createValueText();
    /**
     * Vega and gamma show only their Greek symbol, and the full description moves into a tooltip.
     */
    private final Label vega = createTextLabelWithTooltip("ν", vegaVal, OrderEntryStatisticConfigurableOption.Vega.getDescription());
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> vegaRenderer = new FxBouleAdapter<>(vegaVal, vegaVal::setText);

    private final Text gammaVal = createValueText();
    private final Label gamma = createTextLabelWithTooltip("Γ", gammaVal, OrderEntryStatisticConfigurableOption.Gamma.getDescription());
    private final FxBouleAdapter<OrderEntryStatisticsState, Text> gammaRenderer = new FxBouleAdapter<>(gammaVal, gammaVal::setText);

    /**
     * The buying power value is a CostTextFlow that an observer updates, not an adapter.
     */
    private final CostTextFlow bpEffectVal = new CostTextFlow();
    private final Label bpEffect = createTextLabel("BP Eff", bpEffectVal);

    /**
     * The observer is held in a field because only the weak wrapper is registered with the dry-run
     * manager; the field keeps the observer reachable for as long as the view is.
     */
    private final Observer<ChangeEvent> buyingPowerEffectObserver;
    private final WeakObserver<ChangeEvent> weakBuyingPowerEffectObserver;

    private final OrderEntryStatisticsState statisticsState;
    private final OrderChainsProfitabilityManager orderChainsProfitabilityManager;

    /**
     * All three read one profitability source from OrderChainsProfitabilityManager; pop is
     * user-configurable, while maxProfit and maxLoss are in requiredFields.
     */
    private final OrderEntryProfitabilityField pop = new OrderEntryProfitabilityField(OrderEntryStatisticConfigurableOption.POP);
    private final OrderEntryProfitabilityField maxProfit = new OrderEntryProfitabilityField("Max Profit", UiOrderEntryProfitabilityField.MAX_GAIN);
    private final OrderEntryProfitabilityField maxLoss = new OrderEntryProfitabilityField("Max Loss", UiOrderEntryProfitabilityField.MAX_LOSS);

    /**
     * Maps each configurable option to the node that shows it; Map.of rejects null and duplicate
     * keys, and get returns null for an option not listed here.
     */
    private final Map<OrderEntryStatisticConfigurableOption, Region> orderEntryStatisticRegions = Map.of(
        OrderEntryStatisticConfigurableOption.POP, pop,
        OrderEntryStatisticConfigurableOption.EXT, ext,
        OrderEntryStatisticConfigurableOption.P50, p50,
        OrderEntryStatisticConfigurableOption.CVaR, cvar,
        OrderEntryStatisticConfigurableOption.Delta, deltaLabel,
        OrderEntryStatisticConfigurableOption.BetaWeightedDelta, betaWeightedDeltaLabel,
        OrderEntryStatisticConfigurableOption.Theta, theta,
        OrderEntryStatisticConfigurableOption.Vega, vega,
        OrderEntryStatisticConfigurableOption.Gamma, gamma
    );
    private final ObservableList<OrderEntryStatisticConfigurableOption> userConfiguredStatisticFields;
    /**
     * Rebuilds the children from the whole list on any change, whatever its kind. A strong
     * reference is kept because the JavaFX weak wrapper registered with the preference list holds
     * the listener only weakly, so that list does not keep this view alive.
     */
    private final ListChangeListener<OrderEntryStatisticConfigurableOption> statisticFieldsChangeListener = c -> updateOrderEntryStatistics(c.getList());
    private final WeakListChangeListener<OrderEntryStatisticConfigurableOption> statisticFieldsWeakChangeListener = new WeakListChangeListener<>(statisticFieldsChangeListener);

    /**
     * Always placed after the user-configured fields, in this order; layoutChildren never hides
     * them.
     */
    private final List<Region> requiredFields = List.of(
        maxProfit,
        maxLoss,
        bpEffect
    );

    /**
     * Smallest width used when counting how many user fields fit; required fields can still end up
     * narrower than this.
     */
    private static final double MIN_FIELD_WIDTH = 110.0;

    /**
     * Value text carries both the panel's value class and the shared numeric-value class.
     */
    private static Text createValueText() {
        return NodeUtil.addStyleClass(new Text(), VALUE_CLASS, "numeric-value");
    }

    /**
     * The value node becomes the label's graphic, so the name and the value are one node that
     * layout moves as a unit.
     */
    private static Label createTextLabel(String text, Node valueText) {
        return NodeUtil.addStyleClass(new Label(text, valueText), TEXT_CLASS);
    }

    private static Label createTextLabelWithTooltip(String text, Node valueText, String tooltipText) {
        final Label result = createTextLabel(text, valueText);
        result.setTooltip(TooltipUtil.createTooltip(tooltipText));
        return result;
    }

    @Inject
    public OrderEntryStatisticsView(OrderEntryStatisticsState statisticsState,
                                    FiftyPercentPopManager fiftyPercentPopManager,
                                    OrderEntryController orderEntryController,
                                    TwAmarginationDryRunManager amarginationDryRunManager,
                                    OrderChainsProfitabilityManager orderChainsProfitabilityManager,
                                    Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
        this.statisticsState = statisticsState;
        this.orderChainsProfitabilityManager = orderChainsProfitabilityManager;

        // Adapters on the statistics state read the option's getStatisticsField; P50 and CVaR read
        // from the fifty-percent POP manager through getFiftyPercentPopField instead.
        extRenderer.setField(OrderEntryStatisticConfigurableOption.EXT.getStatisticsField());
        extRenderer.setSource(statisticsState);

        pop50renderer.setField(OrderEntryStatisticConfigurableOption.P50.getFiftyPercentPopField());
        pop50renderer.setSource(fiftyPercentPopManager);

        cvarRenderer.setField(OrderEntryStatisticConfigurableOption.CVaR.getFiftyPercentPopField());
        cvarRenderer.setSource(fiftyPercentPopManager);

        deltaRenderer.setField(OrderEntryStatisticConfigurableOption.Delta.getStatisticsField());
        deltaRenderer.setSource(statisticsState);

        betaWeightedDeltaRenderer.setField(OrderEntryStatisticConfigurableOption.BetaWeightedDelta.getStatisticsField());
        betaWeightedDeltaRenderer.setSource(statisticsState);

        thetaRenderer.setField(OrderEntryStatisticConfigurableOption.Theta.getStatisticsField());
        thetaRenderer.setSource(statisticsState);

        vegaRenderer.setField(OrderEntryStatisticConfigurableOption.Vega.getStatisticsField());
        vegaRenderer.setSource(statisticsState);

        gammaRenderer.setField(OrderEntryStatisticConfigurableOption.Gamma.getStatisticsField());
        gammaRenderer.setSource(statisticsState);

        for(Node node : getChildren()) {
            node.visibleProperty().bind(orderEntryController.orderEntryTradableProperty());
        }

        // Fetches the latest buying power effect from the manager on each change event instead of
        // taking a value from the event.
        buyingPowerEffectObserver = event ->
                bpEffectVal.setCost(amarginationDryRunManager.getBuyingPowerEffect());
        weakBuyingPowerEffectObserver = new WeakObserver<>(buyingPowerEffectObserver);
        amarginationDryRunManager.addObserver(TwAmarginationDryRunManager.Property.buyingPowerEffect,
                weakBuyingPowerEffectObserver);

        // Each profitability field gets a click handler and two observers on the shared manager.
        bindToOrderChainsProfitabilityController(pop);
        bindToOrderChainsProfitabilityController(maxProfit);
        bindToOrderChainsProfitabilityController(maxLoss);

        // The preference list is read once through the supplier. The first fill comes before the
        // listener is added, so children exist before the first layout and later edits rebuild
        // them.
        userConfiguredStatisticFields = remoteDesktopPreferencesSupplier.get().orderEntry.statisticFields.getObservableList();
        updateOrderEntryStatistics(userConfiguredStatisticFields);
        userConfiguredStatisticFields.addListener(statisticFieldsWeakChangeListener);
    }

    /**
     * Children are the chosen options' nodes in list order, then requiredFields; layoutChildren
     * assumes the first fields.size() children are user fields. Each option may appear only once,
     * because JavaFX rejects the same node added twice to one parent.
     */
    private void updateOrderEntryStatistics(List<? extends OrderEntryStatisticConfigurableOption> fields) {
        final ArrayList<Region> children = new ArrayList<>(fields.size() + requiredFields.size());
        fields.forEach(statistic -> children.add(orderEntryStatisticRegions.get(statistic)));
        children.addAll(requiredFields);
        getChildren().setAll(children);
    }

    private void bindToOrderChainsProfitabilityController(OrderEntryProfitabilityField field) {
        // Consuming the click keeps it from reaching parent handlers before the manager's
        // preferred context is toggled.
        field.setOnMouseClicked(event -> {
            event.consume();
            orderChainsProfitabilityManager.togglePreferredContext();
        });

        // When the manager's source changes, the field is pointed at the new
        // OrderEntryProfitabilityState carried by the event.
        orderChainsProfitabilityManager.addObserver(
                OrderChainsProfitabilityManager.Property.source,
                event -> field.setSource((OrderEntryProfitabilityState) event.getNewValue())
        );

        // The CLICKABLE pseudo-class follows the manager's isClickable value each time that
        // property changes.
        orderChainsProfitabilityManager.addObserver(
                OrderChainsProfitabilityManager.Property.clickable,
                event -> field.pseudoClassStateChanged(
                        OrderEntryProfitabilityField.CLICKABLE,
                        orderChainsProfitabilityManager.isClickable()
                )
        );
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        double x = insets.contentX + 5;
        // Five pixels are taken off the left edge, and x starts five pixels in to match.
        final double totalAllocatableWidth = insets.contentWidth - 5;
        // Example: a content width of 605 leaves 600, and 600 / 110 truncates to 5 fields, so 2
        // user fields fit once the 3 required are counted; with 4 configured, 2 show and
        // fieldWidth is 600 / 5 = 120.
        final int maxFieldsToShow = (int) (totalAllocatableWidth / MIN_FIELD_WIDTH);
        final int maxUserConfiguredFieldsToShow = maxFieldsToShow - requiredFields.size();
        // The clamp at zero covers widths under 330, where the subtraction goes negative; only the
        // 3 required fields then share the width, each narrower than 110.
        final int userConfiguredFieldsToShow = Math.max(0, Math.min(userConfiguredStatisticFields.size(), maxUserConfiguredFieldsToShow));
        double fieldWidth = totalAllocatableWidth / (userConfiguredFieldsToShow + requiredFields.size());

        // User-configured fields that do not fit are hidden; required fields are always shown.
        final ObservableList<Node> children = getChildren();
        for (Node userConfiguredFieldToShow : children.subList(0, userConfiguredFieldsToShow)) {
            userConfiguredFieldToShow.setVisible(true);
            // x is replaced by leftToRight's return value and passed on to the next field.
            x = insets.leftToRight(userConfiguredFieldToShow, x, insets.contentY, fieldWidth, insets.contentHeight);
        }
        if(userConfiguredFieldsToShow < userConfiguredStatisticFields.size()) {
            // Hidden fields stay in the children list, so the index ranges stay tied to
            // userConfiguredStatisticFields.size().
            for (Node userConfiguredFieldToHide : children.subList(userConfiguredFieldsToShow, userConfiguredStatisticFields.size())) {
                userConfiguredFieldToHide.setVisible(false);
            }
        }

        // Required fields start after every user field, shown or hidden, so the start index is the
        // configured count rather than the count shown.
        for (Node requiredField : children.subList(userConfiguredStatisticFields.size(), children.size())) {
            requiredField.setVisible(true);
            x = insets.leftToRight(requiredField, x, insets.contentY, fieldWidth, insets.contentHeight);
        }
    }
}
