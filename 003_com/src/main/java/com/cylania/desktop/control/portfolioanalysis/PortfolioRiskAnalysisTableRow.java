/*
 * Styles and adds behaviour to each row of the risk analysis table. A listener on the item
 * property moves three observers from the old entry to the new one, then runs each once to apply
 * the entry's current separator, excluded and expired state. After that it sets the body and total
 * pseudo classes and the context menu by row type. Entries are given weak wrappers, while the row
 * keeps the observer lambdas in fields. The remove-leg menu is attached only to order entry leg
 * rows.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.ContextMenuItemFactory;

import javafx.css.PseudoClass;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.OrderEntryLegRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PositionEntryRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingStatsTotalRowEntry;

public class PortfolioRiskAnalysisTableRow extends SimpleTableRow<BasePortfolioRiskAnalysisRowEntry> {

    public static final PseudoClass SECURITY_SEPARATOR = PseudoClass.getPseudoClass("securitySeparator");
    public static final PseudoClass EXCLUDED_POSITION = PseudoClass.getPseudoClass("excludedPosition");
    public static final PseudoClass BODY_ROW = PseudoClass.getPseudoClass("bodyRow");
    public static final PseudoClass TOTAL_UNDERLINE = PseudoClass.getPseudoClass("totalUnderline");

    private static final String REMOVE_ORDER_LEG_MESSAGE = "REMOVE ORDER LEG";
    public static final String ROW_CSS_CLASS = "portfolio-analysis-row";
    /**
     * Ignores the event and re-reads the row's current item, so it also works when run with a null
     * event.
     */
    private final Observer<ChangeEvent> securitySeparatorObserver = event -> {

        BasePortfolioRiskAnalysisRowEntry item = getItem();

        pseudoClassStateChanged(SECURITY_SEPARATOR, null != item && item.isBelowSeparatorNeeded());

    };
    /**
     * The field holds the lambda strongly; the entry properties are given only this wrapper.
     */
    private final WeakObserver<ChangeEvent> weakSecuritySeparatorObserver = new WeakObserver<>(securitySeparatorObserver);

    /**
     * Marks rows whose entry is excluded from calculations.
     */
    private final Observer<ChangeEvent> excludedPositionObserver = event -> {

        BasePortfolioRiskAnalysisRowEntry item = getItem();

        pseudoClassStateChanged(EXCLUDED_POSITION, null != item && !item.isIncludedInCalculations());

    };
    private final WeakObserver<ChangeEvent> weakExcludedPositionsObserver = new WeakObserver<>(excludedPositionObserver);
    /**
     * Delegates to updateDisableBasedOnExpired so the same rule applies on change and when a new
     * item arrives.
     */
    private final Observer<ChangeEvent> expiredObserver = event -> {
        
        updateDisableBasedOnExpired();

    };
    private final WeakObserver<ChangeEvent> weakExpiredObserver = new WeakObserver<>(expiredObserver);

    private final MenuItem removeOrderEntryLegMenuItem = ContextMenuItemFactory.negativeMenuItem(REMOVE_ORDER_LEG_MESSAGE, GlyphIcon.REMOVE);
    private final ContextMenu portfolioRiskAnalysisContextMenu = new ContextMenu(removeOrderEntryLegMenuItem);

    public PortfolioRiskAnalysisTableRow(SimpleTableView<BasePortfolioRiskAnalysisRowEntry> tableView, PortfolioAnalysisManager portfolioAnalysisManager) {

        super(tableView);
        getStyleClass().add(ROW_CSS_CLASS);

        // Resolves the item at click time; for any other row type the action does nothing, and the
        // leg is removed by its security entry.
        removeOrderEntryLegMenuItem.setOnAction(event -> {

            BasePortfolioRiskAnalysisRowEntry item = getItem();

            if (item instanceof OrderEntryLegRowEntry) {
                OrderEntryLegRowEntry rowEntry = (OrderEntryLegRowEntry) item;

                portfolioAnalysisManager.removeOrderEntryLeg(rowEntry.getSecurityEntry());

            }

        });

        itemProperty().addListener((observable, oldVal, newVal) -> {

            // Detaching from the old entry before attaching to the new one stops a reused row from
            // reacting to a previous entry's changes.
            if (null != oldVal) {

                oldVal.belowSeparatorNeededProperty().removeObserver(weakSecuritySeparatorObserver);
                oldVal.includeInCalculationsProperty().getReadOnlyProperty().removeObserver(weakExcludedPositionsObserver);
                oldVal.expiredProperty().removeObserver(weakExpiredObserver);
                pseudoClassStateChanged(BODY_ROW, false);
                pseudoClassStateChanged(TOTAL_UNDERLINE, false);

            }

            if (null != newVal) {

                newVal.belowSeparatorNeededProperty().addObserver(weakSecuritySeparatorObserver);
                newVal.includeInCalculationsProperty().getReadOnlyProperty().addObserver(weakExcludedPositionsObserver);
                newVal.expiredProperty().addObserver(weakExpiredObserver);
                // Invokes each wrapper with a null event so the new entry's current state is
                // applied at once instead of on its next change.
                weakSecuritySeparatorObserver.observe(null);
                weakExcludedPositionsObserver.observe(null);
                weakExpiredObserver.observe(null);
                // Rows other than order entry legs lose any menu left from an earlier item.
                setContextMenu(newVal instanceof OrderEntryLegRowEntry ? portfolioRiskAnalysisContextMenu : null);

                // Position rows are body rows; underlying stats totals are body rows with an
                // underline; every other type gets neither.
                if (newVal instanceof PositionEntryRowEntry) {
                    
                    pseudoClassStateChanged(BODY_ROW, true);
                    pseudoClassStateChanged(TOTAL_UNDERLINE, false);
                    
                } else if (newVal instanceof UnderlyingStatsTotalRowEntry) {
                    
                    pseudoClassStateChanged(BODY_ROW, true);
                    pseudoClassStateChanged(TOTAL_UNDERLINE, true);
                    
                } else {
                    
                    pseudoClassStateChanged(BODY_ROW, false);
                    pseudoClassStateChanged(TOTAL_UNDERLINE, false);
                    
                }

            } else {

                // With no item, the observers are detached and won't run, so every state is reset
                // here directly.
                pseudoClassStateChanged(SECURITY_SEPARATOR, false);
                pseudoClassStateChanged(EXCLUDED_POSITION, false);
                setDisable(false);
                pseudoClassStateChanged(BODY_ROW, false);
                pseudoClassStateChanged(TOTAL_UNDERLINE, false);

            }

        });

    }
    
    /**
     * Runs on each expiry change of the current entry and once whenever a new entry is set.
     */
    private void updateDisableBasedOnExpired() {
        BasePortfolioRiskAnalysisRowEntry item = getItem();
        
        // Order entry legs are never disabled by expiry; with no item the row is enabled.
        if (item == null || item instanceof OrderEntryLegRowEntry) {
            
            setDisable(false);
            return;
            
        }
        
        setDisable(item.isExpired());
    }

}
