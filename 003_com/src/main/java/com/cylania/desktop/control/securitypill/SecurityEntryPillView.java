/*
 * Extends the security pill with a quantity field and an adapter that owns the entry. The
 * adapter's security is bound into the pill's security property, and its quantity text is bound
 * into the field. The stocks label text is rebuilt from the security, the quantity and a futures
 * spread flag. A listener on the security decides which of the quantity field and stocks label
 * carries the left and right edge classes. Layout follows the same split: underlying-like
 * securities get a fixed-width stocks label and then the quantity, while others get the quantity
 * field followed by the base pill.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;

public class SecurityEntryPillView<T extends SecurityEntry> extends SecurityPillView {
    private static final int DIFF = 20;
    private static final int STOCKS_LABEL_WIDTH = 60;
    /**
     * Fixed widths for the underlying-like layout; the 60-wide label plus this field make a row
     * 183 wide.
     */
    private static final double STOCKS_QUANTITY_WIDTH = 123;

    private static final PseudoClass FRACTIONAL = PseudoClass.getPseudoClass("fractional");
    public static final String CSS_CLASS = "security-entry-pill";
    private final SecurityEntryAdapter<T> securityEntryAdapter;
    private final QuantityField quantityField;

    /**
     * When set, futures securities show their expiration in the stocks label instead of the unit
     * description.
     */
    private final BooleanProperty futuresSpread = new SimpleBooleanProperty(this, "futuresSpread");

    protected SecurityEntryPillView(SecurityEntryAdapter<T> securityEntryAdapter, QuantityField quantityField) {
        this.securityEntryAdapter = securityEntryAdapter;
        this.quantityField = quantityField;
        getStyleClass().add(CSS_CLASS);

        quantityField.textProperty().bind(securityEntryAdapter.quantityTextProperty());
        getChildren().addAll(quantityField);

        // Replaces the base class binding, which depended only on the security, with one that also
        // recomputes when the quantity or the spread flag changes.
        stocksLabel.textProperty().unbind();
        stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
            Security security = getSecurity();
            if (null == security) {
                // With no security the label still shows the generic unit text, upper-cased like
                // the other branches.
                return SecurityFormatter.unitDescription(null).toUpperCase();
            }

            if (security.getAssetType().isFutures() && isFuturesSpread()) {
                return SecurityFormatter.futuresWithExp(security);
            }

            return SecurityFormatter.unitDescription(security).toUpperCase();
        }, securityProperty(), securityEntryAdapter.quantityProperty(), futuresSpread));
        // The quantity field sits before both the stocks label and the option labels, so it takes
        // the left edge class from them until the listener below decides the order.
        stocksLabel.getStyleClass().remove(SECURITY_PILL_LEFT);
        expirationDateLabel.getStyleClass().remove(SECURITY_PILL_LEFT);
        quantityField.getStyleClass().add(SECURITY_PILL_LEFT);

        // Registered before the binding at the end of the constructor, so a non-null security
        // brought in by that binding also passes through here; a null security leaves the classes
        // as they were.
        securityProperty().addListener((observable, oldValue, newValue) -> {
            Security newSecurity = newValue;
            if (null == newSecurity) {
                return;
            }

            if (newSecurity.getAssetType().isUnderlyingLike()) {
                quantityField.pseudoClassStateChanged(FRACTIONAL, true);
                // underlying-like securities show the stocks label first, then the quantity
                leftRightCss(stocksLabel, quantityField);
            } else {
                // Other securities put the quantity first, matching the layout that places the
                // field before the base pill.
                quantityField.pseudoClassStateChanged(FRACTIONAL, false);
                leftRightCss(quantityField, stocksLabel);
            }
        });

        // Once bound, setSecurity on this pill throws, since JavaFX rejects setting a bound
        // property; the security changes only through the adapter's entry.
        securityProperty().bind(securityEntryAdapter.securityProperty());
    }

    /**
     * Leaves left with only the left edge class and right with only the right one; the contains
     * checks keep repeated calls from adding duplicates.
     */
    private void leftRightCss(Node left, Node right) {
        ObservableList<String> rightCss = right.getStyleClass();
        ObservableList<String> leftCss = left.getStyleClass();

        rightCss.remove(SECURITY_PILL_LEFT);
        if (!rightCss.contains(SECURITY_PILL_RIGHT)) {
            rightCss.add(SECURITY_PILL_RIGHT);
        }
        leftCss.remove(SECURITY_PILL_RIGHT);
        if (!leftCss.contains(SECURITY_PILL_LEFT)) {
            leftCss.add(SECURITY_PILL_LEFT);
        }
    }

    public SecurityEntry getSecurityEntry() {
        return securityEntryAdapter.getEntry();
    }

    public void setSecurityEntry(T securityEntry) {
        securityEntryAdapter.setEntry(securityEntry);
    }

    public ObjectProperty<T> securityEntryProperty() {
        return securityEntryAdapter.entryProperty();
    }

    public SecurityEntryAdapter<T> getAdapter() {
        return securityEntryAdapter;
    }

    @Override
    protected double layoutChildren(InsetsHelper helper) {
        double startX = helper.contentX;
        double centerY = helper.calcCenterY(PILL_HEIGHT);
        // For underlying-like securities, the stocks label font is shrunk to fit 60 before the
        // label is placed, and the quantity follows it at 123; each leftToRight result is the
        // start x of the next node, and the base layout is not called.
        if (null != getSecurity() && getSecurity().getAssetType().isUnderlyingLike()) {
            DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(stocksLabel.fontProperty(),
                    stocksLabel,
                    STOCKS_LABEL_WIDTH);
            startX = helper.leftToRight(stocksLabel, startX, centerY, STOCKS_LABEL_WIDTH, PILL_HEIGHT);
            startX = helper.leftToRight(quantityField, startX, centerY, STOCKS_QUANTITY_WIDTH, PILL_HEIGHT);
            return startX;
        }

        // Otherwise the field takes its preferred width, one pixel of spacing follows, and the
        // base layout continues from there; for example, a 50-wide field starting at x 0 hands x
        // 51 to the base pill.
        startX = helper.leftToRight(quantityField, startX, centerY, quantityField.prefWidth(-1), PILL_HEIGHT);
        startX += PILL_SPACING;
        return super.layoutChildren(helper, startX);
    }

    @Override
    protected double computePrefWidth(double height) {
        // Matches the non-underlying layout: field width, one pixel, then 143 for the base pill.
        return quantityField.prefWidth(-1) + PILL_SPACING + super.computePrefWidth(-1);
    }

    public boolean isFuturesSpread() {
        return futuresSpread.get();
    }

    public BooleanProperty futuresSpreadProperty() {
        return futuresSpread;
    }

    public void setFuturesSpread(boolean futuresSpread) {
        this.futuresSpread.set(futuresSpread);
    }

    public static class Position extends SecurityEntryPillView<PositionEntry> {
        public Position() {
            // Position pills show a read-only quantity; the adapter starts with no entry until
            // setSecurityEntry is called.
            super(new PositionEntryAdapter(null), new ReadOnlyQuantityField());
        }
    }

    public static class EditableOrderLeg extends SecurityEntryPillView<OrderEntryLeg> {
        public EditableOrderLeg(EditableOrderQuantityField quantityField) {
            super(new OrderEntryLegAdapter(null), quantityField);
        }
    }
}
