/*
 * Displays a security as a row of labels, showing a single units label for underlying-like
 * securities and expiration, days, strike and call/put labels for option-like ones. Both label
 * sets are added once, and each NodeGroup adds or removes its labels from the row. lastAssetType
 * remembers which set is showing, so the row is rebuilt only when the kind of security changes. A
 * non-standard option chain adds an unmanaged badge that layoutChildren places near the right
 * edge.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.control.NodeGroup;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * Displays a {@link Security} with a lozenge like appearance.
 */
public class SecurityPillView extends HBox {
    public static final String SECURITY_PILL = "security-pill";
    public static final String CONTRACTS = "CONTRACTS";
    public static final String SHARES = "SHARES";

    protected final Label stocksLabel;
    protected final Label expirationDateLabel;
    protected final Label daysToExpirationLabel;
    protected final Label strikePriceLabel;
    protected final Label callOrPutLabel;
    protected final NodeGroup stockNodes;
    protected final NodeGroup optionNodes;

    private final ObjectProperty<Security> securityProperty = new SimpleObjectProperty<>(this, "security");
    private Node nonStandardBadge;
    /**
     * Starts as OPTION to match the constructor, which removes the stock label and leaves the
     * option labels showing.
     */
    private AssetType lastAssetType = AssetType.OPTION;

    /**
     * Unmanaged, so the HBox leaves it out of its layout and layoutChildren positions it itself.
     */
    static Node createNonStandardBadge() {
        Label node = new Label("NS");
        node.getStyleClass().add("security-pill-non-standard");
        node.setManaged(false);
        return node;
    }

    public SecurityPillView() {
        this.getStyleClass().add(SECURITY_PILL);

        stocksLabel = new Label();
        stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
            Security security = getSecurity();
            return (null != security && security.getAssetType().isFutures()) ? CONTRACTS : SHARES;
        }, securityProperty));
        stocksLabel.getStyleClass().add("security-pill-stocks");

        expirationDateLabel = new Label();
        expirationDateLabel.getStyleClass().add("security-pill-expiration-date");

        daysToExpirationLabel = new Label();
        daysToExpirationLabel.getStyleClass().add("security-pill-days-to-expiration");
        HBox.setMargin(daysToExpirationLabel, new Insets(0, 5, 0, 0));

        strikePriceLabel = new Label();
        strikePriceLabel.getStyleClass().add("security-pill-strike-price");

        callOrPutLabel = new Label();
        callOrPutLabel.getStyleClass().add("security-pill-call-or-put");

        getChildren().addAll(stocksLabel, expirationDateLabel, daysToExpirationLabel, strikePriceLabel, callOrPutLabel);

        securityProperty.addListener((observable, oldValue, newValue) -> handleSecurityChange(observable, oldValue, newValue));

        stockNodes = new NodeGroup(stocksLabel);
        optionNodes = new NodeGroup(expirationDateLabel, daysToExpirationLabel, strikePriceLabel, callOrPutLabel);

        stockNodes.removeFromParent(this);

        // The pill starts disabled because there is no security yet.
        setDisable(true);
    }

    /**
     * Option labels are filled on each option-like security, but the label sets are swapped only
     * when option-likeness differs from the last shown type.
     */
    protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security security) {
        if (null == security) {
            setDisable(true);
            updateOptionNodes(null);

            // With no security the row goes back to the option layout, so a stock to null change
            // swaps the labels and a later option needs no swap.
            if (lastAssetType.isUnderlyingLike()) {
                stockNodes.removeFromParent(this);
                optionNodes.addToParent(this);

                lastAssetType = AssetType.OPTION;
            }
        } else {
            setDisable(false);
            AssetType assetType = security.getAssetType();
            if (assetType.isOptionLike()) {
                updateOptionNodes(security);
            }

            // For example, stock then option: the flags differ, so the stock label is removed, the
            // option labels are added, and lastAssetType becomes the option type.
            if (lastAssetType.isOptionLike() != assetType.isOptionLike()) {
                if (assetType.isOptionLike()) {
                    stockNodes.removeFromParent(this);
                    optionNodes.addToParent(this);
                } else {
                    // Moving to a non-option clears the option texts and any badge before hiding
                    // those labels.
                    updateOptionNodes(null);
                    stockNodes.addToParent(this);
                    optionNodes.removeFromParent(this);
                }
                lastAssetType = assetType;
            }
        }
    }

    /**
     * A null security clears all option texts and removes the badge; otherwise texts come from
     * SecurityFormatter and the badge follows the option chain type.
     */
    protected void updateOptionNodes(Security security) {
        if (null == security) {
            expirationDateLabel.setText(null);
            daysToExpirationLabel.setText(null);
            strikePriceLabel.setText(null);
            callOrPutLabel.setText(null);
            if (null != nonStandardBadge) {
                getChildren().remove(nonStandardBadge);
                nonStandardBadge = null;
            }
        } else {
            expirationDateLabel.setText(SecurityFormatter.expirationDate(security));
            daysToExpirationLabel.setText(SecurityFormatter.daysToExpiration(security));
            strikePriceLabel.setText(SecurityFormatter.strikePrice(security));
            callOrPutLabel.setText(SecurityFormatter.callOrPutShort(security));

            if (security.getOptionChainType().isStandard()) {
                if (null != nonStandardBadge) {
                    getChildren().remove(nonStandardBadge);
                    nonStandardBadge = null;
                }
            } else {
                // The badge is created once and kept while successive securities stay
                // non-standard.
                if (null == nonStandardBadge) {
                    nonStandardBadge = createNonStandardBadge();
                    getChildren().add(nonStandardBadge);
                }
            }
        }
    }

    public Security getSecurity() {
        return securityProperty.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return securityProperty;
    }

    public void setSecurity(Security securityProperty) {
        this.securityProperty.set(securityProperty);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (null != nonStandardBadge) {
            nonStandardBadge.autosize();
            // Autosized to its text, then placed 5 pixels from the right edge and 3 from the top,
            // after the HBox has laid out the managed labels.
            nonStandardBadge.relocate(getWidth() - 5, 3);
        }
    }
}
