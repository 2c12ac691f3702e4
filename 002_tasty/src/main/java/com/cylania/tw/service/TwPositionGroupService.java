package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's custom position groups as the brokerage stores them.
 * The built program constructs it for the custom position groups; no manager reads from it yet.
 */
@Singleton
public class TwPositionGroupService {
    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwPositionGroupService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }
}
