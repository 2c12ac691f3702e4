/*
 * Shows the quote alerts held by a QuoteAlertsManager as a vertical list, topped by one row with a
 * title, a "Clear Triggered" button and a sort selector. The list's items come from an adapter
 * over the manager's getAllAlerts() collection. When the items property or the chosen sort type
 * changes, the updater sorts that manager collection with the chosen comparator. The clear button
 * asks for confirmation, then dismisses the triggered visible alerts through the manager.
 * layoutChildren puts the title at the left and the button at the right of a 30-pixel row, fits
 * the selector between them, and gives the list the rest of the height.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.model.QuoteAlert;
import com.cylania.ui.manager.QuoteAlertsManager;

import java.util.Arrays;

import javafx.beans.property.ListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Orientation;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class QuoteAlertsView extends Region {
    public static final String CSS_CLASS = "quote-alerts-view";
    private final Label title = NodeUtil.addStyleClass(new Label("Current Alerts"), "quote-alerts-view-title");
    private final CollectionView<QuoteAlert> listView = new CollectionView<>();
    private final ObservableListAdapter<QuoteAlert> quoteAlertsAdapter = new ObservableListAdapter<>();
    /**
     * Clicking the button only opens the confirmation dialog; nothing is removed until the user
     * answers YES.
     */
    private final TextIconButton removeTriggeredAlertsButton = NodeUtil.build(new TextIconButton("Clear Triggered", GlyphHalflingIcon.REMOVE), button -> {
        NodeUtil.addStyleClass(button, "quote-alerts-view-remove-triggered-button");
        button.setOnAction(event -> removeTriggeredAlertsConfirmation(event));
    });
    /**
     * Offers every QuoteAlertSortType value, in declaration order, as a selector option.
     */
    private final ObservableList<QuoteAlertSortType> quoteAlertSortFields = FXCollections.observableList(Arrays.asList(QuoteAlertSortType.values()));
    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();
    private final ComboBox<QuoteAlertSortType> quoteAlertSortSelector = NodeUtil.build(new ComboBox<>(quoteAlertSortFields), comboBox -> {
        comboBox.setConverter(new StringConverter<QuoteAlertSortType>() {
            @Override
            public String toString(QuoteAlertSortType object) {
                // The selector shows each type's description, and an empty string when nothing is
                // selected.
                return null == object ? "" : object.getDescription();
            }

            @Override
            public QuoteAlertSortType fromString(String string) {
                throw new UnsupportedOperationException("Not supported");
            }
        });
        comboBox.getSelectionModel().select(QuoteAlertSortType.TIME_CREATED);
        comboBox.setTooltip(TooltipUtil.createTooltip("Sort by selected field"));
    });
    private final QuoteAlertsManager quoteAlertsManager;

    public QuoteAlertsView(QuoteAlertsManager quoteAlertsManager) {
        super();

        this.quoteAlertsManager = quoteAlertsManager;

        getStyleClass().add(CSS_CLASS);

        // Each cell gets the manager, so a cell can act on its own alert.
        listView.setCellFactory(view -> new QuoteAlertCellView(quoteAlertsManager));
        listView.setOrientation(Orientation.VERTICAL);
        listView.setFixedCellSize(30);

        // The adapter wraps the manager's full alert collection, and its observable list becomes
        // the list view's items on the next line.
        quoteAlertsAdapter.setBouleArray(quoteAlertsManager.getAllAlerts());
        listView.setItems(quoteAlertsAdapter.getObservableList());

        updater
            .on(listView.itemsProperty())
            .on(quoteAlertSortSelector.valueProperty())
            .thenRun(() -> {
                // Sorts the manager's collection that the adapter wraps, not the list view's
                // items, so a list set through setItems is not reordered by this.
                quoteAlertsManager.getAllAlerts().sort(quoteAlertSortSelector.getValue().getComparator());
            });

        // Child order is the paint order; layoutChildren places each child explicitly.
        getChildren().addAll(title, removeTriggeredAlertsButton, quoteAlertSortSelector, listView);
    }

    private void removeTriggeredAlertsConfirmation(ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Are you sure you want to remove all triggered alerts?", ButtonType.NO, ButtonType.YES);
        alert.setHeaderText("Remove Triggered Alerts");
        alert.initOwner(getScene().getWindow());
        // Closing the dialog without pressing a button yields an empty Optional, which becomes
        // null here and is treated like NO.
        ButtonType response = alert.showAndWait().orElse(null);
        if (response == ButtonType.YES) {
            removeTriggeredAlerts();
        } else {
            actionEvent.consume();
        }
    }

    /**
     * Only alerts returned by getVisibleAlerts() are checked; untriggered ones stay, and each
     * triggered one is passed to dismiss() separately.
     */
    private void removeTriggeredAlerts() {
        for (QuoteAlert quoteAlert : quoteAlertsManager.getVisibleAlerts()) {
            if (quoteAlert.isTriggered()) {
                quoteAlertsManager.dismiss(quoteAlert);
            }
        }
    }

    /**
     * Replaces the adapter-backed list set in the constructor with the given list.
     */
    public void setItems(ObservableList<QuoteAlert> value) {
        listView.setItems(value);
    }

    public ObservableList<QuoteAlert> getItems() {
        return listView.getItems();
    }

    public ListProperty<QuoteAlert> itemsProperty() {
        return listView.itemsProperty();
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);

        // Matches the fixed cell height of 30 set in the constructor.
        double rowHeight = 30;
        double y = insetsHelper.contentY;
        double maxWidth = insetsHelper.contentWidth;
        double leftElementWidth = title.prefWidth(rowHeight);

        double x = insetsHelper.leftToRight(title, insetsHelper.contentX, insetsHelper.contentY, leftElementWidth, rowHeight);
        
        // Leaves a 10-pixel gap between the title and the selector.
        x = x + 10;

        double xRight = insetsHelper.getRightToLeftStart();
        double rightElementWidth = removeTriggeredAlertsButton.prefWidth(rowHeight);
        xRight = insetsHelper.rightToLeft(removeTriggeredAlertsButton, xRight, insetsHelper.contentY, rightElementWidth, rowHeight);
        
        // Leaves a 10-pixel gap between the selector and the button.
        xRight = xRight - 10;
        double maxRight = xRight;
        // The selector takes its preferred width unless the gap is narrower: with x at 120 and
        // maxRight at 380 the gap is 260, so a preferred width of 150 is kept, while a gap of 100
        // shrinks it to 100.
        double pw = Math.min(maxRight - x, quoteAlertSortSelector.prefWidth(rowHeight));
        
        insetsHelper.leftToRight(quoteAlertSortSelector, x, insetsHelper.contentY, pw, rowHeight);

        // The list starts 10 pixels below the header row.
        y = y + rowHeight + 10;
        
        // The list fills the full content width and whatever height is left below y.
        double listHeight = insetsHelper.remainingHeightBottom(y);
        listView.resizeRelocate(insetsHelper.contentX, y, maxWidth, listHeight);
    }
}
