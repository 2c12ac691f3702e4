/*
 * Drives a settings pane for personal watchlists: the default view searches a symbol, shows its
 * quote in a pill, and adds it to an existing list or to a new list being named, while a second
 * view clones a chosen list under a new name. Two boolean modes pick what is shown: createListMode
 * swaps the target selector for a name field and the action buttons for a cancel button, and
 * cloneListMode replaces the whole child set. Each manager request disables its node group and
 * becomes the target of requestStateComplete, so requestPending puts a progress graphic on the
 * submit button. On completion the group is re-enabled and either an error or the success
 * notification is shown. layoutChildren places whatever childrenToLayout currently holds.
 */
package com.cylania.desktop.appsettings;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.control.PersonalWatchlistComboBox;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.javafx.HackTextField;
import tasty.desktop.javafx.SimpleNotification;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;
import com.cylania.javafx.validation.FlagUtil;
import tasty.ui.boule.UiQuote;

public class WatchlistManagementView extends Pane {
	// search
	private final SymbolSearchField symbolSearchField;
	/**
	 * Wraps the search field under its "Add Symbol" label; assigned in the constructor because the
	 * field is only built there.
	 */
	private final SimpleVerticalLabeled addSymbol;
	
	// render the security
	private final QuotePillView quotePillView;
	private final SimpleVerticalLabeled quotePillLabel;
	/**
	 * Copies the UiQuote description of the pill's current quote into quotePillLabel's text, so
	 * the label follows the selected security.
	 */
	private final FxBouleAdapter<Quote, SimpleVerticalLabeled> descriptionRender;
	
	// selecting lists
	private final PersonalWatchlistComboBox listSelector = new PersonalWatchlistComboBox();
	/**
	 * Source list for cloning; each time clone mode is entered it is seeded from listSelector's
	 * current value.
	 */
	private final NestedWatchlistSelector listToCloneSelector = new NestedWatchlistSelector();
	private final TextField newListField = build(() -> {
		final TextField result = new HackTextField();
		result.setPromptText("New Watchlist Name");
		return result;
	});
	/**
	 * The same labeled slot serves both cases: the createListMode listener swaps its graphic
	 * between listSelector and newListField.
	 */
	private final SimpleVerticalLabeled toLists = new SimpleVerticalLabeled("To List", listSelector);
	private final SimpleVerticalLabeled listToCloneLabel = new SimpleVerticalLabeled("List to Clone", listToCloneSelector);
	/**
	 * Filled from listToCloneSelector while the clone view is set up, and still editable before
	 * the clone is submitted.
	 */
	private final TextField clonedListNameField = new HackTextField();
	private final SimpleVerticalLabeled clonedListNameLabel = new SimpleVerticalLabeled("New List Name", clonedListNameField);
	/**
	 * Every action button shares the watchlist-settings-button style class plus one class for its
	 * role; both cancel buttons share the cancel class.
	 */
	private final Button addNewListButton = addStyleClass(new TextIconButton("ADD NEW LIST", GlyphHalflingIcon.PLUS_SIGN)
			, "watchlist-settings-button", "watchlist-settings-button-add");
	private final Button cloneListButton = addStyleClass(new TextIconButton("CLONE A LIST", GlyphHalflingIcon.PLUS_SIGN)
			, "watchlist-settings-button", "watchlist-settings-button-clone");
	private final Button cancelCloneListButton = addStyleClass(new TextIconButton("CANCEL CLONING", GlyphIcon.REMOVE_SIGN)
			, "watchlist-settings-button", "watchlist-settings-button-cancel");
	private final Button deleteListButton = addStyleClass(new TextIconButton("DELETE SELECTED LIST", GlyphHalflingIcon.MINUS_SIGN)
			, "watchlist-settings-button", "watchlist-settings-button-delete");
	private final Button cancelNewListButton = addStyleClass(new TextIconButton("CANCEL NEW LIST", GlyphIcon.REMOVE_SIGN)
			, "watchlist-settings-button", "watchlist-settings-button-cancel");
	
	// actions
	private final VBox listActions = new VBox(addNewListButton, cloneListButton, deleteListButton);
	/**
	 * Its text is bound to addButtonText in the constructor, and its graphic becomes
	 * loadingIndicator while requestPending is true.
	 */
	private final Button submitButton = addStyleClass(new Button(), "watchlist-settings-button-submit");
	private final Button submitCloneListButton = addStyleClass(new Button("Clone"), "watchlist-settings-button-submit");
	private final ProgressIndicator loadingIndicator = build(() -> {
		final ProgressIndicator result = new ProgressIndicator();
		result.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
		result.getStyleClass().add("watchlist-settings-progress-indicator");
		return result;
	});
	
