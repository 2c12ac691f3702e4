/*
 * Exposes the session, the session service and the delta ETF equivalent column renderer factory to
 * code holding this configuration.
 */
package com.cylania.desktop.tw.config;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import tasty.ui.position.DeltaEtfEquivalentColumnRender;

public interface TwCommonConfig {
    AppTwSession getTwSession();

    TwSessionService getTwSessionService();

    DeltaEtfEquivalentColumnRender.Factory getDeltaEtfEquivalentFactory();
}
