/*
 * Header region for an underlying's evaluation price row. It shows the quote's beta with a β label
 * on the left and a price input on the right. Setting priceRowEntry points the beta adapter at the
 * entry's quote and hands the entry's price slice group to the input field. Clearing the entry
 * clears only the beta source, so the input field keeps its last group. layoutChildren places the
 * four nodes using fixed widths.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.portfolioanalysis.UnderlyingEvaluationPriceRowEntry;

public class PortfolioRiskAnalysisPriceHeaderViewCell extends Region {

    public static final String CSS_CLASS = "portfolio-analysis-header";
    private final ObjectProperty<UnderlyingEvaluationPriceRowEntry> priceRowEntry = new SimpleObjectProperty<>(this, "priceRowEntry");
    private final Label betaValue = NodeUtil.addStyleClass(new Label(), "numeric-value");
    private final Label betaLabel = NodeUtil.addStyleClass(new Label("\u03b2"), "numeric-value");
    /**
     * Fills betaValue from the BETA field of whatever quote is set as its source; the source is
     * null until an entry is set.
     */
    private final FxBouleAdapter<Quote, Label> betaAdapter = FxBoule.label(betaValue, UiUnderlyingQuote.BETA);

    private final Label priceLabel = NodeUtil.addStyleClass(new Label("Price"), "portfolio-analysis-header-price-label");

    private final PortfolioRiskAnalysisInputStackPane<Double, UnderlyingPriceInputField> priceInputField =
            new PortfolioRiskAnalysisInputStackPane<>(new UnderlyingPriceInputField());
    
    public PortfolioRiskAnalysisPriceHeaderViewCell() {
        
        getStyleClass().add(CSS_CLASS);
        
        // A change listener, so setting the entry that is already held does nothing.
        priceRowEntry.addListener((observable, oldValue, newValue) -> {

            if (null != newValue) {

                // Not reset in the null branch, so the input keeps the previous group after the
                // entry is cleared.
                priceInputField.getTextField().setPriceSliceGroup(newValue.getPriceSliceGroup());
                betaAdapter.setSource(newValue.getQuote());
                
            } else {
                
                betaAdapter.setSource(null);
                
            }

        });
        
        getChildren().addAll(betaValue, betaLabel, priceLabel, priceInputField);

    }
    
    @Override
    public void layoutChildren() {
        
        InsetsHelper helper = InsetsHelper.create(this);
        
        // The beta value gets 35 pixels starting at the content's left edge; the β label starts 3
        // pixels past the returned x.
        double x = helper.leftToRight(betaValue, helper.contentX, 35) + 3;
        helper.leftToRight(betaLabel, x);
        
        // Placed leftward from the right edge with a width of 108 pixels; the Price label then
        // continues leftward from the returned x.
        x = helper.rightToLeft(priceInputField, helper.getRightToLeftStart(), 108);
        helper.rightToLeft(priceLabel, x);
        
    }

    public UnderlyingEvaluationPriceRowEntry getPriceRowEntry() {
        return priceRowEntry.get();
    }

    public ObjectProperty<UnderlyingEvaluationPriceRowEntry> priceRowEntryProperty() {
        return priceRowEntry;
    }

    public void setPriceRowEntry(UnderlyingEvaluationPriceRowEntry priceRowEntry) {
        this.priceRowEntry.set(priceRowEntry);
    }

}
