package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.ComplexOrderEntryService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The complex orders (OCO, OTOCO, ...) that order statuses belong to, loaded once per complex
 * order id and then kept.
 */
@Singleton
public class ComplexOrderStatusManager {
    private final ComplexOrderEntryService complexOrderEntryService;
    private final Map<String, ComplexOrderStatus> complexOrderStatuses = new HashMap<>();

    @Inject
    public ComplexOrderStatusManager(final ComplexOrderEntryService complexOrderEntryService) {
        this.complexOrderEntryService = complexOrderEntryService;
    }

    /**
     * The complex order of the status, loading while it is first fetched; null for plain orders.
     */
    public ComplexOrderStatus getComplexOrderStatus(final OrderStatus orderStatus) {
        final String id = null == orderStatus ? null : orderStatus.getComplexOrderId();
        if (null == id || id.isEmpty()) {
            return null;
        }
        final ComplexOrderStatus cached = complexOrderStatuses.get(id);
        // A failed load is tried again next time.
        if (null != cached && !(cached.isCompleted() && !cached.isLoaded())) {
            return cached;
        }
        final ComplexOrderStatus loaded = complexOrderEntryService.get(orderStatus.getAccount(), id);
        if (null != loaded) {
            complexOrderStatuses.put(id, loaded);
        }
        return loaded;
    }
}
