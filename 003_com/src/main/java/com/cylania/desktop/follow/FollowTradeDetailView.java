/*
 * Displays one followed public order in an FXML-built grid: a table-style row for the order, its
 * legs as pills, its optional reason, its comments, and a button that copies the order into order
 * entry. The trade property drives everything. Its listener refreshes the row, legs, comments and
 * reason, while the derived hasReason and hasComments flags insert or remove the reason and
 * comments rows in the left column. setTable has to run before a trade is set, because the trade
 * listener updates the row that setTable creates. Duplicating needs the disclaimer to have been
 * accepted through the shared preferences.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.follow.control.CommentListCell;
import com.cylania.desktop.follow.control.PublicOrderLegPillView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.DialogEvent;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import com.cylania.follow.model.Comment;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderLeg;
import tasty.follow.ui.FollowManager;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.FxmlUtil;
import tasty.ui.text.NotificationMessage;
import tasty.analytics.AnalyticsManager;

public class FollowTradeDetailView extends GridPane implements Initializable {
	/**
	 * Shared with the disclaimer window, whose Agree button records acceptance here;
	 * handleDuplicateOrder reads it before and after showing that window.
	 */
	private final TastyworksPreferences tastyworksPreferences;

	@FXML
	Label reasonText;
	@FXML
	VBox leftColumn;
	@FXML
	HBox reasonView;
	@FXML
	HBox commentsView;
	@FXML
	ListView<Comment> commentListView;
	@FXML
	SimpleCollectionPane<PublicOrderLeg, PublicOrderLegPillView> legSummaryView;
	@FXML
	TextIconButton duplicateButton;

	public static final String CSS_CLASS = "follow-trade-detail-view";
	public static final double FIXED_CELL_SIZE = 21.0;

	private SimpleTableRow<PublicOrder> tradeRow;
	/**
	 * Supplies the observable list shown by commentListView; the trade listener hands each new
	 * order's comments to it.
	 */
	private final ObservableListAdapter<Comment> commentsAdapter = new ObservableListAdapter<>();
	/**
	 * Only source of state for the view; every other displayed value is derived from it through
	 * the listener and bindings set up in initialize.
	 */
	private final ObjectProperty<PublicOrder> trade = new SimpleObjectProperty<>(this, "trade");
	private final BooleanProperty hasReason = new SimpleBooleanProperty(this, "hasReason");
	private final BooleanProperty hasComments = new SimpleBooleanProperty(this, "hasComments");

	private final FollowController followController;
	private final AnalyticsManager analyticsManager;
	private final OrderEntryManager orderEntryManager;
	private final OrderEntryController orderEntryController;
	private final FollowTradeDisclaimer followTradeDisclaimer;

	@Inject
	public FollowTradeDetailView(
		FollowController followController,
		OrderEntryManager orderEntryManager,
		OrderEntryController orderEntryController,
		AppSession appSession,
		AnalyticsManager analyticsManager
	) {
		this.followController = followController;
		this.analyticsManager = analyticsManager;
		this.orderEntryManager = orderEntryManager;
		this.orderEntryController = orderEntryController;

		getStyleClass().add(CSS_CLASS);
		tastyworksPreferences = appSession.getTastyworksPreferences();
		followTradeDisclaimer = new FollowTradeDisclaimer(tastyworksPreferences);

		FxmlUtil.load(getClass(), "followDetailView.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		legSummaryView.getStyleClass().add("grouped-security-pill");
		legSummaryView.setCellFactory(pane -> new PublicOrderLegPillView());
		legSummaryView.setFixedCellSize(FIXED_CELL_SIZE);
		commentListView.setCellFactory(listView -> new CommentListCell(commentListView));
		// A fixed cell size of zero turns fixed sizing off in ListView, so each comment cell takes
		// its own height, unlike the legs, which use FIXED_CELL_SIZE.
		commentListView.setFixedCellSize(0);
		commentListView.setItems(commentsAdapter.getObservableList());

		// Duplicating is blocked when no order is shown or when the order reports itself expired;
		// the binding re-evaluates on every trade change.
		duplicateButton.disableProperty().bind(BindingUtil.createObjectBinding(trade, trade -> (null == trade) || trade.isExpired()));

		// When the trade becomes null, only the row is updated; legs, comments and reason text
		// keep their values, but the reason and comments rows leave the column through the flags
		// below.
		trade.addListener((ChangeListener<PublicOrder>) (observable, oldValue, newValue) -> {
			PublicOrder order = newValue;
			tradeRow.updateItem(order);
			if (null != order) {
				legSummaryView.setItems(FXCollections.observableArrayList(order.getLegs()));
				commentsAdapter.setBouleArray(order.getComments());
				reasonText.setText(order.getReason());
			}
		});

		// The flags depend only on trade, and a ChangeListener fires only on an actual flip, so
		// reasonView and commentsView are never added twice. For example, moving from one order
		// with a reason to another with a reason leaves reasonView in place.
		hasReason.bind(Bindings.createBooleanBinding(this::hasReason, trade));
		ObservableList<Node> leftColumnChildren = leftColumn.getChildren();
		hasReason.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			if (newValue) {
				// Index 0 keeps the reason above everything else in the column, while comments are
				// appended at the end.
				leftColumnChildren.add(0, reasonView);
			} else {
				leftColumnChildren.remove(reasonView);
			}
		});

		hasComments.bind(Bindings.createBooleanBinding(this::hasComments, trade));
		hasComments.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			if (newValue) {
				leftColumnChildren.add(commentsView);
			} else {
				leftColumnChildren.remove(commentsView);
			}
		});

		// the reason and comments rows are added back by the listeners above when a trade has them
		leftColumnChildren.clear();
	}

	/**
	 * showAndWait blocks until the modal disclaimer is hidden, so the second check sees the user's
	 * choice. Agree has set the flag, so the order is duplicated. Disagree or closing the window
	 * leaves it false, and nothing happens. Once accepted, later clicks skip the dialog.
	 */
	public void handleDuplicateOrder(ActionEvent event) {
		event.consume();
		if (!tastyworksPreferences.hasAcceptedDuplicateFollowTradeDisclaimer()) {
			followTradeDisclaimer.showAndWait();
			if (tastyworksPreferences.hasAcceptedDuplicateFollowTradeDisclaimer()) {
				duplicateOrder();
			}
		} else {
			duplicateOrder();
		}
	}

	/**
	 * Does nothing when no trade is set. Otherwise it builds an order entry from the public order
	 * and shows a bottom-right notification if FollowManager returns a message for that entry. It
	 * then opens order entry and asks the host to close.
	 */
	private void duplicateOrder() {
		PublicOrder order = getTrade();
		if (null != order) {
			OrderEntry orderEntry = orderEntryManager.duplicatePublicOrder(order);
			Optional<NotificationMessage> optionalMessage = FollowManager.notifyOnRollingOrClose(orderEntry);
			optionalMessage.ifPresent(message -> {
				HackNotifications.create()
						.owner(AsyncErrorListener.window)
						.title(message.getTitle())
						.text(message.getText())
						.position(Pos.BOTTOM_RIGHT)
						.show();
			});
			orderEntryController.openOrderEntry();
			// The close-request event is fired from this node and travels up through its parents,
			// so an enclosing dialog handler can close the detail view once order entry is open.
			fireEvent(new DialogEvent(null, DialogEvent.DIALOG_CLOSE_REQUEST));
		}
	}

	public PublicOrder getTrade() {
		return trade.get();
	}

	public ObjectProperty<PublicOrder> tradeProperty() {
		return trade;
	}

	public void setTrade(PublicOrder trade) {
		this.trade.set(trade);
	}

	/**
	 * Returns a boxed Boolean to fit the Callable taken by Bindings.createBooleanBinding; it is
	 * false for a null trade or an empty comments list.
	 */
	private Boolean hasComments() {
		PublicOrder trade = getTrade();
		return (null != trade) && (!trade.getComments().isEmpty());
	}

	private Boolean hasReason() {
		PublicOrder trade = getTrade();
		return (null != trade) && StringUtil.isPresent(trade.getReason());
	}

	/**
	 * Places the order row at column 0, row 0, spanning three columns across the top of the grid;
	 * call it once, before setting a trade, since the trade listener calls updateItem on this row.
	 */
	public void setTable(FollowTradesTableView tableView) {
		tradeRow = new SimpleTableRow<>(tableView);
		setColumnIndex(tradeRow, 0);
		setRowIndex(tradeRow, 0);
		setColumnSpan(tradeRow, 3);
		getChildren().add(tradeRow);
	}
}
