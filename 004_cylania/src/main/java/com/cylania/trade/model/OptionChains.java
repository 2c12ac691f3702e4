/*
 * List of option chains with map lookup keyed by OptionChainType. KEY_ACCESSOR reads the key from
 * a chain and writes it back through setOptionChainType.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

public class OptionChains extends ArrayProxyMap<OptionChainType, OptionChain> {

    public static KeyAccessor<OptionChainType, OptionChain> KEY_ACCESSOR = new KeyAccessor<OptionChainType, OptionChain>() {
        @Override
        public OptionChainType get(OptionChain object) {
            return object.getOptionChainType();
        }

        @Override
        public void set(OptionChain object, OptionChainType value) {
            object.setOptionChainType(value);
        }
    };

    /**
     * size is passed straight to ArrayProxyMap with the element class and key accessor.
     */
    public OptionChains(int size) {
        super(OptionChain.class, size, KEY_ACCESSOR);
    }

}