	// states
	private final BooleanProperty createListMode = new SimpleBooleanProperty(this, "createListMode");
	/**
	 * True while the clone view replaces the default children; set by cloneListButton and cleared
	 * by cancelling or by a successful clone.
	 */
	private final BooleanProperty cloneListMode = new SimpleBooleanProperty(this, "cloneListMode");
	/**
	 * Set to the negation of requestStateComplete's value on each change of it, and toggles the
	 * submit button's progress graphic.
	 */
	private final BooleanProperty requestPending = new SimpleBooleanProperty(this, "requestPending");
	
	// request states
	private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<>(this
			, "requestStateComplete", RequestState.Property.isCompleted, RequestState::isCompleted);
	
	// notification
	private final SimpleNotification successNotification;
	
	// children
	private List<Node> childrenToLayout;
	
	// services
	private final NestedWatchlistsManager nestedWatchlistsManager;
	
	// groups
	private final NodeGroup listsViewGroup;
	/**
	 * Disabled as a unit while a clone request runs, so the source, name and submit button can't
	 * be changed mid-request.
	 */
	private final NodeGroup cloneListViewGroup = new NodeGroup(listToCloneSelector, clonedListNameField, submitCloneListButton);
	
	//////////////////////////
	//
	// Node setup
	//
	//////////////////////////
	@Inject
	public WatchlistManagementView(final QuoteService quoteService
			, final NestedWatchlistsManager nestedWatchlistsManager
			, final Provider<SymbolSearchField> symbolSearchFieldProvider
			, final Provider<QuotePillView> quotePillViewProvider) {
		
		// Assigned before setupSelectors runs below, since that method reads this field.
		this.nestedWatchlistsManager = nestedWatchlistsManager;
		
		// setup the symbol search field
		symbolSearchField = build(() -> {
			final SymbolSearchField result = symbolSearchFieldProvider.get();
			result.setPromptText("Search");
			return result;
		});
		
		// setup the quote pill view
		quotePillView = quotePillViewProvider.get();
		// Starts with no text; descriptionRender fills it once a quote is set.
		quotePillLabel = new SimpleVerticalLabeled(null, quotePillView);
		
		// setup the UI components
		setupButtons();
		setupSelectors();
		
		// show the quote of the selected security
		symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<? super Security>) (p, o, n) -> {
			// The previously shown quote is unsubscribed before the pill takes the new one;
			// clearing the selection leaves the pill empty.
			if (null != quotePillView.getQuote()) {
				quoteService.unsubscribeQuote(quotePillView.getQuote());
			}
			quotePillView.setQuote(null == n ? null : quoteService.getQuote(n));
		});
		
		// setup display for the description
		descriptionRender = new FxBouleAdapter<>(quotePillLabel, quotePillLabel::setText);
		descriptionRender.setField(UiQuote.DESCRIPTION);
		descriptionRender.sourceProperty().bind(quotePillView.quoteProperty()); 
		
		// setup the button text
		submitButton.textProperty().bind(Bindings.createStringBinding(this::addButtonText
				, createListMode, newListField.textProperty(), listSelector.valueProperty(), symbolSearchField.selectedSecurityProperty()));
		// With mnemonic parsing off, an underscore in a symbol or list name is shown literally
		// instead of being taken as a mnemonic marker.
		submitButton.setMnemonicParsing(false);
		
		// set up request completive state
		requestStateComplete.addListener((ChangeListener<? super Boolean>) (p, o, n) -> requestPending.setValue(!n));
		requestPending.addListener((ChangeListener<? super Boolean>) (p, o, n) -> {
			if (n) {
				submitButton.setGraphic(loadingIndicator);
			} else {
				submitButton.setGraphic(null);
			}
		});
		
		// setup children
		addSymbol = new SimpleVerticalLabeled("Add Symbol", symbolSearchField);
		listsViewGroup = new NodeGroup(symbolSearchField, listSelector, submitButton);
		// Runs only after addSymbol is assigned, because the default child list includes it.
		setupListsView();
		
		// setup notifications
		successNotification = new SimpleNotification(getChildren());
	}
	
	/**
	 * Both selectors draw on the same manager: listSelector takes its Watchlists, and
	 * listToCloneSelector takes the manager itself with a null second argument.
	 */
	private void setupSelectors() {
		final Watchlists watchlists = nestedWatchlistsManager.getWatchlists();
		listSelector.setWatchlists(watchlists);
		
		listToCloneSelector.setWatchlistManager(nestedWatchlistsManager, null);
	}
	
	private void setupButtons() {
		// list action buttons
		listActions.setAlignment(Pos.TOP_LEFT);
		
		// Stretches each list action button to full width and lets it grow vertically inside
		// listActions.
		setupButton(addNewListButton);
		setupButton(cloneListButton);
		setupButton(deleteListButton);
		setupButton(cancelNewListButton);
		
		// The mode listeners are installed before the buttons that flip the modes are wired.
		addCreateListModeListener();
		addCloneListModeListener();
		
		// setup actions
		addNewListButton.setOnAction(e -> createListMode.set(true));
		cancelNewListButton.setOnAction(e -> createListMode.set(false));
		cloneListButton.setOnAction(e -> cloneListMode.set(true));
		cancelCloneListButton.setOnAction(e -> cloneListMode.set(false));
		deleteListButton.setOnAction(this::deleteWatchlistConfirmation);
		submitButton.setOnAction(this::addToWatchlist);
		submitCloneListButton.setOnAction(this::cloneWatchlist);
	}
	
	private void addCreateListModeListener() {
		// add the label of the button and the correct guis
		createListMode.addListener((ChangeListener<? super Boolean>) (p, o, n) -> {
			// clear error messages
			WatchlistViewUtil.hideErrors(submitButton, submitCloneListButton);
			
			// update children
			final ObservableList<Node> children = listActions.getChildren();
			// Entering create mode leaves only cancelNewListButton in the action column; leaving
			// it restores the three default buttons in their original order.
			if (n) {
				toLists.setGraphic(newListField);
				children.clear();
				children.add(cancelNewListButton);
			} else {
				toLists.setGraphic(this.listSelector);
				children.clear();
				children.addAll(this.addNewListButton, this.cloneListButton, this.deleteListButton);
			}
		});
	}
	
	private void addCloneListModeListener() {
		cloneListMode.addListener((ChangeListener<? super Boolean>) (p, o, n) -> {
			// Errors on both submit buttons are hidden on every switch, so messages from the other
			// view don't linger.
			WatchlistViewUtil.hideErrors(submitButton, submitCloneListButton);
			
			if (n) {
				// Copying the current target first means the clone view opens on the list the user
				// was looking at.
				listToCloneSelector.setValue(listSelector.getValue());
				setupCloneListView();
			} else {
				setupListsView();
			}
		});
	}
	
	private void setupListsView() {
		// Replaces every pane child; the same list is kept in childrenToLayout because
		// layoutChildren positions exactly those nodes.
		getChildren().clear();
		childrenToLayout = Arrays.asList(addSymbol, quotePillLabel, toLists, listActions, submitButton);
		getChildren().addAll(NodeUtil.unmanage(childrenToLayout));
	}
	
	private void setupCloneListView() {
		// update children
		getChildren().clear();
		// The empty VBox keeps the list at five entries like the default view, with the submit
		// button last.
		childrenToLayout = Arrays.asList(listToCloneLabel, cancelCloneListButton
				, clonedListNameLabel, new VBox(), submitCloneListButton);
		getChildren().addAll(NodeUtil.unmanage(childrenToLayout));
		
		ObservableUtil.addChangeListenerAndFire(listToCloneSelector.valueProperty(), (ChangeListener<Watchlist>) (p, o, n) -> {
			// A null source clears the name; otherwise it defaults to the source name plus "
			// Clone", so a list named Tech gives "Tech Clone".
			if (null == n) {
				clonedListNameField.clear();
			} else {
				clonedListNameField.setText(listToCloneSelector.getValue().getName() + " Clone");
			}
		});
	}
	
	private void setupButton(final Button button) {
		button.setMaxWidth(Double.MAX_VALUE);
		VBox.setVgrow(button, Priority.ALWAYS);
	}
	
	private String addButtonText() {
		final String symbol = symbolSearchField.getText();
		// Example: typed text "AAPL", not in create mode, with list "Tech" selected, gives "ADD
		// AAPL TO TECH"; empty text gives "Set Symbol"; in create mode a blank name gives "Set
		// List".
		if (!StringUtil.isPresent(symbol)) {
			return "Set Symbol";
		}
		
		if (createListMode.get()) {
			final String newListName = getWatchlistName();
			if (!StringUtil.isPresent(newListName)) {
				return "Set List";
			}
			return fullButtonText(symbol, newListName);
		}
		
		final Watchlist watchlist = listSelector.getValue();
		if (null == watchlist) {
			return "Set List";
		}
		return fullButtonText(symbol, watchlist.getName());
	}
	
	private String fullButtonText(final String symbol, final String watchlistName) {
		// Only the list name is upper-cased; the symbol appears exactly as typed.
		return "ADD " + symbol + " TO " + watchlistName.toUpperCase();
	}
	
	//////////////////////
	//
	// Actions
	//
	//////////////////////
	private Security getSecurity() {
		return symbolSearchField.getSelectedSecurity();
	}
	
	private String getWatchlistName() {
		return newListField.getText();
	}
	
	private boolean isCreatingNewList() {
		return createListMode.get();
	}
	
	private void addToWatchlist(final ActionEvent actionEvent) {
		FlagUtil.clearAllFlags(submitButton);
		// Validation checks the selected security, not the typed text, and then branches on the
		// current mode.
		if (null == getSecurity()) {
			WatchlistViewUtil.showValidationError(submitButton, "Add symbol blank");
			return;
		}
		
		if (isCreatingNewList()) {
			createNewWatchlist();
		} else {
			addToWatchlist();
		}
	}
	
	private void addToWatchlist() {
		final Watchlist watchlist = listSelector.getValue();
		if (null == watchlist) {
			WatchlistViewUtil.showValidationError(submitButton, "Watchlist name is blank");
			return;
		}
		
		// Re-enabled by the completion listener whether the request succeeds or fails.
		listsViewGroup.setDisable(true);
		final Security security = getSecurity();
		final RequestState requestState = nestedWatchlistsManager.addSecurityToWatchlist(security, watchlist);
		// Pointing requestStateComplete at this request drives requestPending and the progress
		// graphic.
		requestStateComplete.setTargetBoule(requestState);
		requestState.addCompleteListener(requestState1 -> {
			listsViewGroup.setDisable(false);
			if (requestState1.isError()) {
				WatchlistViewUtil.showRequestError(submitButton, requestState1);
			} else {
				// security and watchlist were captured before the request, so the message names
				// what was submitted even if the selection changes meanwhile.
				final String successMessage = String.format("Added %s to watchlist %s successfully", security.getSymbol(), watchlist.getName());
				successNotification.setText(successMessage);
				successNotification.show();
			}
		});
	}
	
	private void createNewWatchlist() {
		final String name = getWatchlistName();
		// validate data has been added
		if (!StringUtil.isPresent(name)) {
			WatchlistViewUtil.showValidationError(submitButton, "Watchlist name is blank");
			return;
		}
		
		// Duplicate names among personal lists are rejected before any request is made.
		if (nestedWatchlistsManager.doesPersonalWatchlistExist(name)) {
			WatchlistViewUtil.showValidationError(submitButton, "Watchlist name is already used");
			return;
		}
		
		listsViewGroup.setDisable(true);
		// The new list starts with the searched security, if one is picked.
		final Security first = getSecurity();
		// The returned Watchlist is itself tracked as the request: it becomes the target of
		// requestStateComplete and carries the completion listener.
		final Watchlist watchlist = nestedWatchlistsManager.createWatchlist(name,
				null == first ? Collections.emptyList() : Collections.singletonList(first));
		
		// when it completes either show error or the data
		((ReadOnlyPropertyAdapter) requestStateComplete).setTargetBoule(watchlist);
		watchlist.addCompleteListener((state) -> {
			listsViewGroup.setDisable(false);
			if (state.isLoaded()) {
				successNotification.setText(String.format("Created watchlist %s successfully", name));
				successNotification.show();
				// The new list becomes the selected target before create mode ends, and ending the
				// mode puts listSelector back in the To List slot.
				listSelector.setValue(watchlist);
				newListField.setText(null);
				createListMode.setValue(false);
			} else {
				WatchlistViewUtil.showRequestError(submitButton, state);
			}
		});
	}
	
	private void cloneWatchlist(final ActionEvent actionEvent) {
		FlagUtil.clearAllFlags(submitCloneListButton);
		// validate the user has selected or entered data correctly
		final Watchlist selectedWatchlist = listToCloneSelector.getValue();
		if (null == selectedWatchlist) {
			WatchlistViewUtil.showValidationError(submitCloneListButton, "Watchlist is not selected");
			return;
		}
		
		final String name = clonedListNameField.getText();
		if (!StringUtil.isPresent(name)) {
			WatchlistViewUtil.showValidationError(submitCloneListButton, "Watchlist name is blank");
			return;
		}
		// The same duplicate-name check as list creation, with errors reported on the clone
		// button.
		if (nestedWatchlistsManager.doesPersonalWatchlistExist(name)) {
			WatchlistViewUtil.showValidationError(submitCloneListButton, "Watchlist name is already used");
			return;
		}
		
		// Re-enabled on the null-result path below or by the completion listener.
		cloneListViewGroup.setDisable(true);
		
		// request to make clone
		final Watchlist watchlist = nestedWatchlistsManager.cloneWatchList(selectedWatchlist, name);
		// On a null result the group is re-enabled and an error is shown.
		if (null == watchlist) {
			cloneListViewGroup.setDisable(false);
			WatchlistViewUtil.showValidationError(submitCloneListButton, "Watchlist could not be cloned");
			return;
		}
		((ReadOnlyPropertyAdapter) requestStateComplete).setTargetBoule(watchlist);
		watchlist.addCompleteListener((state) -> {
			cloneListViewGroup.setDisable(false);
			if (state.isLoaded()) {
				successNotification.setText(String.format("Created watchlist %s successfully", name));
				successNotification.show();
				// Leaving clone mode first rebuilds the default view, then the clone is selected
				// as the target list.
				cloneListMode.set(false);
				listSelector.setValue(watchlist);
			} else {
				WatchlistViewUtil.showRequestError(submitCloneListButton, state);
			}
		});
	}
	
	private void deleteWatchlistConfirmation(final ActionEvent actionEvent) {
		FlagUtil.clearAllFlags(submitButton);
		final Watchlist watchlistToDelete = listSelector.getValue();
		
		if (null == watchlistToDelete) {
			WatchlistViewUtil.showValidationError(submitButton, "Watchlist is not selected");
			return;
		}
		
		final Alert alert = AlertUtil.confirmation("Are you sure you want to delete this Watchlist?");
		// A dialog closed without choosing a button yields null, which is not YES, so nothing is
		// deleted.
		final ButtonType buttonType = alert.showAndWait().orElse(null);
		
		if (buttonType == ButtonType.YES) {
			deleteWatchlist(watchlistToDelete);
		}
		
		// The event is consumed whether or not the deletion was confirmed.
		actionEvent.consume();
	}
	
	private void deleteWatchlist(final Watchlist watchlistToDelete) {
		listsViewGroup.setDisable(true);
		final Watchlist watchlist = nestedWatchlistsManager.deleteWatchlist(watchlistToDelete);
		// As with cloning, a null result re-enables the lists group and shows an error.
		if (null == watchlist) {
			listsViewGroup.setDisable(false);
			WatchlistViewUtil.showValidationError(submitButton, "Watchlist could not be deleted");
			return;
		}
		((ReadOnlyPropertyAdapter) requestStateComplete).setTargetBoule(watchlist);
		watchlist.addCompleteListener((state) -> {
			listsViewGroup.setDisable(false);
			if (state.isLoaded()) {
				// The name is read from the watchlist returned by the manager, not from the one
				// passed in.
				successNotification.setText(String.format("Deleted watchlist %s successfully", watchlist.getName()));
				successNotification.show();
				// Clearing the selection fires the submit button's binding, so its text falls back
				// to "Set List".
				listSelector.setValue(null);
			} else {
				WatchlistViewUtil.showRequestError(submitButton, state);
			}
		});
	}
	
	//////////////////
	//
	// Layout
	//
	/////////////////
	@Override
	protected void layoutChildren() {
		// Positions whichever child set is active, then stretches the notification over the pane's
		// full bounds.
		TwoColumnLayout.layout(this, childrenToLayout);
		
		// notification
		successNotification.resizeRelocate(getLayoutX(), getLayoutY(), getWidth(), getHeight());
	}
}
