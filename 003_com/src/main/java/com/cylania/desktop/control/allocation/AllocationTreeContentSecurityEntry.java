/*
 * Renders a single security as a tree map tile: a colour layer chosen by asset type, with a column
 * of labels laid over it. The labels show the description, an optional options marker, the value
 * and the percent. Initial font sizes grow with the security's share, and a size listener later
 * refits the fonts and hides labels that become too small. The tile's weight in the map is the
 * security's value.
 */
package com.cylania.desktop.control.allocation;

import com.cylania.trade.model.AssetType;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

import software.coley.treemap.content.TreeContent;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import tasty.ui.position.AllocationSecurityEntry;

public class AllocationTreeContentSecurityEntry implements TreeContent {
    private static final String CSS_CLASS = "allocation-tree-security-content";
    private static final String LABEL = CSS_CLASS + "-label";
    private static final String STOCK = CSS_CLASS + "-stock";
    private static final String OPTION = CSS_CLASS + "-option";
    private static final String FUTURES = CSS_CLASS + "-futures";
    private static final String CRYPTO = CSS_CLASS + "-crypto";
    private static final String BOND = CSS_CLASS + "-bond";
    private static final String OTHER = CSS_CLASS + "-other";

    /**
     * Initial font size is maxFontSize times the share plus minFontSize, and minFontSize is also
     * the cutoff for hiding a label.
     */
    private static final double maxFontSize = 120.;
    private static final double minFontSize = 10.;

    private final AllocationSecurityEntry data;
    private final AssetType assetType;
    private final Region symbolTreeContentNode;

    public AllocationTreeContentSecurityEntry(AllocationSecurityEntry data, AssetType assetType) {
        this.data = data;
        this.assetType = assetType;
        this.symbolTreeContentNode = buildSymbolTreeContentNode();
    }

    private Region buildSymbolTreeContentNode() {
        Label symbolLabel = new Label(data.getDescription());
        Label valueLabel = new Label(NumberFormatUtil.currency(data.getValue().getValue()));
        Label percentLabel = new Label(NumberFormatUtil.percentWithFraction(data.getPercent()));
        Label optionsLabel = new Label("+ Options");

        // For example, a share of 0.25 gives the symbol a font size of 120 × 0.25 + 10 = 40, and
        // each other label 120 × 0.125 + 10 = 25.
        final double percentDecimal = data.getPercent().getDecimal();
        applyLabelStyle(symbolLabel, percentDecimal);
        final double halfPercent = percentDecimal * 0.5;
        // The options label is styled even when it is left out of the container below, which has
        // no visible effect.
        applyLabelStyle(optionsLabel, halfPercent);
        applyLabelStyle(valueLabel, halfPercent);
        applyLabelStyle(percentLabel, halfPercent);

        final VBox labelContainer = data.hasOptions()
                ? new VBox(symbolLabel, optionsLabel, valueLabel, percentLabel)
                : new VBox(symbolLabel, valueLabel, percentLabel);

        // One listener serves both width and height changes, so newValue is whichever dimension
        // changed last. For example, a new width of 200 gives 150; the symbol is then fitted to
        // height 75 and width 150, and the other labels to height 50.
        final ChangeListener<Number> adjustFontSizeAndVisibility = (observable, oldValue, newValue) -> {
            final double adjusted = newValue.doubleValue() * 0.75;
            adjustFontSize(symbolLabel, adjusted / 2., adjusted);
            adjustFontSize(valueLabel, adjusted / 3., adjusted);
            adjustFontSize(optionsLabel, adjusted / 3., adjusted);
            adjustFontSize(percentLabel, adjusted / 3., adjusted);
            // Visibility is checked after refitting, so it depends on the new font sizes.
            adjustVisibility(symbolLabel);
            adjustVisibility(valueLabel);
            adjustVisibility(optionsLabel);
            adjustVisibility(percentLabel);
        };
        labelContainer.heightProperty().addListener(adjustFontSizeAndVisibility);
        labelContainer.widthProperty().addListener(adjustFontSizeAndVisibility);

        final Region backgroundLayer = new Region();
        backgroundLayer.getStyleClass().add(getColorClass(assetType));
        // Opacity comes from the entry's alpha, so the colour layer's strength varies per security
        // over the same asset type colour.
        backgroundLayer.setOpacity(data.getAlpha());

        // Keeps the labels at their preferred width instead of stretching them, so the width
        // fitting is not undone.
        labelContainer.setFillWidth(false);
        labelContainer.getStyleClass().add(CSS_CLASS);
        // StackPane paints the background first and the labels over it.
        return new StackPane(backgroundLayer, labelContainer);
    }

    /**
     * Fits the height first and then the width, so the width pass has the final say on the font.
     */
    private void adjustFontSize(Label label, double height, double width) {
        DynamicFontSizeTextUtil.adjustFontSizeToFitHeight(label.fontProperty(), label, height);
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(label.fontProperty(), label, width);
    }

    private void adjustVisibility(Label label) {
        label.setVisible(shouldBeVisible(label));
        // Ties managed to visible, so hidden labels free their space in the VBox.
        label.setManaged(label.isVisible());
    }

    /**
     * symbolTreeContentNode is assigned only after the build method returns, but this runs only
     * from the resize listener, by which point it is set. A label shows only when its font is
     * above 10 and the whole tile is more than 15 in both width and height.
     */
    private boolean shouldBeVisible(Label label) {
        return label.getFont().getSize() > minFontSize
                && symbolTreeContentNode.getWidth() > 15.
                && symbolTreeContentNode.getHeight() > 15.;

    }

    private void applyLabelStyle(Label label, double sizeMultiplier) {
        label.getStyleClass().add(LABEL);
        label.setFont(Font.font("Open Sans", FontWeight.BOLD, maxFontSize * sizeMultiplier + minFontSize));
    }

    private String getColorClass(AssetType assetType) {
        final String s;
        // Options and futures options share one colour, and any asset type not listed falls back
        // to OTHER.
        switch (assetType) {
            case STOCK:
                s = STOCK;
                break;
            case OPTION:
            case FUTURES_OPTION:
                s = OPTION;
                break;
            case FUTURES:
                s = FUTURES;
                break;
            case CRYPTO:
                s = CRYPTO;
                break;
            case BOND :
                s = BOND;
                break;
            default:
                s = OTHER;
        }
        return s;
    }

    @Override
    public double getValueWeight() {
        // The value that the value label shows is also the tile's weight, so tile area and
        // displayed value agree.
        return data.getValue().getValue();
    }

    @Override
    public Node getNode() {
        return symbolTreeContentNode;
    }

}
