/*
 * Renders a security as a pill. Option-like securities get a row of four labels (expiration, days
 * to expiration, strike, call or put) plus optional NS and AM badges; other securities get a
 * single stocks label with the unit description. The security property drives everything: its
 * listener swaps which node group is in the children, sets texts and badges, and enables the
 * region only while a security is set. Layout runs through layoutChildren overloads that take an
 * InsetsHelper and a start x and return the x where the pill ends, so subclasses can place nodes
 * before or after it.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;

public class SecurityPillView extends Region {
    public static final String SECURITY_PILL = "security-pill";
    public static final String SECURITY_PILL_LEFT = "security-pill-left";
    public static final String SECURITY_PILL_RIGHT = "security-pill-right";


    /**
     * One-pixel gap between adjacent labels.
     */
    public static final double PILL_SPACING = 1;
    public static final double PILL_HEIGHT = 20;
    public static final double GROUPED_PILL_ROW_HEIGHT = 21;
    public static final double EXPIRATION_DATE_WIDTH = 45;
    public static final double CALL_OR_PUT_WIDTH = 20;
    public static final double DAYS_TO_EXPIRATION_WIDTH = 35;
    public static final double STRIKE_WIDTH = 40;


    /**
     * 45 + 20 + 35 + 40 + 3 × 1 = 143, the width of the four option labels with their three gaps;
     * the stocks label uses the same width, so both forms of the pill are equally wide.
     */
    public static final double SECURITY_PILL_WIDTH = EXPIRATION_DATE_WIDTH + CALL_OR_PUT_WIDTH + DAYS_TO_EXPIRATION_WIDTH
            + STRIKE_WIDTH + PILL_SPACING * 3;

    /**
     * Shown for securities that are not option-like; bound to the upper-cased unit description of
     * the security, a binding subclasses may replace.
     */
    protected final Label stocksLabel = new Label();

    protected final Label expirationDateLabel;
    protected final Label daysToExpirationLabel;
    protected final Label strikePriceLabel;
    protected final Label callOrPutLabel;

    /**
     * Each group is swapped in or out of the children as a unit by the constructor and
     * handleSecurityChange.
     */
    protected final NodeGroup stockNodes;
    protected final NodeGroup optionNodes;

    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
    /**
     * Created on demand and null while hidden; the add and remove helpers check the field, so each
     * badge is in the children at most once.
     */
    private Label nonStandardBadge;
    private Label amSettleBadge;
    /**
     * Tracks which node group is in the children; it starts as OPTION because the constructor
     * shows the option group first.
     */
    private AssetType lastAssetType = AssetType.OPTION;

    private static Label createNonStandardBadge() {
        Label node = new Label("NS");
        node.getStyleClass().add("security-pill-non-standard");
        // Unmanaged, so badges overlay the labels and layoutOptions places them by hand.
        node.setManaged(false);
        return node;
    }

    private static Label createAmSettledBadge() {
        Label amSettledBadge = new Label("AM");
        amSettledBadge.getStyleClass().add("security-pill-am-settled");
        amSettledBadge.setManaged(false);
        return amSettledBadge;
    }

    /**
     * Not cached here; callers own the badge and place it with
     * SecurityPillLayoutUtil.layoutExpiredBadge.
     */
    public static Node createExpiredBadge() {
        Label node = new Label("EXPIRED");
        node.getStyleClass().add("security-pill-expired");
        node.setManaged(false);
        return node;
    }

    public SecurityPillView() {
        stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
            Security security = getSecurity();
            return SecurityFormatter.unitDescription(security).toUpperCase();
        }, security));
        stocksLabel.getStyleClass().add("security-pill-stocks");
        getStyleClass().add(SECURITY_PILL);

        expirationDateLabel = new Label();
        expirationDateLabel.getStyleClass().add("security-pill-expiration-date");
        daysToExpirationLabel = new Label();
        daysToExpirationLabel.getStyleClass().add("security-pill-days-to-expiration");
        strikePriceLabel = new Label();
        strikePriceLabel.getStyleClass().add("security-pill-strike-price");
        callOrPutLabel = new Label();
        callOrPutLabel.getStyleClass().add("security-pill-call-or-put");

        // Every change, including to null, goes through handleSecurityChange, which subclasses may
        // override.
        security.addListener((observable, oldValue, newValue) -> handleSecurityChange(observable, oldValue, newValue));


        stockNodes = new NodeGroup(stocksLabel);
        optionNodes = new NodeGroup(expirationDateLabel,
                daysToExpirationLabel,
                strikePriceLabel,
                callOrPutLabel);

        // Starts in the option form with empty texts, matching lastAssetType.
        stockNodes.removeFromChildren(getChildren());
        optionNodes.addToChildren(getChildren());

        // Disabled until a non-null security arrives.
        setDisable(true);


        SecurityPillLayoutUtil.withDynamicFontSize(daysToExpirationLabel);
        SecurityPillLayoutUtil.withDynamicFontSize(strikePriceLabel);

        // Edge classes mark the pill's ends: expiration and call or put bound the option row, and
        // the stocks label stands alone, so it carries both.
        expirationDateLabel.getStyleClass().add(SECURITY_PILL_LEFT);
        callOrPutLabel.getStyleClass().add(SECURITY_PILL_RIGHT);
        stocksLabel.getStyleClass().addAll(SECURITY_PILL_LEFT, SECURITY_PILL_RIGHT);
    }

    /**
     * A null security clears texts and badges, disables the pill, and returns to the option form
     * when lastAssetType is underlying-like. Otherwise the pill is enabled, option texts and
     * badges are refreshed (or the badges dropped for other types), and the groups are swapped
     * only when option-likeness differs from lastAssetType; going from a non-option security to an
     * option swaps, while option to option only updates texts.
     */
    protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security newValue) {
        if (null == newValue) {
            setDisable(true);
            updateOptionNodes(null);

            if (lastAssetType.isUnderlyingLike()) {
                stockNodes.removeFromChildren(getChildren());
                optionNodes.addToChildren(getChildren());
                lastAssetType = AssetType.OPTION;
            }

            return;
        }

        setDisable(false);
        AssetType assetType = newValue.getAssetType();

        if (assetType.isOptionLike()) {
            updateOptionNodes(newValue);
        } else {
            removeNonStandardBadge();
            removeAmSettledBadge();
        }


        // lastAssetType changes only here and in the null branch, so it records the type behind
        // the last swap rather than the last security seen.
        if (lastAssetType.isOptionLike() != assetType.isOptionLike()) {
            if (assetType.isOptionLike()) {
                stockNodes.removeFromChildren(getChildren());
                optionNodes.addToChildren(getChildren());
            } else {
                stockNodes.addToChildren(getChildren());
                optionNodes.removeFromChildren(getChildren());
            }

            lastAssetType = assetType;
        }
    }

    /**
     * Null empties all four texts and removes both badges; otherwise the texts come from
     * SecurityFormatter, and each badge is added or removed to match the chain type and
     * settlement.
     */
    private void updateOptionNodes(Security security) {
        if (null == security) {
            expirationDateLabel.setText(null);
            daysToExpirationLabel.setText(null);
            strikePriceLabel.setText(null);
            callOrPutLabel.setText(null);

            removeNonStandardBadge();
            removeAmSettledBadge();
        } else {
            expirationDateLabel.setText(SecurityFormatter.expirationDate(security));
            daysToExpirationLabel.setText(formatDaysToExpiration(security));
            strikePriceLabel.setText(SecurityFormatter.strikePrice(security));
            callOrPutLabel.setText(SecurityFormatter.callOrPutShort(security));

            if (security.getOptionChainType().isStandard()) {
                removeNonStandardBadge();
            } else {
                addNonStandardBadge();
            }

            if (security.isAmSettled()) {
                addAmSettledBadge();
            } else {
                removeAmSettledBadge();
            }
        }
    }

    /**
     * Overridable hook for the days to expiration text.
     */
    protected String formatDaysToExpiration(Security security) {
        return SecurityFormatter.daysToExpiration(security);
    }


    /**
     * Does nothing when the badge is not shown; clearing the field lets a later add create a new
     * label.
     */
    private void removeNonStandardBadge() {
        if (null == nonStandardBadge) {
            return;
        }

        getChildren().remove(nonStandardBadge);
        nonStandardBadge = null;
    }

    private void addNonStandardBadge() {
        if (null != nonStandardBadge) {
            return;
        }

        nonStandardBadge = createNonStandardBadge();
        getChildren().add(nonStandardBadge);
    }

    private void removeAmSettledBadge() {
        if (null == amSettleBadge) {
            return;
        }

        getChildren().remove(amSettleBadge);
        amSettleBadge = null;
    }

    /**
     * Same on-demand rule as the non-standard badge, written as a single check.
     */
    private void addAmSettledBadge() {
        if (null == amSettleBadge) {
            amSettleBadge = createAmSettledBadge();
            getChildren().add(amSettleBadge);
        }
    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    /**
     * Setting null puts the pill back in its disabled, empty state through handleSecurityChange.
     */
    public void setSecurity(Security securityProperty) {
        this.security.set(securityProperty);
    }

    @Override
    protected void layoutChildren() {
        // A fresh helper each pass picks up the current size and insets.
        InsetsHelper helper = InsetsHelper.create(this);
        layoutChildren(helper);
    }

    protected double layoutChildren(InsetsHelper helper) {
        // Subclasses that place nodes before the pill call the two-argument overload with their
        // own start x instead.
        return layoutChildren(helper, helper.contentX);
    }

    protected double layoutChildren(InsetsHelper helper, double startX) {
        double pillHeight = PILL_HEIGHT;

        // Option labels are laid out only for option-like securities, but the stocks label is laid
        // out in every case and its end x is returned; with the default fixed width it ends at
        // startX + 143, the same x where the option row ends (45 + 1 + 35 + 1 + 40 + 1 + 20), so
        // callers chain from the right place in both forms.
        if (isOptionLike()) {
             layoutOptions(helper, startX, pillHeight);
        }

        return layoutStocks(helper, startX, pillHeight);
    }

    protected void layoutOptions(InsetsHelper helper, double startX, double pillHeight) {
        // Each label gets a fixed width with one pixel after it, in the order expiration, days,
        // strike, call or put.
        startX = helper.leftToRight(expirationDateLabel, startX, helper.calcCenterY(pillHeight), EXPIRATION_DATE_WIDTH, pillHeight);
        startX += PILL_SPACING;

        // The font shrinks before placement so the text fits the fixed 35 width.
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(daysToExpirationLabel.fontProperty(),
                daysToExpirationLabel,
                DAYS_TO_EXPIRATION_WIDTH);
        startX = helper.leftToRight(daysToExpirationLabel, startX, helper.calcCenterY(pillHeight), DAYS_TO_EXPIRATION_WIDTH, pillHeight);
        startX += PILL_SPACING;


        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(strikePriceLabel.fontProperty(), strikePriceLabel, STRIKE_WIDTH);
        startX = helper.leftToRight(strikePriceLabel, startX, helper.calcCenterY(pillHeight), STRIKE_WIDTH, pillHeight);
        startX += PILL_SPACING;
        helper.leftToRight(callOrPutLabel, startX, helper.calcCenterY(pillHeight), CALL_OR_PUT_WIDTH, pillHeight);

        if (null != nonStandardBadge) {
            nonStandardBadge.autosize();
            // The NS badge is pinned at (2, 4) from the pill's corner, independent of startX.
            nonStandardBadge.relocate(2, 4);
        }

        if (null != amSettleBadge) {
            amSettleBadge.autosize();

            // Overlaps the last 8 pixels of the days label; with the row starting at 0 the days
            // label is at 46, so the badge goes at x 73 on the same y.
            double amSettledBadgeXoffset = daysToExpirationLabel.getLayoutX() + DAYS_TO_EXPIRATION_WIDTH - 8;
            amSettleBadge.relocate(amSettledBadgeXoffset, daysToExpirationLabel.getLayoutY());
        }
    }

    /**
     * With the flag off the label is 143 wide; with it on, the width is clamped between 0 and 143
     * by the content right edge, so contentX 0, contentWidth 100 and startX 10 give 90.
     */
    private double layoutStocks(InsetsHelper helper, double startX, double pillHeight) {
        // With stockLabelRespectsContentWidth the label takes the width the pill was given (e.g.
        // beside an indicator) rather than the fixed pill width.
        final double width = stockLabelRespectsContentWidth
                ? Math.max(0, Math.min(SECURITY_PILL_WIDTH, helper.contentX + helper.contentWidth - startX))
                : SECURITY_PILL_WIDTH;
        return helper.leftToRight(stocksLabel, startX, helper.calcCenterY(pillHeight), width, pillHeight);
    }

    /**
     * Read only during layout, which is why the setter requests a new layout.
     */
    private boolean stockLabelRespectsContentWidth;

    public boolean isStockLabelRespectsContentWidth() {
        return stockLabelRespectsContentWidth;
    }

    /**
     * Whether the stocks label shrinks to the width the pill is laid out in instead of always
     * taking the full pill width.
     */
    public void setStockLabelRespectsContentWidth(boolean stockLabelRespectsContentWidth) {
        this.stockLabelRespectsContentWidth = stockLabelRespectsContentWidth;
        requestLayout();
    }

    @Override
    protected double computePrefWidth(double height) {
        // Fixed regardless of height or security form, since both forms span 143.
        return SECURITY_PILL_WIDTH;
    }

    protected boolean isOptionLike() {
        Security security = getSecurity();
        if (null == security) {
            return false;
        }

        // A null security counts as not option-like, so layoutChildren then places only the stocks
        // label.
        return security.getAssetType().isOptionLike();
    }
}
