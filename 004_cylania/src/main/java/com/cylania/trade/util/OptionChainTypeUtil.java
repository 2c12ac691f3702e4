/*
 * Turns option chain type codes from two text conventions into OptionChainType values, falling
 * back to STANDARD for empty or unmapped codes. It also lists the chain types or chains reachable
 * from one chain together with its related chains.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionChains;
import com.cylania.util.MapBuilder;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OptionChainTypeUtil {

    public static final int ZERO_CHAR_POINT = '0';

    /** The first character's digit selects the {@link OptionChainType} by ordinal. */
    public static OptionChainType parseFromTda(String tdaValue) {
        if (!StringUtil.isPresent(tdaValue)) {
            return OptionChainType.STANDARD;
        }
        final int charPoint = tdaValue.charAt(0);
        // Only the first character counts: "3" and "31" both give index 3, and an index at or past
        // the number of constants falls through to STANDARD below.
        final int index = charPoint - ZERO_CHAR_POINT;
        
        OptionChainType[] values = OptionChainType.values();
        if (index < values.length) {
            return values[index];
        }
        return OptionChainType.STANDARD;
    }

    private static final Map<String, OptionChainType> doughNomenclature = new MapBuilder<String, OptionChainType>()
            .map("standard", OptionChainType.STANDARD)
            .map("mini7",    OptionChainType.MINI7)
            .map("mini8",    OptionChainType.MINI8)
            .map("mini9",    OptionChainType.MINI9)
            .map("ns1",    OptionChainType.NS1)
            .map("ns2",    OptionChainType.NS2)
            .map("ns3",    OptionChainType.NS3)
            .map("ns4",    OptionChainType.NS4)
            .map("ns5",    OptionChainType.NS5)
            .map("ns6",    OptionChainType.NS6)
            .done()
            ;
    
    /** For example: "mini8" to denote mini options. */
    public static OptionChainType parseFromDough(String optionChainTypeString) {
        // Keys are matched exactly, including case, so "Mini8" is not found and parses as
        // STANDARD.
        OptionChainType type = doughNomenclature.get(optionChainTypeString);
        if (type != null) {
            return type;
        }
        return OptionChainType.STANDARD;
    }

    public static List<OptionChainType> getAvailableTypes(OptionChain optionChain) {
        if (null == optionChain) {
            // A null chain gives an empty, immutable list, not null.
            return Collections.emptyList();
        }
        OptionChains relatedOptionChains = optionChain.getRelatedOptionChains();
        // The chain's own type always comes first, followed by the related chains' keys in their
        // key-set order; inserting at index 1 is the same as appending, since the list holds one
        // element then.
        List<OptionChainType> types = new ArrayList<>(1 + relatedOptionChains.size());
        types.add(optionChain.getOptionChainType());
        types.addAll(1, relatedOptionChains.keySet());
        return types;
    }

    public static List<OptionChain> getAvailableChains(OptionChain optionChain) {
        if (null == optionChain) {
            return Collections.emptyList();
        }
        OptionChains relatedOptionChains = optionChain.getRelatedOptionChains();
        // Same layout as getAvailableTypes, with the chain itself first and its related chains
        // after it.
        List<OptionChain> types = new ArrayList<>(1 + relatedOptionChains.size());
        types.add(optionChain);
        types.addAll(1, relatedOptionChains.values());
        return types;
    }
}
