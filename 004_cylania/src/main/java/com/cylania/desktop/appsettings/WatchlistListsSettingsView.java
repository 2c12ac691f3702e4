/*
 * A JavaFX settings pane that lets the user add the chosen security to an existing or new
 * watchlist, clone a list, or delete the selected list, with each request going through one
 * WatchlistsManager. Two boolean mode properties drive what is shown: createListMode swaps the
 * list selector for a name field and the action buttons for a cancel button, and cloneListMode
 * replaces every child with the clone form. Each request disables its node group and retargets
 * requestStateComplete, so a spinner sits on the submit button while it is pending. On completion
 * the group is re-enabled and either an error flag or a short notification appears. Positioning is
 * done by TwoColumnLayout over childrenToLayout, which the two setup methods rebuild.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.securitypill.BouleLabeledQuotePill;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.Arrays;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class WatchlistListsSettingsView extends Pane {
	private static final String CSS_CLASS = "watchlist-settings";
	private static final String BUTTON_CLASS = "watchlist-settings-button";
	/**
	 * The selected security feeds the quote pill, the submit button text and every add or create
	 * request.
	 */
	private final SymbolSearchField symbolSearchField = NodeUtil.build(() -> { 
		SymbolSearchField sf = new SymbolSearchField(); 
		sf.setPromptText("Search");
		return sf; 
	});
	private final SimpleVerticalLabeled addSymbol = new SimpleVerticalLabeled("Add Symbol", symbolSearchField);
	private final BouleLabeledQuotePill quotePill = new BouleLabeledQuotePill(QuoteField.DESCRIPTION);
	private final WatchlistComboBox listSelector = new WatchlistComboBox();
	/**
	 * While createListMode is true this field replaces listSelector inside toLists, and its text
	 * becomes the name of the list to create.
	 */
	private final TextField newListField = NodeUtil.build(() -> { 
		TextField tf = new TextField();
		tf.setPromptText("New Watchlist Name");
		return tf;
	});
	private final SimpleVerticalLabeled toLists = new SimpleVerticalLabeled("To List", listSelector);
	private final WatchlistComboBox listToCloneSelector = new WatchlistComboBox();
	private final SimpleVerticalLabeled listToCloneLabel = new SimpleVerticalLabeled("List to Clone", listToCloneSelector);
	private final TextField clonedListNameField = new TextField();
	private final SimpleVerticalLabeled clonedListNameLabel = new SimpleVerticalLabeled("New List Name", clonedListNameField);

	private final Button addNewListButton = NodeUtil.addStyleClass(new TextIconButton("ADD NEW LIST", GlyphHalflingIcon.PLUS_SIGN),BUTTON_CLASS, BUTTON_CLASS + "-add");
	private final Button cloneListButton = NodeUtil.addStyleClass(new TextIconButton("CLONE A LIST", GlyphHalflingIcon.PLUS_SIGN),BUTTON_CLASS, BUTTON_CLASS + "-clone");
	private final Button cancelCloneListButton = NodeUtil.addStyleClass(new TextIconButton("CANCEL CLONING", GlyphIcon.REMOVE_SIGN),BUTTON_CLASS, BUTTON_CLASS + "-cancel");
	private final Button deleteListButton = NodeUtil.addStyleClass(new TextIconButton("DELETE SELECTED LIST", GlyphHalflingIcon.MINUS_SIGN),BUTTON_CLASS, BUTTON_CLASS + "-delete");
	private final Button cancelNewListButton = NodeUtil.addStyleClass(new TextIconButton("CANCEL NEW LIST", GlyphIcon.REMOVE_SIGN),BUTTON_CLASS, BUTTON_CLASS + "-cancel");
	/**
	 * Holds these three buttons outside create mode and only cancelNewListButton inside it; the
	 * create-mode listener rebuilds its children.
	 */
	private final VBox listActions = new VBox(addNewListButton, cloneListButton, deleteListButton);
	private final Button submitButton = NodeUtil.addStyleClass(new Button(), BUTTON_CLASS+"-submit");
	private final Button submitCloneListButton = NodeUtil.addStyleClass(new Button("Clone"), BUTTON_CLASS+"-submit");
	private final ProgressIndicator loadingIndicator = NodeUtil.build(() -> {
		ProgressIndicator pi = new ProgressIndicator(); 
		// A progress of -1 makes the indicator indeterminate.
		pi.setProgress(-1); 
		pi.getStyleClass().add(CSS_CLASS + "-progress-indicator"); 
		return pi;
	});					

	/**
	 * The action buttons and successful requests toggle these modes, and the listeners do all view
	 * switching, so setting them from code has the same effect as a click.
	 */
	private final BooleanProperty createListMode = new SimpleBooleanProperty(this, "createListMode");
	private final BooleanProperty cloneListMode = new SimpleBooleanProperty(this, "cloneListMode");

	private final BooleanProperty requestPending = new SimpleBooleanProperty(this, "requestPending");
	/**
	 * Follows the isCompleted value of whichever RequestState was last passed to setTargetBoule;
	 * the constructor turns it into requestPending.
	 */
	private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<RequestState, Boolean>(this, "requestStateComplete", RequestState.Property.isCompleted, RequestState::isCompleted);

	/**
	 * The ordered nodes handed to TwoColumnLayout, reassigned together with the pane's children so
	 * the two never disagree.
	 */
	private List<Node> childrenToLayout;
	private final WatchlistsManager watchlistsManager;
	/**
	 * Disabled as a whole while a lists-view request runs, and re-enabled in the completion
	 * listener or when the manager returns null.
	 */
	private final NodeGroup listsViewGroup = new NodeGroup(symbolSearchField, listSelector, submitButton);

	private final NodeGroup cloneListViewGroup = new NodeGroup(listToCloneSelector, clonedListNameField, submitCloneListButton);
	public WatchlistListsSettingsView() {
		// Takes the manager from DesktopApp.TRADING_CONFIG.
		this(DesktopApp.TRADING_CONFIG.getWatchlistsManager());
	}
	public WatchlistListsSettingsView(WatchlistsManager watchlistsManager) {
		this.watchlistsManager = watchlistsManager;
		setupButtons();
		setupSelector();
		quotePill.securityProperty().bind(symbolSearchField.selectedSecurityProperty());
		// Must run here so childrenToLayout is set before the first layout pass.
		setupListsView();

		// Submit button text and pending-request indicator
		submitButton.textProperty().bind(Bindings.createStringBinding(this::addButtonText, createListMode, newListField.textProperty(), listSelector.valueProperty(), symbolSearchField.selectedSecurityProperty()));
		// requestPending is the inverse of completion, and it only reacts to changes: true puts
		// the spinner on the submit button, false removes it.
		requestStateComplete.addListener((obs, ov, nv) -> requestPending.setValue(!nv));
		requestPending.addListener((obs, ov, nv) -> {
			if (nv) {
				submitButton.setGraphic(loadingIndicator);
			} else {
				submitButton.setGraphic(null);
			}
		});
	}
	private void setupSelector() {
		listSelector.setWatchlists(watchlistsManager.getWatchlists());
		// Only writable lists can receive a security, while the clone source may be any list,
		// read-only ones included.
		listSelector.setPredicate(list -> !list.isReadOnly());
		listToCloneSelector.setWatchlists(watchlistsManager.getWatchlists());
	}
	private void setupButtons() {
		listActions.setAlignment(Pos.TOP_LEFT);
		setupButton(addNewListButton);
		setupButton(cloneListButton);
		setupButton(deleteListButton);
		setupButton(cancelNewListButton);
		addCreateListModeListener();
		addCloneListModeListener();
		// Each handler only flips a mode property; the listeners registered just above do the view
		// changes.
		addNewListButton.setOnAction(e -> createListMode.set(true));
		cancelNewListButton.setOnAction(e -> createListMode.set(false));
		cloneListButton.setOnAction(e -> cloneListMode.set(true));
		cancelCloneListButton.setOnAction(e -> cloneListMode.set(false));
		deleteListButton.setOnAction(e->deleteWatchlist(e));
		submitButton.setOnAction(e -> addToWatchlist(e));
		submitCloneListButton.setOnAction(e -> cloneWatchlist(e));

	}
	private void addCreateListModeListener() {
		createListMode.addListener((obs, ov, nv) -> {
			hideErrors();
			ObservableList<Node> children = listActions.getChildren();
			// True puts newListField into toLists and leaves only the cancel button in
			// listActions; false restores the selector and the three action buttons.
			if (nv) {
				toLists.setGraphic(newListField);
				children.clear();
				children.add(cancelNewListButton);
			} else {
				toLists.setGraphic(listSelector);
				children.clear();
				children.addAll(addNewListButton, cloneListButton, deleteListButton);
			}
		});		
	}
	private void addCloneListModeListener() {
		cloneListMode.addListener((obs, ov, nv) -> {
			hideErrors();
			if (nv) {
				// Preselects the list currently chosen in the lists view as the clone source.
				listToCloneSelector.setValue(listSelector.getValue());
				setupCloneListView();
			} else {
				// Leaving clone mode rebuilds the lists view from scratch, which also resets
				// childrenToLayout.
				setupListsView();
			}
		});		
	}
	private void setupListsView() {
		getChildren().clear();
		childrenToLayout = Arrays.asList(new Node[] { addSymbol, quotePill, toLists, listActions, submitButton });
		getChildren().addAll(NodeUtil.unmanage(childrenToLayout));		
	}
	private void setupCloneListView() {
		getChildren().clear();
		// Keeps five entries in the same order as the lists view, with the empty VBox in the slot
		// that listActions takes there.
		childrenToLayout = Arrays.asList(new Node[] { listToCloneLabel, cancelCloneListButton, clonedListNameLabel, new VBox(), submitCloneListButton });
		getChildren().addAll(NodeUtil.unmanage(childrenToLayout));		
	}
	private void setupButton(Button button) {
		// An unbounded max width and Vgrow ALWAYS let each button stretch to fill listActions.
		button.setMaxWidth(Double.MAX_VALUE);
		VBox.setVgrow(button, Priority.ALWAYS);
	}

	/**
	 * Checks run in order: no security gives "Set Symbol", a missing target list gives "Set List",
	 * otherwise for example symbol XYZ and list "tech" give "ADD XYZ TO TECH".
	 */
	private String addButtonText() {
		Security security = getSecurity();
		if (null == security) return "Set Symbol";
		if (createListMode.get()) {
			String newListName = getWatchlistName();
			if (!StringUtil.isPresent(newListName)) return "Set List";
			return fullButtonText(security, newListName);
		}

		Watchlist watchlist = listSelector.getValue();
		if (null == watchlist) return "Set List";
		return fullButtonText(security, watchlist.getName());
	}
	private String fullButtonText(Security security, String watchlistName) {
		return "ADD " + security.getSymbol() + " TO " + watchlistName.toUpperCase();		
	}

	private Security getSecurity() {
		return symbolSearchField.getSelectedSecurity();
	}
	private String getWatchlistName() {
		return newListField.getText();
	}
	private boolean isCreatingNewList() {
		return createListMode.get();
	}
	/**
	 * Clears old flags first so that only the result of this attempt is shown.
	 */
	private void addToWatchlist(ActionEvent event) {
		FlagUtil.clearAllFlags(submitButton);
		if (null == getSecurity()) {
			showValidationError(submitButton, "Add symbol is blank");
			return;
		}
		// The mode decides between creating a list that starts with the security and adding it to
		// the selected list.
		if (isCreatingNewList()) {
			createNewWatchlist();
		} else {
			addToWatchlist();
		}
	}
	private void addToWatchlist() {
		Watchlist watchlist = listSelector.getValue();
		Security security = getSecurity();

		if (null == watchlist) {
			showValidationError(submitButton, "Watchlist name is blank");
			return;
		}
		listsViewGroup.setDisable(true);
		// Retargeting requestStateComplete makes the spinner follow this request; success is
		// judged by the absence of an error.
		RequestState requestState = watchlistsManager.addSecurityToWatchlist(security, watchlist);
		requestStateComplete.setTargetBoule(requestState);
		requestState.addCompleteListener(state -> {
			listsViewGroup.setDisable(false);
			if (state.isError()) {
				showRequestError(submitButton, state);
			} else {
				showSuccessMessage(String.format("Added %s to watchlist %s successfully", security.getSymbol(), watchlist.getName()));
			}
		});
	}
	private void createNewWatchlist() {
		String name = getWatchlistName();
		if (!StringUtil.isPresent(name)) {
			showValidationError(submitButton, "Watchlist name is blank");
			return;
		}
		// Blank and duplicate names are rejected before any request, and duplicates are checked
		// only against personal lists.
		if (watchlistsManager.personalWatchlistExists(name)) {
			showValidationError(submitButton, "Watchlist name is already used");
			return;
		}
		listsViewGroup.setDisable(true);
		// The returned Watchlist itself serves as the request state, and success here means it
		// reached the loaded state.
		Watchlist watchlist = watchlistsManager.createWatchlist(name, getSecurity());
		requestStateComplete.setTargetBoule(watchlist);
		watchlist.addCompleteListener(state -> {
			listsViewGroup.setDisable(false);
			if (state.isLoaded()) {
				showSuccessMessage(String.format("Created watchlist %s successfully", name));
				listSelector.setValue(watchlist);
				// Clearing the field and leaving create mode brings the selector back, already
				// showing the new list.
				newListField.setText(null);
				createListMode.setValue(false);
			} else {
				showRequestError(submitButton, state);
			}
		});
	}

	/**
	 * Validation runs in order: a source list must be selected, the name must be present, and it
	 * must not match a personal list.
	 */
	private void cloneWatchlist(ActionEvent event) {
		FlagUtil.clearAllFlags(submitCloneListButton);
		Watchlist selectedWatchlist = listToCloneSelector.getValue();
		if (null == selectedWatchlist) {
			showValidationError(submitCloneListButton, "Watchlist is not selected");
			return;
		}
		String name = clonedListNameField.getText();
		if (!StringUtil.isPresent(name)) {
			showValidationError(submitCloneListButton, "Watchlist name is blank");
			return;
		}
		if (watchlistsManager.personalWatchlistExists(name)) {
			showValidationError(submitCloneListButton, "Watchlist name is already used");
			return;
		}
		cloneListViewGroup.setDisable(true);
		Watchlist watchlist = watchlistsManager.cloneWatchList(selectedWatchlist, name);
		// A null result re-enables cloneListViewGroup and returns.
		if (null == watchlist) {
			cloneListViewGroup.setDisable(false);
			showValidationError(submitCloneListButton, "Watchlist could not be cloned");
			return;
		}
		// The clone result doubles as the request state, so the submit button's spinner follows
		// it.
		requestStateComplete.setTargetBoule(watchlist);
		watchlist.addCompleteListener(state -> {
			cloneListViewGroup.setDisable(false);
			if (state.isLoaded()) {
				showSuccessMessage(String.format("Created watchlist %s successfully", name));
				// Leaving clone mode first rebuilds the lists view, and then the new list is
				// selected there.
				cloneListMode.set(false);
				listSelector.setValue(watchlist);
			} else {
				showRequestError(submitCloneListButton, state);
			}
		});
	}
	private void deleteWatchlist(ActionEvent event) {
		// Errors for deletion are flagged on submitButton because the delete button sits in the
		// lists view.
		FlagUtil.clearAllFlags(submitButton);
		Watchlist watchlistToDelete = listSelector.getValue();
		if (null == watchlistToDelete) {
			showValidationError(submitButton, "Watchlist is not selected");
			return;
		}
		listsViewGroup.setDisable(true);
		// The returned Watchlist reports completion of the deletion; null means it could not be
		// started.
		Watchlist watchlist = watchlistsManager.deleteWatchlist(watchlistToDelete);
		// A null result re-enables listsViewGroup and returns.
		if (null == watchlist) {
			listsViewGroup.setDisable(false);
			showValidationError(submitButton, "Watchlist could not be deleted");
			return;
		}
		requestStateComplete.setTargetBoule(watchlist);
		watchlist.addCompleteListener(state -> {
			listsViewGroup.setDisable(false);
			if (state.isLoaded()) {
				showSuccessMessage(String.format("Deleted watchlist %s successfully", watchlist.getName()));
				// Clears the selector so the deleted list no longer stays chosen.
				listSelector.setValue(null);
			} else {
				showRequestError(submitButton, state);
			}
		});
	}
	/**
	 * Anchored to this pane at top centre and hidden after two seconds.
	 */
	private void showSuccessMessage(String title) {
		HackNotifications
		.create()
		.owner(WatchlistListsSettingsView.this)
		.title(title)
		.position(Pos.TOP_CENTER)
		.hideAfter(Duration.seconds(2))
		.show();
	}
	private void showValidationError(Button button, String message) {
		FlagUtil.showErrorFlag(button, message, FlagPosition.BOTTOM);
	}
	private void showRequestError(Button button, RequestState requestState) {
		FlagUtil.showErrorFlag(button, requestState.getErrorMessage(), FlagPosition.BOTTOM);
	}
	/**
	 * Called on every mode change so flags from the previous view do not linger.
	 */
	private void hideErrors() {
		FlagUtil.clearAllFlags(submitButton);
		FlagUtil.clearAllFlags(submitCloneListButton);
	}

	@Override
	protected void layoutChildren() {
		// Depends on childrenToLayout, which the constructor sets through setupListsView.
		TwoColumnLayout.layout(this, childrenToLayout);
	}
}
