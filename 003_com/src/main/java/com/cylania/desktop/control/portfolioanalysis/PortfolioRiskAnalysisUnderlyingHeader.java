/*
 * Shows one underlying's header row: its symbol on the left and, aligned to the right, editable
 * minimum and maximum price-change percent fields split by a slash. Setting the row entry puts its
 * symbol in the label and hands its price slice group to both fields. The fields are enabled or
 * disabled together from the manager's table state. That state is read once in the constructor and
 * again on each change it reports.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.util.Percent;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisTableState;
import tasty.ui.portfolioanalysis.PriceSliceGroup;
import tasty.ui.portfolioanalysis.UnderlyingHeaderRowEntry;

public class PortfolioRiskAnalysisUnderlyingHeader extends Region {

	private final ObjectProperty<UnderlyingHeaderRowEntry> underlyingHeaderRowEntry =
			new SimpleObjectProperty<UnderlyingHeaderRowEntry>(this, "underlyingHeaderRowEntry");

	private final Label underlyingSecurityLabel = NodeUtil.addStyleClass(
			new Label(),
			"portfolio-analysis-header-underlying"
		);
	private final PortfolioRiskAnalysisInputStackPane<Percent, PriceChangePercentInputField> editableMaxField =
				new PortfolioRiskAnalysisInputStackPane<>(PriceChangePercentInputField.createMaxField());
	private final PortfolioRiskAnalysisInputStackPane<Percent, PriceChangePercentInputField> editableMinField =
			new PortfolioRiskAnalysisInputStackPane<>(PriceChangePercentInputField.createMinField());
	private final Label separator = NodeUtil.addStyleClass(
			new Label("/"),
			"portfolio-analysis-header-separator"
		);

	/**
	 * Held in a field because only a WeakObserver wrapper of it is registered with the table
	 * state; this reference keeps the observer reachable as long as the header is.
	 */
	private final Observer<ChangeEvent> disableObserver;

	public PortfolioRiskAnalysisUnderlyingHeader(PortfolioAnalysisManager portfolioAnalysisManager) {
		this.underlyingHeaderRowEntry.addListener((observable, oldValue, newValue)-> {
			// On null only the label is cleared; the fields keep whatever price slice group they
			// last received.
			if (null == newValue) {
				this.underlyingSecurityLabel.setText(null);
			} else {
				this.underlyingSecurityLabel.setText(newValue.getUnderlyingSymbol());
				this.handleUnderlyingHeaderRowEntryUpdate();
			}
		});
		PortfolioAnalysisTableState tableState = portfolioAnalysisManager.getTableState();
		// Both fields read the same flag, so they are enabled or disabled together.
		this.disableObserver = (event)-> {
			this.editableMaxField.setDisable(tableState.isDisablePriceSliceGroupPercentInput());
			this.editableMinField.setDisable(tableState.isDisablePriceSliceGroupPercentInput());
		};
		tableState.disablePriceSliceGroupPercentInputProperty().addObserver(
				new WeakObserver<>(this.disableObserver));
		// Called once by hand so the fields match the table state before any change event arrives;
		// the event argument is not used.
		this.disableObserver.observe(null);
		this.getChildren().addAll(this.underlyingSecurityLabel, this.editableMaxField, this.editableMinField,
				this.separator);
	}

	@Override
	protected void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);
		helper.leftToRight(this.underlyingSecurityLabel, helper.contentX);
		// The max field is placed first, against the right edge at the fixed input width. Each
		// returned position becomes the start for the next node, so left to right the row reads
		// label, min, slash, max.
		double next = helper.rightToLeft(this.editableMaxField, helper.getRightToLeftStart(),
				PriceChangePercentInputField.INPUT_WIDTH);
		next = helper.rightToLeft(this.separator, next);
		helper.rightToLeft(this.editableMinField, next, PriceChangePercentInputField.INPUT_WIDTH);
	}

	private void handleUnderlyingHeaderRowEntryUpdate() {
		// Only called from the listener with a non-null entry, so the entry read here is not null.
		PriceSliceGroup priceSliceGroup = getUnderlyingHeaderRowEntry().getPriceSliceGroup();
		this.editableMaxField.getTextField().setPriceSliceGroup(priceSliceGroup);
		this.editableMinField.getTextField().setPriceSliceGroup(priceSliceGroup);
	}

	/*
	 * Property Getter / Setters
	 */

	public UnderlyingHeaderRowEntry getUnderlyingHeaderRowEntry() {
		return this.underlyingHeaderRowEntry.get();
	}

	public ObjectProperty<UnderlyingHeaderRowEntry> underlyingHeaderRowEntryProperty() {
		return this.underlyingHeaderRowEntry;
	}

	public void setUnderlyingHeaderRowEntry(UnderlyingHeaderRowEntry underlyingHeaderRowEntry) {
		this.underlyingHeaderRowEntry.set(underlyingHeaderRowEntry);
	}
}
