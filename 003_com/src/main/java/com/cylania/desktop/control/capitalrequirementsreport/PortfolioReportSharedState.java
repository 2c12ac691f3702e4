/*
 * Holds the state that the report window's parts share: the selected account, whether the loading
 * overlay shows, and whether the report window is showing. All three are JavaFX properties, so
 * other parts bind to them or listen to them. The constructor wires the selected account to the
 * portfolio analysis manager, so every change of account is pushed into the manager's table state.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.trade.model.Account;

import dagger.Reusable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import javax.inject.Inject;

import com.cylania.javafx.util.ObservableUtil;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

/**
 * Dagger's Reusable scope allows one instance to be reused across injections but does not promise
 * it, so sharing between the container, the cells and the stage rests on how the component reuses
 * it.
 */
@Reusable
public class PortfolioReportSharedState {

	
	/**
	 * Bound by the report container to its account combo box, so it follows that selector.
	 */
	private final ObjectProperty<Account> selectedAccount = new SimpleObjectProperty<>(this, "selectedAccount");
	/**
	 * Bound to by the loading overlay's visibility; loadReportIfMissing sets it true before a
	 * fetch and false once the fetch completes.
	 */
	private final BooleanProperty showLoadingOverlay = new SimpleBooleanProperty(this, "showLoadingOverlay");
	/**
	 * Bound by the report stage to its showing property.
	 */
	private final BooleanProperty portfolioReportWindowShowing = new SimpleBooleanProperty(this, "portfolioReportWindowShowing");
	
	/**
	 * Kept in a field, never read, so the listener object returned stays referenced as long as
	 * this state lives.
	 */
	private final ChangeListener<Account> selectedAccountObserver;
	
	@Inject
	public PortfolioReportSharedState(PortfolioAnalysisManager portfolioAnalysisManager) {
		// Each new account, including null, is passed straight to the analysis manager's table
		// state.
		this.selectedAccountObserver = ObservableUtil.addWeakChangeNotifierAndFire(selectedAccountProperty(), account -> {
			portfolioAnalysisManager.getTableState().setSelectedAccount(account);
		});
	}
	
	
	
	//////////////////////////////////////
	// Getters, Setters, and Properties //
	//////////////////////////////////////
	
	public Account getSelectedAccount() {
		return selectedAccount.get();
	}

	public ObjectProperty<Account> selectedAccountProperty() {
		return selectedAccount;
	}

	public void setSelectedAccount(Account selectedAccount) {
		this.selectedAccount.set(selectedAccount);
	}



	public boolean isShowLoadingOverlay() {
		return showLoadingOverlay.get();
	}



	public BooleanProperty showLoadingOverlayProperty() {
		return showLoadingOverlay;
	}



	public void setShowLoadingOverlay(boolean showLoadingOverlay) {
		this.showLoadingOverlay.set(showLoadingOverlay);
	}



	public boolean isPortfolioReportWindowShowing() {
		return portfolioReportWindowShowing.get();
	}



	public BooleanProperty portfolioReportWindowShowingProperty() {
		return portfolioReportWindowShowing;
	}



	public void setPortfolioReportWindowShowing(boolean portfolioReportWindowShowing) {
		this.portfolioReportWindowShowing.set(portfolioReportWindowShowing);
	}
}
