/*
 * Exposes an order-status pagination manager to the JavaFX center panel as bindable properties and
 * an observable row list, and saves its filter settings. The constructor wraps the manager's
 * loading flag, pagination text and live-orders flag in read-only adapters, and wraps the input
 * filter's security in a writable adapter. It seeds the filters from the center panel's saved
 * order-history preferences. It then registers observers so that later filter changes are copied
 * back into those preferences. CSV export is delegated to the pagination manager.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Security;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;

import java.util.function.Supplier;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.OrderHistoryPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusInputFilter;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import tasty.ui.orderstatus.OrderStatusRowManager;
import tasty.ui.orderstatus.OrderStatusStateFilter;
import tasty.ui.util.CsvExportable;

public class CenterPanelOrderStatusController extends OrderStatusRowManager implements CsvExportable {
    private final ReadOnlyPropertyAdapter<OrderStatusPaginationManager, String> paginationDescription;
    private final ReadOnlyPropertyAdapter<OrderStatusPaginationManager, Boolean> liveOrdersIncluded;
    private final PropertyAdapter<OrderStatusInputFilter, Security> selectedSecurity;
    /**
     * Created in the field initializer with no target. The constructor attaches the pagination
     * manager first, so loadingProperty reflects isLoading only from then on.
     */
    private final ReadOnlyPropertyAdapter<OrderStatusPaginationManager, Boolean> loading =
            new ReadOnlyPropertyAdapter<>(this, OrderStatusPaginationManager.Property.loading, OrderStatusPaginationManager::isLoading);
    private final ObservableListAdapter<OrderStatusRow> rowEntries;

    @Inject
    public CenterPanelOrderStatusController(RunLoop runLoop, OrderStatusPaginationManager paginationManager, Supplier<RemoteDesktopPreferences> desktopPreferencesSupplier) {
        super(runLoop, paginationManager, null, null);
        loading.setTargetBoule(paginationManager);
        paginationDescription = new ReadOnlyPropertyAdapter<>(this, OrderStatusPaginationManager.Property.paginationDescription,
                OrderStatusPaginationManager::getPaginationDescription);
        paginationDescription.setTargetBoule(paginationManager);

        liveOrdersIncluded = new ReadOnlyPropertyAdapter<>(this, OrderStatusPaginationManager.Property.liveOrdersIncluded,
                OrderStatusPaginationManager::isLiveOrdersIncluded);
        liveOrdersIncluded.setTargetBoule(paginationManager);

        OrderStatusInputFilter inputFilter = paginationManager.getInputFilter();

        // This adapter is writable, unlike the others. A value set through
        // selectedSecurityProperty is passed to setSecurity on the pagination manager's input
        // filter.
        selectedSecurity = new PropertyAdapter<>(this, OrderStatusInputFilter.Property.security,
                OrderStatusInputFilter::getSecurity,
                OrderStatusInputFilter::setSecurity);
        selectedSecurity.setTargetBoule(inputFilter);

        // Wraps the row list kept by OrderStatusRowManager so UI code can observe it as a JavaFX
        // ObservableList.
        rowEntries = new ObservableListAdapter<>(getRowEntries());

        // The saved settings seed both filters: daysBack goes to the input filter and the stored
        // states go to the status filter. This happens before any observer is registered, so the
        // initial load is not written back.
        OrderHistoryPreferences.OrderStatusPreferences orderStatusPreferences =
                desktopPreferencesSupplier.get().orderHistory.get(OrderHistoryPreferences.Target.centerPanel);
        inputFilter.setDaysBack(orderStatusPreferences.daysBack.getValue());

        OrderStatusStateFilter statusFilter = paginationManager.getStatusFilter();
        statusFilter.setVisualStates(orderStatusPreferences.getStates());

        // From here on, each daysBack change on the input filter and each status filter change is
        // copied into the same preferences object. This keeps the saved settings in step with the
        // filters.
        inputFilter.addObserver(OrderStatusInputFilter.Property.daysBack, event -> orderStatusPreferences.daysBack.setValue(inputFilter.getDaysBack()));
        statusFilter.addObserver(event -> orderStatusPreferences.setStates(statusFilter.getVisualStates()));
    }

    public ReadOnlyProperty<Boolean> loadingProperty() {
        return loading;
    }

    public ObservableList<OrderStatusRow> getObservableRowEntries() {
        return rowEntries.getObservableList();
    }

    public ReadOnlyProperty<String> paginationDescriptionProperty() {
        return paginationDescription;
    }

    public boolean isLiveOrdersIncluded() {
        return liveOrdersIncluded.get();
    }

    public ReadOnlyProperty<Boolean> liveOrdersIncludedProperty() {
        return liveOrdersIncluded;
    }

    public Property<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    /**
     * Both the CSV content and the file name come from the pagination manager. The controller only
     * forwards them, which lets the header pass it to the exporter as a CsvExportable.
     */
    @Override
    public CsvExportHelper exportToCsv(CsvWriter csvWriter) {
        return paginationManager.exportToCsv(csvWriter);
    }

    @Override
    public String createCsvExportFilename() {
        return paginationManager.createCsvExportFilename();
    }
}
