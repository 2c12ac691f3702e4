/*
 * Styles and manages one row of the portfolio risk analysis table. When the row's item changes,
 * observers move from the old entry's separator, include-in-calculations and expired properties to
 * the new entry's. They then run once, so the CSS pseudo-classes and the disabled state match the
 * new entry at once. The entry's kind picks the body-row and total-underline pseudo-classes. Only
 * order entry legs get a context menu, whose single item asks the manager to remove that leg. Each
 * observer lambda is held in a field of the row, and its weak wrapper is what gets registered on
 * entry properties.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.ContextMenuItemFactory;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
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

    /**
     * Reads getItem() when an event arrives rather than capturing an entry, so it reflects
     * whichever item the row shows now. A null item clears the pseudo-class.
     */
    private final Observer<ChangeEvent> securitySeparatorObserver = event -> {
        final BasePortfolioRiskAnalysisRowEntry item = getItem();
        pseudoClassStateChanged(SECURITY_SEPARATOR, null != item && item.isBelowSeparatorNeeded());
    };
    /**
     * The wrapper instance, not the lambda, is added to and removed from entry properties, so
     * removal always passes the same object that was added.
     */
    private final WeakObserver<ChangeEvent> weakSecuritySeparatorObserver = new WeakObserver<ChangeEvent>(securitySeparatorObserver);

    private final Observer<ChangeEvent> excludedPositionObserver = event -> {
        final BasePortfolioRiskAnalysisRowEntry item = getItem();
        pseudoClassStateChanged(EXCLUDED_POSITION, null != item && !item.isIncludedInCalculations());
    };
    private final WeakObserver<ChangeEvent> weakExcludedPositionsObserver = new WeakObserver<ChangeEvent>(excludedPositionObserver);

    private final Observer<ChangeEvent> expiredObserver = event -> {
        updateDisableBasedOnExpired();
    };
    private final WeakObserver<ChangeEvent> weakExpiredObserver = new WeakObserver<ChangeEvent>(expiredObserver);

    private final MenuItem removeOrderEntryLegMenuItem = ContextMenuItemFactory.negativeMenuItem("REMOVE ORDER LEG", GlyphIcon.REMOVE);
    private static final String REMOVE_ORDER_LEG_MESSAGE = "REMOVE ORDER LEG";
    private final ContextMenu portfolioRiskAnalysisContextMenu =
            new ContextMenu(
                    removeOrderEntryLegMenuItem
            );

    public PortfolioRiskAnalysisTableRow(final SimpleTableView<BasePortfolioRiskAnalysisRowEntry> tableView, final PortfolioAnalysisManager portfolioAnalysisManager) {
        super(tableView);

        getStyleClass().add(ROW_CSS_CLASS);

        // Looks up the row's current item when clicked and acts only on an order entry leg,
        // passing that leg's security entry to the manager.
        removeOrderEntryLegMenuItem.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                final BasePortfolioRiskAnalysisRowEntry item = getItem();

                if (item instanceof OrderEntryLegRowEntry) {
                    final OrderEntryLegRowEntry rowEntry = (OrderEntryLegRowEntry) item;
                    portfolioAnalysisManager.removeOrderEntryLeg(rowEntry.getSecurityEntry());
                }
            }
        });

        itemProperty().addListener(new ChangeListener<BasePortfolioRiskAnalysisRowEntry>() {
            @Override
            public void changed(ObservableValue<? extends BasePortfolioRiskAnalysisRowEntry> observable, BasePortfolioRiskAnalysisRowEntry oldValue, BasePortfolioRiskAnalysisRowEntry newValue) {
                final BasePortfolioRiskAnalysisRowEntry oldVal = oldValue;
                final BasePortfolioRiskAnalysisRowEntry newVal = newValue;

                // Detaching from the old entry first keeps a reused row from reacting to changes
                // of an entry it no longer shows.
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
                    // Calling observe(null) on each wrapper applies the new entry's current
                    // separator, exclusion and expired state right away instead of waiting for its
                    // next change.
                    weakSecuritySeparatorObserver.observe(null);
                    weakExcludedPositionsObserver.observe(null);
                    weakExpiredObserver.observe(null);
                    setContextMenu(newVal instanceof OrderEntryLegRowEntry ? portfolioRiskAnalysisContextMenu : null);

                    // Example: a position row gets body styling only, and an underlying stats
                    // total row gets body styling plus the underline. Headers and other kinds get
                    // neither.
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
                    // With no item, no observer is attached, so each pseudo-class and the disabled
                    // flag are reset here directly.
                    pseudoClassStateChanged(SECURITY_SEPARATOR, false);
                    pseudoClassStateChanged(EXCLUDED_POSITION, false);
                    setDisable(false);
                    pseudoClassStateChanged(BODY_ROW, false);
                    pseudoClassStateChanged(TOTAL_UNDERLINE, false);
                }
            }
        });
    }

    /**
     * Runs from the expired observer, both when the property changes and once when a new item is
     * set.
     */
    private void updateDisableBasedOnExpired() {
        final BasePortfolioRiskAnalysisRowEntry item = (BasePortfolioRiskAnalysisRowEntry) getItem();

        // Order entry legs are never disabled, so an expired leg can still be used and removed
        // through the menu.
        if (item == null || item instanceof OrderEntryLegRowEntry) {
            setDisable(false);
            return;
        }

        setDisable(item.isExpired());

    }

    /**
     * Added to the row's style classes in the constructor, giving style sheets a selector that
     * matches every row of this table.
     */
    public static final String ROW_CSS_CLASS = "portfolio-analysis-row";
}
