/*
 * Fetches the active futures contract helper as an asynchronously completed request state.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.util.WrappedRequestState;

public interface FuturesContractsService {

    WrappedRequestState<FuturesContractHelper> fetchActiveContractHelper();
}
