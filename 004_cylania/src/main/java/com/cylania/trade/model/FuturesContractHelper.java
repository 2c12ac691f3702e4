package com.cylania.trade.model;

import com.cylania.trade.service.FuturesContractsService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Lookups of futures contracts by symbol or by root security.
 */
public interface FuturesContractHelper {
    /**
     * Multiplier used where no contract gives one.
     */
    double DEFAULT_NOTIONAL_MULTIPLIER = 1.0;

    FuturesContract getContract(String symbol);
    FuturesContract getActiveContract(Security rootSecurity);
    List<FuturesContract> getContractsForRoot(Security rootSecurity);

    /**
     * A futures root without a contract month (e.g. /ES) stands for its active contract, so it
     * maps to that contract's security; every other security, or a root without a known active
     * contract, maps to itself.
     */
    default Security getMappedSecurity(Security security) {
        if (null == security || AssetType.FUTURES != security.getAssetType()
                || !security.getSymbol().equals(security.getRootSymbol())) {
            return security;
        }
        final FuturesContract activeContract = getActiveContract(security);
        return null == activeContract ? security : activeContract.getSecurity();
    }

    /**
     * The helper the application injects: it fetches the contracts through the service on first
     * use and then answers from them; until they have loaded it answers from the contracts the
     * session loaded (the static lookups of FuturesContract). Once loaded, its contracts also
     * answer those static lookups.
     */
    @Singleton
    class Wrapped implements FuturesContractHelper {
        private final FuturesContractsService futuresContractsService;
        private volatile FuturesContractHelper delegate;
        private WrappedRequestState<FuturesContractHelper> request;

        @Inject
        public Wrapped(FuturesContractsService futuresContractsService) {
            this.futuresContractsService = futuresContractsService;
        }

        /**
         * Starts the fetch unless one is already under way or done; the returned request completes
         * once the contracts are known.
         */
        public synchronized WrappedRequestState<FuturesContractHelper> fetch() {
            if (null == request || request.isError()) {
                final WrappedRequestState<FuturesContractHelper> started = futuresContractsService.fetchActiveContractHelper();
                request = started;
                started.addCompleteListener(new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState requestState) {
                        if (requestState.isLoaded() && null != started.getValue()) {
                            delegate = started.getValue();
                            FuturesContract.register(delegate);
                        }
                    }
                });
            }
            return request;
        }

        private FuturesContractHelper delegate() {
            if (null == delegate) {
                fetch();
            }
            return delegate;
        }

        @Override
        public FuturesContract getContract(String symbol) {
            final FuturesContractHelper helper = delegate();
            return null == helper ? FuturesContract.lookupContract(Security.futures(symbol)) : helper.getContract(symbol);
        }

        @Override
        public FuturesContract getActiveContract(Security rootSecurity) {
            final FuturesContractHelper helper = delegate();
            return null == helper ? FuturesContract.lookupContract(rootSecurity) : helper.getActiveContract(rootSecurity);
        }

        @Override
        public List<FuturesContract> getContractsForRoot(Security rootSecurity) {
            final FuturesContractHelper helper = delegate();
            if (null == helper) {
                return FuturesContract.lookupContractsForRoot(rootSecurity);
            }
            final List<FuturesContract> contracts = helper.getContractsForRoot(rootSecurity);
            return null == contracts ? Collections.emptyList() : contracts;
        }
    }
}
