/*
 * Header region for a position row: an include-in-calculations checkbox, then a pill view that
 * takes the rest of the width. Both children are bound to positionRowEntry, so setting the entry
 * updates both and neither can be set directly.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.PositionEntryRowEntry;

public class PortfolioRiskAnalysisSecurityHeaderViewCell extends Region {

    public static final String CSS_CLASS = "portfolio-analysis-header-security";

    private final PortfolioRiskAnalysisPillView securityPillView = NodeUtil.addStyleClass(new PortfolioRiskAnalysisPillView(),
            "portfolio-analysis-header-security-pill-view");
    private final IncludeInCalculationsCheckBox<PositionEntryRowEntry> checkbox = new IncludeInCalculationsCheckBox<>();
    private final ObjectProperty<PositionEntryRowEntry> positionRowEntry = new SimpleObjectProperty<>(this, "positionRowEntry");
    
    public PortfolioRiskAnalysisSecurityHeaderViewCell() {

        getStyleClass().add(CSS_CLASS);
        
        // Bound, so the checkbox's row entry follows this cell's entry and calling set on it
        // directly would throw.
        checkbox.rowEntryProperty().bind(positionRowEntry);
        
        securityPillView.positionEntryRowEntryProperty().bind(positionRowEntry);

        getChildren().addAll(checkbox, securityPillView);
        
    }
    
    @Override
    public void layoutChildren() {

        InsetsHelper helper = InsetsHelper.create(this);

        // The checkbox keeps its own width from the content's left edge; x is where it ends.
        double x = helper.leftToRight(checkbox, helper.contentX);

        // The pill view starts at x and stretches over whatever width remains to the right.
        helper.leftToRight(securityPillView, x, helper.contentY, helper.remainingWidthRight(x));        
        
    }

    public PositionEntryRowEntry getPositionRowEntry() {
        return positionRowEntry.get();
    }

    public ObjectProperty<PositionEntryRowEntry> positionRowEntryProperty() {
        return positionRowEntry;
    }

    public void setPositionRowEntry(PositionEntryRowEntry positionRowEntry) {
        this.positionRowEntry.set(positionRowEntry);
    }

}
