package com.cylania.trade.model;

import java.util.List;

/**
 * Lookups of futures contracts by symbol or by root security.
 */
public interface FuturesContractHelper {
    FuturesContract getContract(String symbol);
    FuturesContract getActiveContract(Security rootSecurity);
    List<FuturesContract> getContractsForRoot(Security rootSecurity);
}
