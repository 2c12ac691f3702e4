/*
 * Backs a table cell with a checkbox whose tick mirrors whether all of the row's position entries
 * for the shared selected account are in the portfolio analysis selection. A JavaFxLoopUpdater
 * re-runs updateCheckBoxState when the manager's selected entries or the cell's item change.
 * Clicking the box adds or removes entries through the manager. updateItem only decides whether
 * the box is shown at all. The account always comes from the shared report state, so this cell and
 * the report container's account selector agree.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;

import java.util.List;

import javafx.scene.control.CheckBox;

import javax.inject.Inject;

import com.cylania.javafx.control.SimpleTableCell;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.position.CapitalRequirementsRow;

/**
 * Table cell showing a checkbox that adds or removes the row's positions from the portfolio
 * analysis selection for the selected account.
 */
public class PortfolioCheckboxTreeCell extends SimpleTableCell<CapitalRequirementsRow> {
	private final CheckBox checkbox = new CheckBox();
	private final PortfolioAnalysisManager portfolioAnalysisManager;
	
	/**
	 * Stored in a field though never read, so the updater object stays referenced for as long as
	 * the cell lives.
	 */
	@SuppressWarnings({"FieldCanBeLocal", "unused"})
	private final JavaFxLoopUpdater updater;
	private final PortfolioReportSharedState portfolioReportSharedState;

	
	@Inject
	public PortfolioCheckboxTreeCell(PortfolioAnalysisManager portfolioAnalysisManager, PortfolioReportSharedState portfolioReportSharedState) {
		this.portfolioAnalysisManager = portfolioAnalysisManager;
		this.portfolioReportSharedState = portfolioReportSharedState;
		
		// One updater watches both sources, so a change to the selection or a reuse of the cell
		// for another row both refresh the tick.
		updater = JavaFxLoopUpdater
		.createScheduleOnce()
		.on(portfolioAnalysisManager.getSelectedEntries())
		.on(itemProperty())
		.thenRun(this::updateCheckBoxState)
		;
		
		// Adding uses the row's own cap-req entries plus the account, while removing uses the
		// entries looked up for the account; both go through the manager, whose selection change
		// then re-runs updateCheckBoxState.
		checkbox.setOnAction(event -> {
			if (checkbox.isSelected()) {
				portfolioAnalysisManager.addCapReqPositionEntries(getSelectedAccount(), getItem().getCapReqPositionEntries());
			} else {
				portfolioAnalysisManager.removePositions(getPositionEntries());
			}
		});
	}
	
	/**
	 * Resolves the row's entries against the currently selected account, so the result changes
	 * when the account selector changes.
	 */
	private List<PositionEntry> getPositionEntries() {
		CapitalRequirementsRow item = getItem();
		Account account = getSelectedAccount();
		return item.lookupPositionEntries(account);
	}
	
	
	@Override
	protected void updateItem(CapitalRequirementsRow item, boolean empty) {
		super.updateItem(item, empty);
		// The check runs for empty cells too, with whatever item the cell reports; rows the
		// manager does not accept show no graphic and so cannot be toggled.
		if (portfolioAnalysisManager.isSelectable(item)) {
			setGraphic(checkbox);
		} else {
			setGraphic(null);
		}
	}
	
	
	
	private void updateCheckBoxState() {
		CapitalRequirementsRow item = getItem();
		// A cell with no item always shows an unticked box, so a reused cell does not keep a stale
		// tick.
		if (null == item) {
			checkbox.setSelected(false);
			return;
		}
		// Ticked only when every looked-up entry is already selected; a row with some but not all
		// entries selected shows unticked.
		checkbox.setSelected(portfolioAnalysisManager.containsAllSecurityEntries(item.lookupPositionEntries(getSelectedAccount())));
	}
	
	
	
	private Account getSelectedAccount() {
		return portfolioReportSharedState.getSelectedAccount();
	}
	
	
	

}
