/*
 * Exposes an account manager's boule arrays and properties to desktop views as JavaFX observable
 * lists and properties. The constructor wraps each source array in an ObservableListAdapter and
 * registers each adapter with one tear-down registry, so tearDown releases them together. The list
 * getters return those adapters' lists, while the other queries pass straight through to the
 * manager. The two account properties are adapters created in field initializers and pointed at
 * the manager at the end of the constructor.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import dagger.Reusable;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.ObservableList;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import com.cylania.util.Tuple;
import tasty.desktop.control.util.ColorUtil;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.account.UnifiedOrderStatusStateFilter;

@Reusable
public class UnifiedAccountsController implements TearDownable {
	private final TearDownRegistry tearDownRegistry = new TearDownRegistry();

	private final LocalDesktopPreferences desktopPreferences;
	private final UnifiedAccountsManager unifiedAccountsManager;

	// ObservableListAdapters to boule arrays
	private final ObservableListAdapter<OrderStatusLeg> workingOrderStatusLegsAdapter;
	/**
	 * forProperty returns a pair whose second element is the adapter holding the JavaFX list; that
	 * element is the one registered for tear-down and read by the getters.
	 */
	private final Tuple<Observer<ChangeEvent>, ObservableListAdapter<PositionEntry>> positionEntriesAdapter, validPositionEntriesAdapter;
	private final Tuple<Observer<ChangeEvent>, ObservableListAdapter<OrderStatus>> orderStatusesAdapter;
	/**
	 * These wrap the array instance fetched once at construction, whereas the forProperty adapters
	 * are given a property key and getter.
	 */
	private final ObservableListAdapter<Account> cryptoEnabledAccountsAdapter, includedAccounts;

	/**
	 * Created during construction with this controller as its first source and only a getter, so
	 * it is read-only; the constructor retargets it to the manager.
	 */
	private final ReadOnlyPropertyAdapter<UnifiedAccountsManager, Account> currentAccount =
			new ReadOnlyPropertyAdapter<>(this, UnifiedAccountsManager.Property.currentAccount, UnifiedAccountsManager::getCurrentAccount);

	/**
	 * Two-way adapter: get reads through the manager's getter and setValue writes through its
	 * setter once the target is set.
	 */
	private final PropertyAdapter<UnifiedAccountsManager, Account> currentCryptoAccount =
			new PropertyAdapter<>(this, UnifiedAccountsManager.Property.currentCryptoAccount,
			                      UnifiedAccountsManager::getCurrentCryptoAccount,
								  UnifiedAccountsManager::setCurrentCryptoAccount);

	@Inject
	public UnifiedAccountsController(LocalDesktopPreferences desktopPreferences,
									 UnifiedAccountsManager unifiedAccountsManager) {
		this.desktopPreferences = desktopPreferences;
		this.unifiedAccountsManager = unifiedAccountsManager;

		workingOrderStatusLegsAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getWorkingOrderStatusLegs());
		tearDownRegistry.register(workingOrderStatusLegsAdapter);

		positionEntriesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager, UnifiedAccountsManager.Property.positionEntries,
																   UnifiedAccountsManager::getPositionEntries);
		tearDownRegistry.register(positionEntriesAdapter.getSecond());

		orderStatusesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager, UnifiedAccountsManager.Property.orderStatuses,
																 UnifiedAccountsManager::getOrderStatuses);
		tearDownRegistry.register(orderStatusesAdapter.getSecond());

		validPositionEntriesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager, UnifiedAccountsManager.Property.validPositionEntries,
																		UnifiedAccountsManager::getValidPositionEntries);
		tearDownRegistry.register(validPositionEntriesAdapter.getSecond());

		cryptoEnabledAccountsAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getCryptoEnabledAccounts());
		tearDownRegistry.register(cryptoEnabledAccountsAdapter);

		includedAccounts = new ObservableListAdapter<>(unifiedAccountsManager.getIncludedAccounts());
		tearDownRegistry.register(includedAccounts);

		// rebind target boules
		currentAccount.setTargetBoule(unifiedAccountsManager);
		currentCryptoAccount.setTargetBoule(unifiedAccountsManager);
	}

	public void start() {
		// The constructor never calls this, so the owner must call start after building the
		// controller.
		unifiedAccountsManager.start();
	}

	public ObservableList<PositionEntry> getPositionEntries() {
		return positionEntriesAdapter.getSecond().getObservableList();
	}

	public ObservableList<PositionEntry> getValidPositionEntries() {
		return validPositionEntriesAdapter.getSecond().getObservableList();
	}

	public ObservableList<OrderStatus> getOrderStatuses() {
		return orderStatusesAdapter.getSecond().getObservableList();
	}

	public UnifiedOrderStatusStateFilter getWorkingOrderStatuses() {
		return unifiedAccountsManager.getWorkingOrderStatuses();
	}

	public ObservableList<OrderStatusLeg> getWorkingOrderStatusLegs() {
		return workingOrderStatusLegsAdapter.getObservableList();
	}

	public boolean isSingleAccount() {
		return unifiedAccountsManager.isSingleAccount();
	}

	public ObservableList<Account> getIncludedAccounts() {
		return includedAccounts.getObservableList();
	}

	public Color getAccountPaintColor(Account account) {
		// Asks the manager for the account's boule colour and converts it to a JavaFX Color
		// through ColorUtil.
		return ColorUtil.convertBouleColor(unifiedAccountsManager.getAccountBouleColor(account));
	}

	public ObservableList<Account> getCryptoEnabledAccounts() {
		return cryptoEnabledAccountsAdapter.getObservableList();
	}

	@Override public void tearDown() {
		// Releases the six list adapters registered in the constructor.
		tearDownRegistry.tearDown();
	}

	public Account getCurrentAccount() {
		return currentAccount.get();
	}

	public ReadOnlyProperty<Account> currentAccountProperty() {
		return currentAccount;
	}

	public BouleArray<PositionEntry> getValidPositionEntriesForUnderlying(Security underlyingSecurity) {
		return unifiedAccountsManager.getValidPositionEntriesForUnderlying(underlyingSecurity);
	}

	public Account getCurrentCryptoAccount() {
		return currentCryptoAccount.get();
	}

	public Property<Account> currentCryptoAccountProperty() {
		return currentCryptoAccount;
	}

	public void setCurrentCryptoAccount(Account currentCryptoAccount) {
		// Routed through the property adapter, which passes the value on to the manager's
		// setCurrentCryptoAccount.
		this.currentCryptoAccount.setValue(currentCryptoAccount);
	}
}
