/*
 * Fetches the regional behavior of one regulatory domain by handing an empty TwRegionalBehavior to
 * TwHttpClient.show, which fills it through TwRegionalBehaviorParser.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwRegionalBehavior;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwRegionalBehaviorParser;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * GET regional-behaviors/{regulatoryDomain}.
 */
@Singleton
public class TwRegionalBehaviorService implements RegionalBehaviorService {

    public static final String PATH = "regional-behaviors";

    private final TwHttpClient twHttpClient;

    @Inject
    public TwRegionalBehaviorService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    @Override
    public TwRegionalBehavior fetchRegionalBehavior(String regulatoryDomain) {
        // The same object that is passed to show is returned, so the caller sees whatever the
        // parser writes into it.
        TwRegionalBehavior behavior = new TwRegionalBehavior();
        twHttpClient.show(behavior, TwRegionalBehaviorParser.INSTANCE, PATH, regulatoryDomain);
        return behavior;
    }
}
