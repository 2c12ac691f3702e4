/*
 * Builds the filter bar above the transaction history: account, symbol, type and date filters plus
 * CSV-export and refresh buttons. The constructor wires each control to the shared
 * DesktopTransactionController. Dates are bound both ways, account and symbol text are bound one
 * way into the controller, and the type choice is pushed in by a listener. layoutChildren packs
 * the account group on the left and the export, date and type groups on the right. It then
 * stretches the symbol group across the gap between them.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.trade.model.TransactionFilter;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginationHelper;

public class TransactionHeader extends Region {
    public static final String CSS_CLASS = "transaction-filters";

    private final DesktopTransactionController transactionController;
    private final TransactionPaginationHelper paginationManager;
    private final AccountComboBox accountSelector;
    private final TronicsControlGroup accountGroup;

    private final SymbolSearchField symbolSearchField;
    private final TronicsControlGroup symbolGroup;

    private final ChoiceBox<TransactionFilter> transactionFilterChoiceBox = NodeUtil.addStyleClass(new ChoiceBox<>(), "transaction-filters-type");
    private final TronicsControlGroup typeFilter = TronicsControlGroup.tronicsGroup("TYPE FILTER", transactionFilterChoiceBox);

    private final CommonDateFilterControl commonDateFilterControl = new CommonDateFilterControl();

    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
    private final IconButton refreshButton = IconButton.with(GlyphIcon.REFRESH);
    private final TronicsControlGroup exportGroup = TronicsControlGroup.tronicsGroup(null, exportCsvButton, refreshButton);

    @Inject
    public TransactionHeader(DesktopTransactionController transactionController, TransactionManager transactionManager,
        Provider<AccountComboBox> accountComboBoxProvider, Provider<SymbolSearchField> symbolSearchFieldProvider) {
        this.transactionController = transactionController;
        this.paginationManager = transactionManager.getTransactionPaginationHelper();
        this.accountSelector = accountComboBoxProvider.get();
        this.symbolSearchField = symbolSearchFieldProvider.get();
        // The account group can only be built here, after the combo box has been taken from its
        // provider; the same holds for symbolGroup below.
        accountGroup = TronicsControlGroup.tronicsGroup("ACCOUNT FILTER", accountSelector);

        // The header itself is passed to doCsvExport along with the event.
        exportCsvButton.setOnAction(actionEvent -> transactionController.doCsvExport(actionEvent, this));
        refreshButton.setOnAction(actionEvent -> transactionManager.doRefresh());
        // The date properties are bound bidirectionally, so a date set on the controller also
        // appears in the control, and the reverse.
        commonDateFilterControl.startDateProperty().bindBidirectional(transactionController.startDateProperty());
        commonDateFilterControl.endDateProperty().bindBidirectional(transactionController.endDateProperty());
        // These one-way binds make the controller's account and symbol-search properties follow
        // the controls. While they are bound, JavaFX rejects any direct set on those controller
        // properties with an exception.
        transactionController.accountProperty().bind(accountSelector.accountProperty());
        transactionController.symbolSearchProperty().bind(symbolSearchField.textProperty());
        initializeTypeSelector();
        getStyleClass().addAll(CSS_CLASS);
        symbolGroup = TronicsControlGroup.tronicsGroup("SYMBOL FILTER", symbolSearchField);

        getChildren().addAll(accountGroup, symbolGroup, typeFilter, commonDateFilterControl, exportGroup);
    }

    private void initializeTypeSelector() {
        ObservableList<TransactionFilter> items = FXCollections.observableArrayList(TransactionFilter.values());
        this.transactionFilterChoiceBox.setItems(items);
        this.transactionFilterChoiceBox.setConverter(new StringConverter<TransactionFilter>() {
            @Override
            public String toString(TransactionFilter filterGroup) {
                // A null selection shows as an empty label instead of calling getDescription on
                // null.
                if (null == filterGroup) {
                    return "";
                }
                return filterGroup.getDescription();
            }

            @Override
            public TransactionFilter fromString(String string) {
                return TransactionFilter.parse(string);
            }
        });
        // ANY is selected before the listener is attached, so this first choice is not pushed to
        // the controller. The controller's filter keeps its existing value until the user changes
        // the selection.
        transactionFilterChoiceBox.setValue(TransactionFilter.ANY);
        // A selection cleared to null sends ANY rather than null, so the controller only ever
        // receives a non-null filter from here.
        transactionFilterChoiceBox.valueProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            transactionController.transactionFilterProperty().setValue(
                null == newValue ? TransactionFilter.ANY : (TransactionFilter) newValue);
        });
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // the symbol filter takes whatever space is left between the left and right groups
        double layoutLeftX = layoutLeftSide(helper);
        double layoutRightX = layoutRightSide(helper);
        // Example, taking each helper call's result as the x edge it reached: if the account group
        // ends at 150, the left x is 160. If the right side stops at 480 after its last 10-pixel
        // gap, the symbol field and group get 320 pixels.
        double width = layoutRightX - layoutLeftX;
        symbolSearchField.setPrefWidth(width);
        helper.leftToRight(symbolGroup, layoutLeftX, width);
    }

    /**
     * Places the export, date and type groups leftward from the right content edge, in that order,
     * with a 10-pixel gap after each. Returns the x where the free space ends.
     */
    private double layoutRightSide(InsetsHelper helper) {
        double x = helper.getRightToLeftStart();
        x = helper.rightToLeft(exportGroup, x);
        x -= 10;
        x = helper.rightToLeft(commonDateFilterControl, x);
        x -= 10;
        x = helper.rightToLeft(typeFilter, x);
        x -= 10;

        return x;
    }

    /**
     * Places only the account group from the left content edge and returns the x just past it plus
     * a 10-pixel gap, where the symbol group starts.
     */
    private double layoutLeftSide(InsetsHelper helper) {
        double x = helper.contentX;

        x = helper.leftToRight(accountGroup, x);
        x += 10;

        return x;
    }

    public DesktopTransactionController getTransactionController() {
        return transactionController;
    }
}
