// Futures option chains from the brokerage as the trade page's chain shows them.
package com.cylania.tw.parser;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.FuturesOptionChain;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwFuturesNestedOptionChainParserTest {

    @Test
    void productWithoutListedOptionsGivesAnEmptyChain() {
        FuturesOptionChain chain = new FuturesOptionChain();
        // The answer lists one futures contract and an empty option-chains array.
        new TwFuturesNestedOptionChainParser().parse(chain, new JsonResponseConverterImpl().convert(
                "{\"futures\":[{\"symbol\":\"/ESH4\"}],\"option-chains\":[]}"));

        // The contract is still kept, and the empty option-chains array gives empty expirations
        // and related chains rather than an error.
        assertEquals(1, chain.getFuturesContracts().size());
        assertTrue(chain.getExpirations().isEmpty());
        assertTrue(chain.getRelatedOptionChains().isEmpty());
    }
}
