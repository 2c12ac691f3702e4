/*
 * Shows two small indicators, a "D" and an "E", side by side. Each pairs its letter with a
 * day-count label that an FxBoule adapter fills from one field of its source quote. The view's
 * underlyingQuote property is bound as the source of both adapters, so setting a quote updates
 * both labels. Each indicator's visibility is bound to its day label having non-empty text. Layout
 * gives both indicators a fixed size and centres the pair horizontally with a 10 pixel gap.
 */
package com.cylania.desktop.control;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiStockQuote;

/**
 * {@link UnderlyingSecurityIndicatorsView} displays a live summary of
 * data/metrics about an underlying stock quote.
 * 
 * <p>
 * The view is made up of two main labels: an "E" for earnings, and a "D" for
 * dividends. The number of days until these dates is displayed. Each label is
 * only visible while its number of days is not empty.
 */
public class UnderlyingSecurityIndicatorsView extends Region {

    public static final String CSS_CLASS = "underlying-security-indicators";
    public static final String EARNINGS_CSS = "underlying-security-indicators-earnings";

    private static final int INDICATOR_HEIGHT = 20;

    /**
     * The one input of the view; the constructor binds both adapters' sources to it.
     */
    private final ObjectProperty<UnderlyingQuote> underlyingQuote = new SimpleObjectProperty<>(
            UnderlyingSecurityIndicatorsView.this, "underlyingQuote");

    /**
     * The adapter's node is the day-count label shown as the graphic of the dividends indicator;
     * its source is bound to underlyingQuote in the constructor.
     */
    private final FxBouleAdapter<Quote, Label> daysToDividends = FxBoule
            .label(NodeUtil.addStyleClass(new Label(),
                    "underlying-security-indicators-earnings-days"),
                    UiStockQuote.DAYS_TO_DIVIDENDS);
    private final Label dividends = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("D", daysToDividends.getNode()),
            "underlying-security-indicators-dividends");
    private final FxBouleAdapter<Quote, Label> daysToEarnings = FxBoule
            .label(NodeUtil.addStyleClass(new Label(),
                    "underlying-security-indicators-earnings-days"),
                    UiStockQuote.DAYS_TO_EARNINGS);
    private final Label earnings = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("E", daysToEarnings.getNode()),
            "underlying-security-indicators-earnings");

    public UnderlyingSecurityIndicatorsView() {
        // Only the earnings indicator gets RIGHT content display here; the dividends indicator
        // keeps whatever its own class sets.
        earnings.setContentDisplay(ContentDisplay.RIGHT);

        // An indicator hides while its day label's text is empty and shows again as soon as the
        // text is non-empty.
        dividends.visibleProperty().bind(
                daysToDividends.getNode().textProperty().isEmpty().not());
        earnings.visibleProperty().bind(
                daysToEarnings.getNode().textProperty().isEmpty().not());

        getChildren().addAll(dividends, earnings);

        // Because the sources are bound, setting them directly would throw; change the shown quote
        // through setUnderlyingQuote or the property instead.
        daysToDividends.sourceProperty().bind(underlyingQuote);
        daysToEarnings.sourceProperty().bind(underlyingQuote);
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote.get();
    }

    public ObjectProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return underlyingQuote;
    }

    public void setUnderlyingQuote(UnderlyingQuote underlyingQuote) {
        this.underlyingQuote.set(underlyingQuote);
    }

    @Override
    protected void layoutChildren() {

        final Insets insets = getInsets();
        final double contentY = insets.getTop();
        final double contentX = insets.getLeft();
        final double contentW = getWidth() - contentX - insets.getRight();
        final double contentH = getHeight() - contentY - insets.getBottom();

        // Both indicators get a fixed 35 by 20 size; earnings reads the dividends height after
        // this resize, so it is also 20.
        dividends.resize(35, INDICATOR_HEIGHT);
        earnings.resize(35, dividends.getHeight());

        // With two 35 pixel indicators and the 10 pixel gap, totalWidth is 80.
        final double totalWidth = dividends.getWidth() + 10 + earnings.getWidth();

        // For a content width of 200 the pair starts at (200 - 80) / 2 = 60. When the content is
        // narrower than 80, the negative start is clamped to 0.
        double layoutX = (contentW - totalWidth) / 2;
        layoutX = Math.max(layoutX, 0);
        final double horizontalSpacing = 10;

        // The returned value is used as the x just past the dividends indicator, and the gap is
        // added to it before the earnings indicator is placed.
        layoutX = LayoutUtil.verticalCenter(this, contentH, dividends,
                layoutX, dividends.getWidth(), dividends.getHeight());
        layoutX += horizontalSpacing;
        LayoutUtil.verticalCenter(this, contentH, earnings,
                layoutX, earnings.getWidth(), earnings.getHeight());
    }
}
