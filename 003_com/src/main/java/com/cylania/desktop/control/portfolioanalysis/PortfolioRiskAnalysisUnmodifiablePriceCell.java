/*
 * A read-only price cell for the risk analysis table whose graphic is a label showing the price
 * slice's target percent. For option-like security rows it also carries a tooltip with the cell's
 * theoretical price. A CSS pseudo-class marks cells whose price cell reports a max-loss highlight.
 * An observer keeps that mark current and is moved from the old price cell to the new one whenever
 * the price cell changes.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.BasePriceCell;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PriceSlice;
import tasty.ui.portfolioanalysis.PriceSliceCell;
import tasty.ui.portfolioanalysis.SecurityEntryRowEntry;
import tasty.ui.portfolioanalysis.UiPriceSlice;
import tasty.ui.portfolioanalysis.UiPriceSliceCell;

public class PortfolioRiskAnalysisUnmodifiablePriceCell extends PortfolioRiskAnalysisPriceCell {

	/**
	 * Toggled on this cell by maxLossObserver to match isMaxLossHighlight(), so stylesheets can
	 * target ':max-loss'.
	 */
	public static final PseudoClass MAX_LOSS = PseudoClass.getPseudoClass("max-loss");

	final Label priceSliceLabel = new Label();

	private final FxBouleAdapter<PriceSlice, Label> targetPercentAdapter;
	private final FxBouleAdapter<PriceSliceCell, PortfolioRiskAnalysisUnmodifiablePriceCell> theoPriceAdapter;

	private final Tooltip tooltip = TooltipUtil.createTooltip();

	/**
	 * Held strongly here while only its weak wrapper is registered on price cells, which keeps it
	 * alive as long as this cell.
	 */
	private final Observer<ChangeEvent> maxLossObserver;
	private final WeakObserver<ChangeEvent> maxLossWeakObserver;

	public PortfolioRiskAnalysisUnmodifiablePriceCell(final PortfolioAnalysisManager portfolioAnalysisManager,final int sliceIndex) {
		super(portfolioAnalysisManager, sliceIndex);
		this.targetPercentAdapter = FxBoule.label(this.priceSliceLabel, (UiBouleBaseField)UiPriceSlice.TARGET_PERCENT);
		this.targetPercentAdapter.sourceProperty().bind(this.priceSliceProperty());
		// The adapter writes the THEO_PRICE text straight into the shared tooltip; its source is
		// chosen per item in updateItem.
		this.theoPriceAdapter = new FxBouleAdapter<>(this, this.tooltip::setText);
		this.theoPriceAdapter.setField((UiBouleBaseField) UiPriceSliceCell.THEO_PRICE);
		this.maxLossObserver = evt -> this.pseudoClassStateChanged(MAX_LOSS, this.isMaxLossHighlight());
		this.maxLossWeakObserver = new WeakObserver<>(this.maxLossObserver);
		this.priceCellProperty().addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.maxLossHighlightProperty().removeObserver(this.maxLossWeakObserver);
			}
			if (null != newValue) {
				newValue.maxLossHighlightProperty().addObserver(this.maxLossWeakObserver);
			}
			// Fires once by hand so the pseudo-class reflects the new price cell at once, and is
			// cleared when the new value is null.
			this.maxLossWeakObserver.observe(null);
		});
	}

	private boolean isMaxLossHighlight() {
		final BasePriceCell priceCell = this.getPriceCell();
		if (null == priceCell) {
			return false;
		} else {
			return priceCell.isMaxLossHighlight();
		}
	}

	@Override
	protected void updateItem(final BasePortfolioRiskAnalysisRowEntry item, final boolean empty) {
		super.updateItem(item, empty);
		final BasePriceCell priceCell = this.getPriceCell();
		if (this.shouldSetTooltip(item, priceCell)) {
			this.theoPriceAdapter.setSource((PriceSliceCell)priceCell);
			this.setTooltip(this.tooltip);
		} else {
			// The source is cleared along with the tooltip so a reused cell stops following the
			// previous price cell's theoretical price.
			this.setTooltip(null);
			this.theoPriceAdapter.setSource(null);
		}
	}

	@Override
	protected void handleUnderlyingHeaderRowEntryUpdate() {
		// Overrides the base hook so the cell shows the target-percent label as its graphic.
		this.setGraphic(this.priceSliceLabel);
	}

	private boolean shouldSetTooltip(final BasePortfolioRiskAnalysisRowEntry item, final BasePriceCell priceCell) {
		// Example: a PriceSliceCell in a SecurityEntryRowEntry whose security entry is not
		// option-like gets no tooltip, and any other row or cell type gets none either.
		if (priceCell instanceof PriceSliceCell && item instanceof SecurityEntryRowEntry) {
			return priceCell.getSecurityEntry().isOptionLike();
		} else {
			return false;
		}
	}
}
