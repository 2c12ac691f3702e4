/*
 * Loads the sign-in screen's marketing art cards without authentication: fetchArtCards sends the
 * location as a query parameter through the no-auth client, and the answer's data object is mapped
 * through parseArtCards into a list of image and link URLs.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.tw.model.TwMarketingArtCard;
import com.cylania.tw.net.VastNoAuthHttpClient;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marketing content for the sign-in screen: GET {market data}/marketing/art-cards?location=
 * answers {"data": {"items": [{"image-url", "link-url"}]}}.
 */
@Singleton
public class TwMarketingService {

    private final VastNoAuthHttpClient httpClient;

    @Inject
    public TwMarketingService(VastNoAuthHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public WrappedRequestState<List<TwMarketingArtCard>> fetchArtCards(String location) {
        RequestParameters params = new RequestParameters().add("location", location);
        // The state handed back is the client's state mapped by parseArtCards, so callers receive
        // a list of cards rather than the raw answer.
        return httpClient.get(params, "marketing", "art-cards").thenApply(TwMarketingService::parseArtCards);
    }

    static List<TwMarketingArtCard> parseArtCards(SourceHelper data) {
        List<TwMarketingArtCard> artCards = new ArrayList<>();
        // A missing data object yields an empty list rather than null, so callers can iterate
        // without a null check.
        if (null == data) {
            return artCards;
        }
        for (SourceHelper item : data.getChildren("items")) {
            TwMarketingArtCard artCard = new TwMarketingArtCard();
            artCard.setImageUrl(item.getString("image-url"));
            artCard.setLinkUrl(item.getString("link-url"));
            artCards.add(artCard);
        }
        return artCards;
    }
}
