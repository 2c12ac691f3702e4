/*
 * Renders one price-slice column of the portfolio risk analysis table for every kind of row. Each
 * cell is built for a fixed slice index. On each update, updateItem copies the row's price slice
 * group and its price cell at that index into two properties. Bindings and adapters then derive
 * the rest from those two properties: the selected price slice, the value shown on the cell
 * itself, the adjusted-price label and the risk-rank pseudo class. The row type decides whether
 * text or a graphic is displayed. Header rows hand off to handleUnderlyingHeaderRowEntryUpdate,
 * which each subclass must implement.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.BasePriceCell;
import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioRiskAnalysisTotalRow;
import tasty.ui.portfolioanalysis.PriceSlice;
import tasty.ui.portfolioanalysis.PriceSliceGroup;
import tasty.ui.portfolioanalysis.RiskRank;
import tasty.ui.portfolioanalysis.SecurityEntryRowEntry;
import tasty.ui.portfolioanalysis.UiBasePriceCell;
import tasty.ui.portfolioanalysis.UiPriceSlice;
import tasty.ui.portfolioanalysis.UnderlyingEvaluationPriceRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingHeaderRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingStatsTotalRowEntry;

public abstract class PortfolioRiskAnalysisPriceCell extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {

    private static final Logger logger = LoggerFactory.getLogger(PortfolioRiskAnalysisPriceCell.class);
    
    public static final String CSS_CLASS = "portfolio-analysis-price";
    /**
     * One helper for all RiskRank values, shared by every cell; the listener below uses it to
     * clear the rank pseudo classes on this cell and set the one for the current rank.
     */
    private static final EnumPseudoClassHelper<RiskRank> pseudoClassHelper = new EnumPseudoClassHelper<>(RiskRank.class, RiskRank.values());

    /**
     * Turned on only while the cell shows an UnderlyingStatsTotalRowEntry; updateItem switches it
     * off again for every other row type.
     */
    public static final PseudoClass TOTAL_ROW = PseudoClass.getPseudoClass("total-row");
    /**
     * Written only by updateItem; setting it drives the derived priceSlice.
     */
    private final ObjectProperty<PriceSliceGroup> priceSliceGroup = new SimpleObjectProperty<>(this, "priceSliceGroup");
    /**
     * Bound in the constructor to the slice at sliceIndex of priceSliceGroup, so calling set on it
     * throws; it is null whenever the group is null.
     */
    private final ObjectProperty<PriceSlice> priceSlice = new SimpleObjectProperty<>(this, "priceSlice");
    /**
     * Written by updateItem; both the net-liq adapter and, for non-expiration rows, the risk-rank
     * adapter follow it.
     */
    private final ObjectProperty<BasePriceCell> priceCell = new SimpleObjectProperty<>(this, "priceCell");

    /**
     * Column position of this cell, used both to pick the slice from the group and the price cell
     * from the row entry, so it must be a valid index into both.
     */
    final int sliceIndex;
    final PortfolioAnalysisManager portfolioAnalysisManager;
    
    /**
     * Created once and reused; it is shown as the graphic only for evaluation price rows, and its
     * text follows the slice's adjusted price.
     */
    private final Label evalPriceLabel = new Label();
    
    private final FxBouleAdapter<BasePriceCell, PortfolioRiskAnalysisPriceCell> priceCellTheoNetLiqAdapter;
    private final FxBouleAdapter<PriceSlice, Label> adjustedPriceAdapter;
    /**
     * Reads the risk rank of whatever BasePriceCell its target is bound to; updateItem binds or
     * unbinds that target depending on the row type.
     */
    private final ReadOnlyPropertyAdapter<BasePriceCell, RiskRank> priceCellRiskRankAdapter =
            new ReadOnlyPropertyAdapter<>(this, BasePriceCell.Property.riskRank, BasePriceCell::getRiskRank);
    
    public PortfolioRiskAnalysisPriceCell(PortfolioAnalysisManager portfolioAnalysisManager, int sliceIndex) {

        this.sliceIndex = sliceIndex;
        this.portfolioAnalysisManager = portfolioAnalysisManager;
        
        getStyleClass().addAll(CSS_CLASS);

        // Example: with sliceIndex 2, setting a group makes priceSlice that group's third slice,
        // and clearing the group clears priceSlice too.
        priceSlice.bind(BindingUtil.createObjectBinding(priceSliceGroupProperty(), group -> {
            if (null == group) return null;
            return group.getPriceSlices().get(sliceIndex);
        }));
        
        // The adapter targets this cell itself; its source follows priceCell, so replacing the
        // price cell in updateItem switches the shown value with no further code.
        priceCellTheoNetLiqAdapter = FxBoule.label(this, UiBasePriceCell.THEO_NET_LIQ_CHANGE);
        priceCellTheoNetLiqAdapter.sourceProperty().bind(priceCellProperty());

        // Sourced from the derived priceSlice, so the label changes whenever the group changes.
        adjustedPriceAdapter = FxBoule.label(evalPriceLabel, UiPriceSlice.ADJUSTED_PRICE);
        adjustedPriceAdapter.sourceProperty().bind(priceSlice);
        
        // A null rank removes every rank pseudo class, leaving the cell with no rank styling.
        priceCellRiskRankAdapter.addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                pseudoClassHelper.clearAndSet(this, newValue);
            } else {
                pseudoClassHelper.clearAll(this);
            }
        });
        
    }
    
    @Override
    protected void updateItem(BasePortfolioRiskAnalysisRowEntry item, boolean empty) {

        // Called first so the cell's item and empty state reflect the new row before anything
        // below reads them.
        super.updateItem(item, empty);

        // Unbind from item if the row is null/empty
        if (empty || null == item) {
            // Clearing the group also clears priceSlice through the binding, and with it the
            // adjusted-price label's source.
            setPriceSliceGroup(null);
            setPriceCell(null);
            setGraphic(null);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return;
        } else {
            // Option expiration header rows get no rank styling: the rank adapter is detached from
            // priceCell and any rank classes already on the reused cell are removed.
            if (item instanceof OptionExpirationHeaderRowEntry) {
                priceCellRiskRankAdapter.targetBouleProperty().unbind();
                pseudoClassHelper.clearAll(this);
            } else {
                priceCellRiskRankAdapter.targetBouleProperty().bind(priceCellProperty());
            }
        }
        
        // Set for every non-empty row, including header rows, before the type-specific branches
        // run.
        setPriceSliceGroup(item.getPriceSliceGroup());
        setPriceCell(item.getPriceCell(sliceIndex));

        // Evaluated on every update because cells are reused across row types.
        pseudoClassStateChanged(TOTAL_ROW, item instanceof UnderlyingStatsTotalRowEntry);

        // Header rows show only a graphic, which the subclass hook is expected to supply.
        if (item instanceof UnderlyingHeaderRowEntry || item instanceof OptionExpirationHeaderRowEntry) {

            handleUnderlyingHeaderRowEntryUpdate();
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        } else if (item instanceof UnderlyingStatsTotalRowEntry || item instanceof SecurityEntryRowEntry) {

            // A graphic left over from an earlier row may still be set, but TEXT_ONLY keeps it
            // hidden.
            setContentDisplay(ContentDisplay.TEXT_ONLY);

        } else if (item instanceof PortfolioRiskAnalysisTotalRow) {

            setContentDisplay(ContentDisplay.TEXT_ONLY);

        } else if (item instanceof UnderlyingEvaluationPriceRowEntry) {

            // The same label instance is placed back on each update; its text already tracks
            // priceSlice.
            setGraphic(evalPriceLabel);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            
        } else {
            // Unknown row types keep the graphic and content display from the cell's previous
            // item.
            logger.warn("Unknown Portfolio Risk Analysis row type: {}", item.getClass());
        }

    }

    /**
     * Runs inside updateItem after priceSliceGroup and priceCell are set for the header row, and
     * before GRAPHIC_ONLY is applied.
     */
    protected abstract void handleUnderlyingHeaderRowEntryUpdate();

    public PriceSlice getPriceSlice() {
        return priceSlice.get();
    }

    public ObjectProperty<PriceSlice> priceSliceProperty() {
        return priceSlice;
    }

    public BasePriceCell getPriceCell() {
        return priceCell.get();
    }

    public ObjectProperty<BasePriceCell> priceCellProperty() {
        return priceCell;
    }

    /**
     * Package-private; updateItem is the writer inside this class.
     */
    void setPriceCell(BasePriceCell priceCell) {
        this.priceCell.set(priceCell);
    }

    public PriceSliceGroup getPriceSliceGroup() {
        return priceSliceGroup.get();
    }

    public ObjectProperty<PriceSliceGroup> priceSliceGroupProperty() {
        return priceSliceGroup;
    }

    /**
     * Package-private; a new value immediately re-derives priceSlice.
     */
    void setPriceSliceGroup(PriceSliceGroup priceSliceGroup) {
        this.priceSliceGroup.set(priceSliceGroup);
    }
    
}
