/*
 * Lays out the pairs trade ticket as a 320-wide region. From top to bottom it has a header, symbol
 * entries and quote details for the left and right legs side by side, a trigger entry, action
 * buttons, and a review panel that is attached only in the confirmation state. The constructor
 * wires children to the controller and entry manager. Bindings drive the disabled state and the
 * quotes, and boule observers toggle the two warning overlays and the header's disabled state.
 * Layout is manual: computePrefHeight adds up the same fixed row heights that layoutChildren
 * stacks, so the two must change together.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.model.PreflightResult;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;
import tasty.desktop.trade.liquidity.LiquidityWarningOverlay;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsTradingView extends Region implements Inspectable {

    public static final String CSS_CLASS = "pairs-trading";
    public static final String RIGHT_ALIGN_STYLE = "pairs-trading-right-align";
    /**
     * Returned as the preferred width whatever the height, which gives each leg column half the
     * content width.
     */
    public static final double WIDTH = 320;

    private final PairsTradingController pairsTradingController;
    private final PairsHeader pairsHeader;
    private final PairsSymbolSideEntry leftSymbolEntry;
    private final PairsSymbolSideEntry rightSymbolEntry;
    private final PairsQuoteDetails leftQuoteDetails;
    private final PairsQuoteDetails rightQuoteDetails;
    private final PairsReview review;
    /**
     * Kept in a field because it is registered only through a WeakChangeListener, which holds a
     * weak reference. Without this field the lambda could be garbage collected, and the review
     * panel would stop toggling.
     */
    private final ChangeListener<OrderEntryVisualState> visualStateListener = (observable, oldValue, newValue) -> handleVisualStateChange();

    private final PairsTriggerEntry triggerEntry;
    private final PairsChart pairsChart;
    private final PairsEquationTableUser equationTable;
    private final PairsActionButtons pairsActionButtons;
    private final Observer<ChangeEvent> cryptoWarningOverlayObserver;
    private final CryptoWarningOverlay cryptoWarningOverlay;
    private final Observer<ChangeEvent> liquidityWarningOverlayObserver;
    private final LiquidityWarningOverlay liquidityWarningOverlay;
    private final Observer<ChangeEvent> unsupportedAssetTypeObserver;

    @Inject
    public PairsTradingView(PairsTradingController pairsTradingController, Provider<PairsHeader> pairsHeaderProvider,
                            Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider, Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
                            Provider<PairsTriggerEntry> pairsTriggerEntryProvider, Provider<PairsChart> pairsChartProvider,
                            Provider<PairsReview> pairsReviewProvider, Provider<PairsEquationTableUser> pairsEquationTableProvider,
                            Provider<PairsActionButtons> pairsActionButtonsProvider, Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
                            Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider) {
        this.pairsTradingController = pairsTradingController;
        pairsHeader = pairsHeaderProvider.get();
        leftSymbolEntry = pairsSymbolSideEntryProvider.get();
        leftSymbolEntry.getStyleClass().add("pairs-trading-symbol-side-entry-left");
        leftSymbolEntry.setOrderEntryLegAdapter(pairsTradingController.getLeftLegAdapter());
        // Both symbol entries bind to the same controller property, so they are locked and
        // unlocked together.
        leftSymbolEntry.disableProperty().bind(pairsTradingController.symbolAndQuantityFieldsDisabledProperty());
        rightSymbolEntry = pairsSymbolSideEntryProvider.get();
        rightSymbolEntry.getStyleClass().add("pairs-trading-symbol-side-entry-right");
        rightSymbolEntry.setOrderEntryLegAdapter(pairsTradingController.getRightLegAdapter());
        rightSymbolEntry.disableProperty().bind(pairsTradingController.symbolAndQuantityFieldsDisabledProperty());

        final PairsTradingEntryManager manager = pairsTradingController.getPairsTradingEntryManager();

        leftQuoteDetails = pairsQuoteDetailsProvider.get();
        leftQuoteDetails.getStyleClass().add("pairs-trading-quote-details-left");
        leftQuoteDetails.setPositionOrderHelper(manager.getLeftPositionOrderHelper());
        leftQuoteDetails.quoteProperty().bind(pairsTradingController.leftQuoteProperty());
        rightQuoteDetails = pairsQuoteDetailsProvider.get();
        rightQuoteDetails.getStyleClass().add("pairs-trading-quote-details-right");
        rightQuoteDetails.setPositionOrderHelper(manager.getRightPositionOrderHelper());
        rightQuoteDetails.quoteProperty().bind(pairsTradingController.rightQuoteProperty());

        triggerEntry = pairsTriggerEntryProvider.get();
        pairsChart = pairsChartProvider.get();
        review = pairsReviewProvider.get();
        equationTable = pairsEquationTableProvider.get();
        pairsActionButtons = pairsActionButtonsProvider.get();
        cryptoWarningOverlay = cryptoWarningOverlayProvider.get();
        // Ties the crypto overlay's visibility to showCryptoWarning on the manager's entry state.
        // The liquidity overlay below follows the same pattern with its own flag.
        cryptoWarningOverlayObserver = BouleUtil.bind(manager.getEntryState(),
                PairsTradingEntryState.Property.showCryptoWarning,
                PairsTradingEntryState::isShowCryptoWarning,
                cryptoWarningOverlay::setVisible);
        liquidityWarningOverlay = liquidityWarningOverlayProvider.get();
        liquidityWarningOverlayObserver = BouleUtil.bind(manager.getEntryState(),
                PairsTradingEntryState.Property.showLiquidityWarning,
                PairsTradingEntryState::isShowLiquidityWarning,
                liquidityWarningOverlay::setVisible);

        // Uses the controller's entry state rather than the manager's. The header's disabled state
        // follows its disableMutators property.
        unsupportedAssetTypeObserver = BouleUtil.bind(pairsTradingController.getEntryState().disableMutatorsProperty(), pairsHeader::setDisable);

        pairsTradingController.visualStateProperty().addListener(new WeakChangeListener<>(visualStateListener));

        // When a new preflight result arrives, attaches a completion listener that requests
        // layout. This lets finished preflight content change the preferred height and, through
        // the stage, the window size. A null result is ignored.
        manager.getEntryState().addObserver(CommonOrderEntryState.Property.preflightResult, event -> {
            final PreflightResult preflightResult = manager.getEntryState().getPreflightResult();
            if (null == preflightResult) {
                return;
            }

            preflightResult.addCompleteListener(rs -> requestLayout());
        });

        getStyleClass().addAll("tasty-popup", CSS_CLASS);
        // The review panel is left out here and is added only by handleVisualStateChange. The
        // overlays come last so JavaFX draws them above the trigger entry and buttons.
        getChildren().setAll(pairsHeader, leftSymbolEntry, rightSymbolEntry,
                leftQuoteDetails, rightQuoteDetails, triggerEntry, pairsActionButtons, cryptoWarningOverlay, liquidityWarningOverlay);
    }

    /**
     * NEW and EDIT detach the review panel, and CONFIRMATION attaches it. The parent checks avoid
     * adding the same node twice, which JavaFX rejects with an exception. Any other state leaves
     * the children as they are.
     */
    private void handleVisualStateChange() {
        final OrderEntryVisualState visualState = pairsTradingController.getVisualState();
        switch (visualState) {
            case NEW:
            case EDIT:
                if (null != review.getParent()) {
                    getChildren().remove(review);
                }
                break;
            case CONFIRMATION:
                if (null == review.getParent()) {
                    getChildren().add(review);
                }
                break;
            default:
                break;
        }
    }

    protected double computePrefWidth(double height) {
        return WIDTH;
    }

    @Override
    protected double computePrefHeight(double width) {
        // Adds the fixed header (30), symbol row (60) and button row (37.5) to the preferred
        // heights of the quote details and trigger, measured at the content width. With 10 on
        // every inset, quotes 80 and trigger 50, the result is 10+30+60+80+50+37.5+10 = 277.5.
        // Only the left quote details are counted, and the review adds its height only while
        // attached.
        Insets insets = getInsets();
        width -= insets.getLeft() + insets.getRight();
        double height = insets.getTop()
                + 30.0
                + 60.0
                + leftQuoteDetails.prefHeight(width) + triggerEntry.prefHeight(width) + 37.5 + insets.getBottom();
        if (review.getParent() != null) {
            height += review.prefHeight(width);
        }
        return height;
    }

    @Override
    protected void layoutChildren() {
        // Each topToBottom call places a node at the current top and returns the value used as the
        // next top.
        InsetsHelper helper = InsetsHelper.create(this);
        final double width = helper.contentWidth;
        final double halfWidth = width / 2;
        final double leftX = helper.contentX;
        final double rightX = leftX + halfWidth;
        double top = helper.contentY;
        top = helper.topToBottom(pairsHeader, top, 30.0);
        // Leaves a 3-pixel gap below the header.
        top += 3;
        final double symbolEntryHeight = 60.0;
        // The left cell is placed directly and the right one through topToBottom, so both share
        // the same top and height. With a content width of 300, the right column starts 150 past
        // leftX.
        leftSymbolEntry.resizeRelocate(leftX, top, halfWidth, symbolEntryHeight);
        top = helper.topToBottom(rightSymbolEntry, rightX, top, halfWidth, symbolEntryHeight);

        // prefHeight(-1) asks for the height without a width constraint. If the two quote panels
        // differ in height, the next top follows the right one.
        leftQuoteDetails.resizeRelocate(leftX, top, halfWidth, leftQuoteDetails.prefHeight(-1));
        top = helper.topToBottom(rightQuoteDetails, rightX, top, halfWidth, rightQuoteDetails.prefHeight(-1));

        top = helper.topToBottom(triggerEntry, top, triggerEntry.prefHeight(-1));
        top = helper.topToBottom(pairsActionButtons, top, 37.5);

        if (review.getParent() != null) {
            // The returned top is not kept because nothing is stacked below the review.
            helper.topToBottom(review, top, review.prefHeight(helper.contentWidth));
        }

        // Warning overlays cover everything from the trigger entry down
        final double warningHeight = helper.remainingHeightBottom(triggerEntry.getLayoutY());
        // Reads the layoutY that was just assigned to the trigger entry, so the overlays must be
        // placed after the stacking above. Both overlays span the full content width.
        cryptoWarningOverlay.resizeRelocate(leftX, triggerEntry.getLayoutY() + 1, width, warningHeight);
        liquidityWarningOverlay.resizeRelocate(leftX, triggerEntry.getLayoutY() + 1, width, warningHeight);
    }

    public PairsTradingController getPairsTradingController() {
        return pairsTradingController;
    }

    /**
     * Widens the protected Parent method to public, which lets code outside this class change the
     * child list.
     */
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    /**
     * A horizontal bias tells parents that the preferred height depends on the width, which
     * matches computePrefHeight measuring its children at the given width.
     */
    @Override
    public Orientation getContentBias() {
        return Orientation.HORIZONTAL;
    }


}
