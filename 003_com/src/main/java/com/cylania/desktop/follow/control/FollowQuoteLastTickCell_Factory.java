/*
 * Creates FollowQuoteLastTickCell instances for dependency injection. It keeps the provider of
 * quote widgets and hands that provider, not a resolved widget, to each new cell, which calls it
 * in its own constructor.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.quote.QuoteLastIconText;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowQuoteLastTickCell_Factory implements Factory<FollowQuoteLastTickCell> {
    private final Provider<QuoteLastIconText> quoteLastIconTextProvider;

    public FollowQuoteLastTickCell_Factory(Provider<QuoteLastIconText> quoteLastIconTextProvider) {
        this.quoteLastIconTextProvider = quoteLastIconTextProvider;
    }

    @Override
    public FollowQuoteLastTickCell get() {
        // Each call to get builds a new cell; no instance is cached.
        return newInstance(quoteLastIconTextProvider);
    }

    public static FollowQuoteLastTickCell_Factory create(Provider<QuoteLastIconText> quoteLastIconTextProvider) {
        return new FollowQuoteLastTickCell_Factory(quoteLastIconTextProvider);
    }

    public static FollowQuoteLastTickCell newInstance(Provider<QuoteLastIconText> quoteLastIconTextProvider) {
        return new FollowQuoteLastTickCell(quoteLastIconTextProvider);
    }
}
