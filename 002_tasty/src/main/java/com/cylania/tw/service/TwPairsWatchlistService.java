/*
 * Loads the preset pairs lists: fetchPresetLists asks the client to index the pairs-watchlists
 * answer into a map keyed by list name, creating each PresetList from its name and filling its
 * equations through parse.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.complex.PairsTradingEquationListsManager.PresetList;

/**
 * The preset pairs lists: GET pairs-watchlists answers data.items, each {"name",
 * "pairs-equations": [{"left-symbol", "left-instrument-type", "left-quantity", "right-symbol",
 * "right-instrument-type", "right-quantity"}]}, a positive quantity bought and a negative one sold.
 */
@Singleton
public class TwPairsWatchlistService {
    public static final String PATH = "pairs-watchlists";

    private final TwHttpClient twHttpClient;

    @Inject
    public TwPairsWatchlistService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    /**
     * Fills the target (by name) asynchronously.
     */
    public void fetchPresetLists(ArrayProxyMap<String, PresetList> target) {
        // The factory lambda reads only the name; the equations are added afterwards by parse on
        // the same item.
        twHttpClient.index(target, TwPairsWatchlistService::parse, source -> new PresetList(source.get("name")), PATH);
    }

    static void parse(PresetList list, SourceHelper source) {
        final ArrayProxy<PairsEquation> equations = new ArrayProxy<>();
        for (SourceHelper item : source.getChildren("pairs-equations")) {
            final Security left = TwSymbolUtil.toSecurity(item.get("left-symbol"), item.get("left-instrument-type"));
            final Security right = TwSymbolUtil.toSecurity(item.get("right-symbol"), item.get("right-instrument-type"));
            // An equation whose left or right symbol does not resolve to a security is skipped;
            // the rest of the list is still read.
            if (null == left || null == right) {
                continue;
            }
            // A missing quantity defaults to 1 on the left and -1 on the right, so an item with
            // right-quantity -2 and no left-quantity gives entries 1 and -2.
            equations.add(new PairsEquation(new PairsEquation.Entry(left, item.getDouble("left-quantity", 1)),
                                            new PairsEquation.Entry(right, item.getDouble("right-quantity", -1))));
        }
        // The list's equations are replaced as a whole, so equations missing from the answer
        // disappear from the list.
        list.getEquations().setAll(equations);
    }
}
