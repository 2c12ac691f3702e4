/*
 * Keeps one shared list of tradable cryptocurrencies. The first call to getCryptoSecurities starts
 * a fetch through TwInstrumentsService and returns the list proxy, later calls return the same
 * proxy, and a proxy that ended in error is replaced by a fresh fetch.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.Security;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The cryptocurrencies that can be traded, loaded from the brokerage the first time they are asked
 * for (again after a failed load).
 */
@Singleton
public class CryptoInstrumentsManager {

    private final TwInstrumentsService instrumentsService;
    private final DoughLogger logger;
    private ArrayProxy<Security> cryptoSecurities;

    @Inject
    public CryptoInstrumentsManager(TwInstrumentsService instrumentsService, DoughLoggerFactory doughLoggerFactory) {
        this.instrumentsService = instrumentsService;
        this.logger = doughLoggerFactory.getLogger(CryptoInstrumentsManager.class);
    }

    public ArrayProxy<Security> getCryptoSecurities() {
        // A load that is still running is returned as it is, so callers wait on it instead of
        // starting a second fetch.
        if (null == cryptoSecurities || cryptoSecurities.isError()) {
            final ArrayProxy<Security> securities = new ArrayProxy<>();
            // The listener is added before the fetch starts, so a completion that happens right
            // away is still logged.
            securities.addCompleteListener(rs -> {
                if (rs.isError()) {
                    logger.warn("Could not load the cryptocurrencies: {}", rs.getDetailedStatus());
                }
            });
            // Stored before the fetch, so the same proxy is returned while it loads.
            cryptoSecurities = securities;
            instrumentsService.fetchCryptocurrencies(securities);
        }
        return cryptoSecurities;
    }
}
