/*
 * Shows the detail of one followed trade (a PublicOrder) beneath a table row: leg pills, the
 * trade's reason, its comments and a button that copies the order into order entry. The trade
 * property drives the whole view. Its listener pushes each new trade into the row, the leg pane,
 * the comment list and the reason label. Two boolean bindings on the same property add or remove
 * the reason and comment sections from the left column. setTable must run before the trade first
 * changes, because the trade listener calls updateItem on the row that setTable creates.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.follow.control.CommentListCell;
import com.cylania.desktop.follow.control.PublicOrderLegPillView;
import com.cylania.desktop.util.DisclaimerUtil;
import com.cylania.follow.model.Comment;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.model.preference.TastyworksPreference;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.StringUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.DialogEvent;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class FollowTradeDetailView extends GridPane implements Initializable {
	@FXML Label reasonText;
	@FXML VBox leftColumn;
	@FXML HBox reasonView;
	@FXML HBox commentsView;
	@FXML ListView<Comment> commentListView;
	@FXML SimpleCollectionPane<PublicOrderLeg, PublicOrderLegPillView> legSummaryView;
	@FXML TextIconButton duplicateButton;

	public static final String CSS_CLASS = "follow-trade-detail-view";
	public final static double FIXED_CELL_SIZE = 25;

	private SimpleTableRow<PublicOrder> tradeRow;

	private final ObservableListAdapter<Comment> commentsAdapter = new ObservableListAdapter<>();

	private final ObjectProperty<PublicOrder> trade = new SimpleObjectProperty<>(this, "trade");
	private final BooleanProperty hasReason = new SimpleBooleanProperty(this, "hasReason");
	private final BooleanProperty hasComments = new SimpleBooleanProperty(this, "hasComments");

	private final FollowController followController;
	private final OrderEntryManager orderEntryManager;

	public FollowTradeDetailView() {
		this(DesktopApp.TRADING_CONFIG.getFollowController());
	}

	public FollowTradeDetailView(FollowController followController) {
		this.followController = followController;
		this.orderEntryManager = followController.getOrderEntryManager();
		getStyleClass().add(CSS_CLASS);
		FxmlUtil.load(getClass(), "followDetailView.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		legSummaryView.setCellFactory(param -> new PublicOrderLegPillView());
		legSummaryView.setFixedCellSize(FIXED_CELL_SIZE);

		commentListView.setCellFactory(param -> new CommentListCell(commentListView));
		// A fixed cell size of zero or less turns fixed sizing off in JavaFX, so each comment cell
		// takes its own height, unlike the leg pane's FIXED_CELL_SIZE of 25.
		commentListView.setFixedCellSize(0);
		commentListView.setItems(commentsAdapter.getObservableList());

		// The button stays disabled while there is no trade, or while the trade reports isExpired
		// or isFuture, so clicks reach handleDuplicateOrder only for other trades.
		duplicateButton.disableProperty().bind(BindingUtil.createObjectBinding(
			trade, trade -> null == trade || trade.isExpired() || trade.isFuture()
		));

		trade.addListener((observable, oldValue, newValue) -> {
			tradeRow.updateItem(newValue);
			// A null trade leaves the legs, comments and reason text as they were; only the two
			// section bindings below react to it, and they remove both sections.
			if (null != newValue) {
				legSummaryView.setItems(FXCollections.observableArrayList(
					newValue.getLegs()
				));

				commentsAdapter.setBouleArray(newValue.getComments());
				reasonText.setText(newValue.getReason());
			}
		});

		hasReason.bind(Bindings.createBooleanBinding(this::hasReason, trade));
		final ObservableList<Node> leftColumnChildren = leftColumn.getChildren();
		// The reason goes in at index 0 so it sits above the comments section, which is appended
		// at the end of the column.
		hasReason.addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				leftColumnChildren.add(0, reasonView);
			} else {
				leftColumnChildren.remove(reasonView);
			}
		});

		hasComments.bind(Bindings.createBooleanBinding(this::hasComments, trade));
		hasComments.addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				leftColumnChildren.add(commentsView);
			} else {
				leftColumnChildren.remove(commentsView);
			}
		});

		// reason and comments views are added back by the listeners above when the trade has them
		leftColumnChildren.clear();
	}

	@FXML
	public void handleDuplicateOrder(final ActionEvent event) {
		// Consumed so the action goes no further up the scene graph.
		event.consume();
		final TastyworksPreference tastyworksPreference = followController.getTastyworksPreference();

		// The modal is handed the preference field that records acceptance along with the
		// disclaimer text; a declined modal duplicates nothing.
		if(!tastyworksPreference.hasAcceptedDuplicateFollowTradeDisclaimer()) {
			final boolean accepted = DisclaimerModal.create(
					tastyworksPreference.getAcceptedDuplicateFollowTradeDisclaimerField(),
					DisclaimerUtil.getText("duplicateFollowTrade")
			).show();

			if(accepted) {
				duplicateOrder();
			}
		} else {
			duplicateOrder();
		}
	}

	private void duplicateOrder() {
		final PublicOrder order = getTrade();

		if(null != order) {
			orderEntryManager.duplicatePublicOrder(order);
			followController.openOrderEntry();
			// After the copy is handed to order entry, a close request is fired from this node so
			// an enclosing dialog, if any, can close.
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
	 * The boxed Boolean fits the callable given to createBooleanBinding; the result is false for
	 * no trade or an empty comment collection.
	 */
	private Boolean hasComments() {
		final PublicOrder trade = getTrade();
		return null != trade && !trade.getComments().isEmpty();
	}

	private Boolean hasReason() {
		final PublicOrder trade = getTrade();
		return null != trade && StringUtil.isPresent(trade.getReason());
	}

	/**
	 * Creates the summary row for the given table and places it at column 0, row 0, spanning three
	 * columns; each call adds another row to the children.
	 */
	public void setTable(FollowTradesTableView tableView) {
		tradeRow = new SimpleTableRow<>(tableView);
		GridPane.setColumnIndex(tradeRow, 0);
		GridPane.setRowIndex(tradeRow, 0);
		GridPane.setColumnSpan(tradeRow, 3);
		getChildren().add(tradeRow);
	}

}
