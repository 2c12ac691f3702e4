/*
 * Indexes a map of futures contracts for lookups by symbol, by product and for the active month.
 * The constructor walks the contracts once. It groups them into a list per product and records
 * each active-month contract under both its root symbol and its product code. The derived maps are
 * not rebuilt later, so later changes to the passed map reach getContract but not the other two
 * lookups.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwFuturesContractHelper implements FuturesContractHelper {
    private final Map<String, FuturesContract> contractMap;
    /**
     * Maps each product code to all of its contracts, in the iteration order of contractMap.
     */
    private final Map<String, List<FuturesContract>> productMap;
    /**
     * Holds each active contract twice, keyed by root symbol and by product code; if two active
     * contracts share a key, the one seen last wins.
     */
    private final Map<String, FuturesContract> activeMap;

    public TwFuturesContractHelper(final Map<String, FuturesContract> contractMap) {
        this.contractMap = contractMap;
        this.productMap = new HashMap<>();
        this.activeMap = new HashMap<>();

        for(FuturesContract futuresContract : contractMap.values()) {
            List<FuturesContract> futuresContracts = this.productMap.get(futuresContract.getProductCode());
            if(null == futuresContracts) {
                futuresContracts = new ArrayList<>();
                this.productMap.put(futuresContract.getProductCode(), futuresContracts);
            }
            futuresContracts.add(futuresContract);

            if(futuresContract.isActiveMonth()) {
                this.activeMap.put(futuresContract.getSecurity().getRootSymbol(), futuresContract);
                this.activeMap.put(futuresContract.getProductCode(), futuresContract);
            }
        }
    }

    @Override
    public FuturesContract getActiveContract(final Security security) {
        // Returns null for a null security or a non-futures asset type, and also when no active
        // contract was recorded for that root symbol.
        if(null != security && AssetType.FUTURES == security.getAssetType()) {
            return this.activeMap.get(security.getRootSymbol());
        }

        return null;
    }

    @Override
    public FuturesContract getContract(final String symbol) {
        return this.contractMap.get(symbol);
    }

    /**
     * Returns the helper's own list, so changes made by the caller alter later results; it returns
     * null when no contract has that product code.
     */
    @Override
    public List<FuturesContract> getContractsForRoot(final Security security) {
        // The map is keyed by product code: the root symbol without its "/" ("/ES" gives "ES");
        // a null security throws.
        return this.productMap.get(TwSymbolUtil.INSTANCE.extractProductCode(security));
    }
}
