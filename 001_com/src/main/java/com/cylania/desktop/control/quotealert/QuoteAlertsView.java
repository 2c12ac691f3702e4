/*
 * Shows the alerts held by QuoteAlertsManager in a fixed-height list under a header row with a
 * title, a sort selector and a button that clears triggered alerts. The list reads the manager's
 * alert collection through an ObservableListAdapter, and each cell gets the manager so it can act
 * on its own alert. Changing the sort choice sets the manager's comparator, and clearing asks for
 * confirmation before calling removeTriggeredAlerts.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.model.QuoteAlert;
import com.cylania.model.QuoteAlertComparator;
import com.cylania.text.TextBundle;
import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.beans.property.ListProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Orientation;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class QuoteAlertsView extends Region {

    public static final String CSS_CLASS="quote-alerts-view";
    
    private final Label title = NodeUtil.addStyleClass(new Label("Current Alerts"), "quote-alerts-view-title");
    private final CollectionView<QuoteAlert> listView = new CollectionView<>();
    private final ObservableListAdapter<QuoteAlert> quoteAlertsAdapter = new ObservableListAdapter<>();

    private final TextIconButton removeTriggeredAlertsButton = NodeUtil.build(new TextIconButton("Clear Triggered", GlyphHalflingIcon.REMOVE),
            button -> {
                NodeUtil.addStyleClass(button, "quote-alerts-view-remove-triggered-button");
                button.setOnAction(event -> removeTriggeredAlertsConfirmation(event));
            });

    private final ChoiceBox<QuoteAlertComparator> quoteAlertSortSelector;
    private final QuoteAlertsManager quoteAlertsManager;
    
    public QuoteAlertsView(QuoteAlertsManager quoteAlertsManager) {
        this.quoteAlertsManager = quoteAlertsManager;
        getStyleClass().add(CSS_CLASS);
        
        // Each cell is built with the manager so that actions on a row go through the same manager
        // that feeds the list.
        listView.setCellFactory(view -> new QuoteAlertCellView(quoteAlertsManager));
        listView.setOrientation(Orientation.VERTICAL);
        listView.setFixedCellSize(30);
        // The adapter exposes the manager's alert array as an ObservableList, and the list view
        // displays that list.
        quoteAlertsAdapter.setBouleArray(quoteAlertsManager.getAllAlerts());
        listView.setItems(quoteAlertsAdapter.getObservableList());
        
        quoteAlertSortSelector = createSortChoiceBox(quoteAlertsManager);
        
        getChildren().addAll(title, removeTriggeredAlertsButton, quoteAlertSortSelector, listView);
    }
    
    private static ChoiceBox<QuoteAlertComparator> createSortChoiceBox(QuoteAlertsManager quoteAlertsManager) {
        ChoiceBox<QuoteAlertComparator> choiceBox = new ChoiceBox<>();
        choiceBox.setItems(FXCollections.observableArrayList(QuoteAlertComparator.values()));
        // The default comparator is selected before the listener is added, so it is not sent to
        // the manager here.
        choiceBox.getSelectionModel().select(QuoteAlertComparator.TIME_CREATED);
        choiceBox.getSelectionModel().selectedItemProperty().addListener((ChangeListener<QuoteAlertComparator>) (observable, oldValue, newValue) -> {
            // A cleared selection is ignored so the manager never gets a null comparator.
            if(null == newValue) return;
            quoteAlertsManager.setQuoteAlertComparator(newValue);
        });
        choiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        return choiceBox;
    }
    
    private void removeTriggeredAlertsConfirmation(ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Are you sure you want to remove all triggered alerts?", ButtonType.NO, ButtonType.YES);
        alert.setHeaderText("Remove Triggered Alerts");
        // Needs the view to be in a scene that has a window, otherwise getScene returns null and
        // this line throws.
        alert.initOwner(getScene().getWindow());
        // Closing the dialog without choosing gives an empty result, which maps to null and counts
        // as No.
        ButtonType result = alert.showAndWait().orElse(null);
        if(result == ButtonType.YES)
            quoteAlertsManager.removeTriggeredAlerts();
        else
            actionEvent.consume();
    }
    
    /**
     * Replacing the items detaches the list from the adapter's list, so it no longer follows the
     * manager.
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
        InsetsHelper helper = InsetsHelper.create(this);
        
        // The header row is 30 px high: the title sits at the left, the clear button at the right,
        // and the selector starts 10 px after the x returned for the title.
        double titleWidth = title.prefWidth(30);
        double selectorX = helper.leftToRight(title, helper.contentX, helper.contentY, titleWidth, 30) + 10;
        double xRight = helper.getRightToLeftStart();
        double removeTriggeredWidth = removeTriggeredAlertsButton.prefWidth(30);
        // The selector must end 10 px before the clear button and gets at most its preferred
        // width; for example, with the title ending at 100 and the button starting at 400, the
        // selector spans x 110 with up to 280 px, so a 150 px preferred width is used in full.
        double selectorMaxX = helper.rightToLeft(removeTriggeredAlertsButton, xRight, helper.contentY, removeTriggeredWidth, 30) - 10;
        double selectorWidth = Math.min(selectorMaxX - selectorX, quoteAlertSortSelector.prefWidth(30));
        helper.leftToRight(quoteAlertSortSelector, selectorX, helper.contentY, selectorWidth, 30);

        // The list starts 10 px below the header row and fills the rest of the content height.
        double listY = helper.contentY + 30 + 10;
        double listHeight = helper.remainingHeightBottom(listY);
        listView.resizeRelocate(helper.contentX, listY, helper.contentWidth, listHeight);
    }
}
