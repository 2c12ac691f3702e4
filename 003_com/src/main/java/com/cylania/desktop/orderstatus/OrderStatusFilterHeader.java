/*
 * Builds the header strip above the order-status list, which holds a date range control, status
 * toggle buttons, a symbol search field, and a status group. The status group contains the live
 * label, the pagination text and a CSV export button. Construction only creates and groups the
 * nodes. setOrderStatusPaginationManager must then be called once to connect them to a
 * CenterPanelOrderStatusController. After that call, the date control, status buttons and symbol
 * field feed that controller's filters, and the labels follow its properties. layoutChildren
 * places the filter and symbol groups from the left edge and the status group and date control
 * from the right.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.orderhistory.BaseOrderHistoryFilterHeader;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.CommonAppsPreferences;

import java.util.HashSet;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.ActivityViewIdentifier;
import tasty.common.util.LocalDateUtil;
import tasty.desktop.control.util.TimeZoneAwareUtil;
import tasty.desktop.util.ExportToCsv;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.orderstatus.OrderStatusInputFilter;

public class OrderStatusFilterHeader extends BaseOrderHistoryFilterHeader {
    private final SymbolSearchField symbolSearchField;
    private final Label paginationDescriptionLabel =
            QaAutomationUtil.withAutomationId(NodeUtil.addStyleClass(new Label(), "order-history-button-header-pagination-description-label"),
                    ActivityViewIdentifier.PAGINATION_DESCRIPTION_LABEL);
    private final Label liveStatusLabel =
            QaAutomationUtil.withAutomationId(NodeUtil.addStyleClass(new Label("LIVE"), "order-history-button-header-live-status-label"),
                    ActivityViewIdentifier.LIVE_STATUS_LABEL);
    private final CommonDateFilterControl commonDateFilterControl = new CommonDateFilterControl();

    private final TronicsControlGroup filterGroup;
    private final TronicsControlGroup symbolGroup;
    private final TronicsControlGroup statusGroup;
    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);

    private final CommonAppsPreferences commonAppsPreferences;
    /**
     * Null until setOrderStatusPaginationManager runs. exportCsv, doToggleStatus and
     * updateLiveStatusLabel all read this field.
     */
    protected CenterPanelOrderStatusController controller;

    @Inject
    public OrderStatusFilterHeader(AppSession appSession, Provider<SymbolSearchField> symbolSearchFieldProvider) {
        super("WORKING", "FILLED", "CANCELED", "OTHER");

        commonAppsPreferences = appSession.getCommonAppsPreferences();

        filterGroup = TronicsControlGroup.tronicsGroup("ORDER FILTER", workingButton, filledButton, canceledButton, expiredButton);

        // The ids are given in the same order as the labels passed to the superclass, WORKING,
        // FILLED, CANCELED and OTHER, so each button gets the id matching its label.
        setAccessibilityIds(ActivityViewIdentifier.WORKING_FILTER_BUTTON, ActivityViewIdentifier.FILLED_FILTER_BUTTON,
                ActivityViewIdentifier.CANCELED_FILTER_BUTTON, ActivityViewIdentifier.OTHER_FILTER_BUTTON);

        commonDateFilterControl.setAccessibilityIds(ActivityViewIdentifier.START_DATE_DROP_DOWN, ActivityViewIdentifier.END_DATE_DROP_DOWN,
                ActivityViewIdentifier.PERIOD_DROP_DOWN);

        // setAllowEmpty(true) lets the field be left without a symbol, so the list does not have
        // to be narrowed to one security.
        symbolSearchField = QaAutomationUtil.withAutomationId(NodeUtil.build(symbolSearchFieldProvider.get(), field -> field.setAllowEmpty(true)),
                ActivityViewIdentifier.SYMBOL_SEARCH_FIELD);
        symbolGroup = TronicsControlGroup.tronicsGroup("SYMBOL FILTER", symbolSearchField);
        statusGroup = TronicsControlGroup.tronicsGroup("STATUS / SHOWING", liveStatusLabel, paginationDescriptionLabel, exportCsvButton);
        exportCsvButton.setOnAction(this::exportCsv);

        this.getChildren().addAll(commonDateFilterControl, filterGroup, symbolGroup, statusGroup);
    }

    private void exportCsv(ActionEvent actionEvent) {
        // The event is consumed so the click stops at this button.
        actionEvent.consume();

        // The controller serves as the CsvExportable and supplies the rows and the file name
        // through its pagination manager.
        ExportToCsv.exportCsv("activity", this, controller);
    }

    public void setOrderStatusPaginationManager(CenterPanelOrderStatusController controller) {
        // A second call throws, so the bindings and listeners below are never attached twice.
        if (null != this.controller) {
            throw new IllegalStateException("Should only be called once");
        }

        paginationDescriptionLabel.textProperty().bind(controller.paginationDescriptionProperty());
        // The live label is redrawn each time the controller's liveOrdersIncluded value changes.
        controller.liveOrdersIncludedProperty().addListener(((observable, oldValue, newValue) -> {
            updateLiveStatusLabel();
        }));
        // Must be assigned before updateLiveStatusLabel, which reads this.controller rather than
        // the parameter.
        this.controller = controller;

        updateLiveStatusLabel();
        // Buttons start from the filter's current states, which the controller has already loaded
        // from preferences. The filter hands out a read-only view, so the buttons toggle a copy
        // that doToggleStatus passes back.
        setSelectedStatusStates(new HashSet<>(controller.getPaginationManager().getStatusFilter().getVisualStates()));
        controller.selectedSecurityProperty().bindBidirectional(symbolSearchField.selectedSecurityProperty());

        OrderStatusInputFilter inputFilter = controller.getPaginationManager().getInputFilter();
        // Each control is first filled from the input filter, and only then gets its listener.
        // Filling the control therefore does not echo back into the filter, and later user changes
        // flow one way into the filter. daysBack changes are then saved to preferences by the
        // controller's observer.
        commonDateFilterControl.daysBackOptionProperty().set(inputFilter.getDaysBack());
        commonDateFilterControl.daysBackOptionProperty().addListener(((observable, oldValue, newValue) -> {
            inputFilter.setDaysBack(newValue);
        }));
        // The filter's dates are converted to LocalDate for the control. Picked dates go back
        // through TimeZoneAwareUtil with the app's common preferences, so the time zone setting
        // there shapes the stored date.
        commonDateFilterControl.endDateProperty().set(LocalDateUtil.convertToLocalDate(inputFilter.getEndDate()));
        commonDateFilterControl.startDateProperty().set(LocalDateUtil.convertToLocalDate(inputFilter.getStartDate()));
        commonDateFilterControl.endDateProperty().addListener(((observable, oldValue, newValue) -> {
            inputFilter.setEndDate(TimeZoneAwareUtil.calcTimeZoneAwareDate(newValue, commonAppsPreferences));
        }));
        commonDateFilterControl.startDateProperty().addListener(((observable, oldValue, newValue) -> {
            inputFilter.setStartDate(TimeZoneAwareUtil.calcTimeZoneAwareDate(newValue, commonAppsPreferences));
        }));
    }

    @Override
    public void doToggleStatus(ActionEvent event) {
        super.doToggleStatus(event);
        // After the base class handles the click, the current selection set goes to the status
        // filter. The controller's observer on that filter then writes it to preferences.
        controller.getPaginationManager().getStatusFilter().setVisualStates(selectedStatusStates);
    }

    private void updateLiveStatusLabel() {
        if (controller.isLiveOrdersIncluded()) {
            liveStatusLabel.setText("LIVE");
            liveStatusLabel.setTooltip(new Tooltip("Live orders are included in current date range filter"));
            // The SELECTED pseudo-class is on only in the live case, so CSS can style the two
            // states differently.
            liveStatusLabel.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
        } else {
            liveStatusLabel.setText("NOT LIVE");
            liveStatusLabel.setTooltip(new Tooltip("Current date range filter is excluding live orders"));
            liveStatusLabel.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
        }
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);

        double x = insetsHelper.contentX;
        // Left side: filterGroup starts at the content's left edge at its preferred width, and the
        // returned position plus a 10 px gap is where symbolGroup starts.
        x = insetsHelper.leftToRight(filterGroup, x, filterGroup.prefWidth(-1));
        x += 10;
        // symbolGroup gets a fixed width of 120. Its returned position is not kept because the
        // remaining nodes are laid out from the right edge.
        insetsHelper.leftToRight(symbolGroup, x, 120);
        x = insetsHelper.getRightToLeftStart();
        // statusGroup is placed against the right content edge, and the date control goes
        // immediately to its left at the position rightToLeft returns.
        x = insetsHelper.rightToLeft(statusGroup, x);
        insetsHelper.rightToLeft(commonDateFilterControl, x);
    }
}
