package com.cylania.tw.config;

import java.net.URI;

public interface TwEnvironment
{
	/**
	 * Base address for HTTP calls; every implementation here returns it ending in a slash.
	 */
	String getServiceUrl();

	String getStreamerUrl();

	/**
	 * The other addresses and keys of the environment. Each reads the system property of its
	 * name first; without one, addresses lie beside the service address (getServiceUrl() ends in
	 * a slash), so one API_BASE_URL setting is enough to run against a single server.
	 */
	static String setting(String name, String fallback) {
		return System.getProperty(name, fallback);
	}

	default String getCookieAuthServiceUrl() {
		return setting("COOKIE_AUTH_SERVICE_URL", getServiceUrl());
	}

	default String getAncillaryStreamerUrl() {
		return setting("ANCILLARY_STREAMER_URL", getServiceUrl().replaceFirst("^http", "ws") + "ancillary-streamer");
	}

	default String getAncillaryStreamerUsername() {
		return setting("ANCILLARY_STREAMER_USERNAME", "desktop");
	}

	default String getAncillaryStreamerPassword() {
		return setting("ANCILLARY_STREAMER_PASSWORD", "");
	}

	default String getAccountOpeningUrl() {
		return setting("ACCOUNT_OPENING_URL", getWebBasedTradingUrl() + "#/open-account");
	}

	default String getVastUrl() {
		return setting("VAST_URL", getServiceUrl());
	}

	/**
	 * Host (and port) of the analytics collector, without a scheme.
	 */
	default String getAnalyticsUrl() {
		return setting("ANALYTICS_URL", URI.create(getServiceUrl()).getAuthority() + "/analytics");
	}

	default String getFundamentalsUrl() {
		return setting("FUNDAMENTALS_URL", getServiceUrl());
	}

	default String getVastDomain() {
		return setting("VAST_DOMAIN", URI.create(getVastUrl()).getHost());
	}

	default String getSymbolSearchBaseUrl() {
		return setting("SYMBOL_SEARCH_URL", getServiceUrl());
	}

	/**
	 * The customer web app the embedded web views show.
	 */
	default String getWebBasedTradingUrl() {
		return setting("WEB_TRADING_URL", getServiceUrl() + "web/");
	}

	default String getContentStackDeliveryToken() {
		return setting("CONTENT_STACK_DELIVERY_TOKEN", "");
	}

	default String getContentStackEnvironment() {
		return setting("CONTENT_STACK_ENVIRONMENT", "development");
	}

	default String getTastyFxEnvironment() {
		return setting("TASTY_FX_ENVIRONMENT", "development");
	}

	default String getTastybotUrl() {
		return setting("TASTYBOT_URL", getServiceUrl() + "tastybot/");
	}

	default String getIgUrl() {
		return setting("IG_URL", getServiceUrl() + "ig/");
	}

	default String getTastyFxUrl() {
		return setting("TASTY_FX_URL", getWebBasedTradingUrl() + "#/tasty-fx");
	}

	default String getIgLoginUrl() {
		return setting("IG_LOGIN_URL", getIgUrl() + "login");
	}

	default String getIgSignupUrl() {
		return setting("IG_SIGNUP_URL", getIgUrl() + "signup");
	}

	default String getIgAuthUrl() {
		return setting("IG_AUTH_URL", getIgUrl() + "oauth/authorize");
	}

	default String getIgWebAuthRedirectUri() {
		return setting("IG_WEB_AUTH_REDIRECT_URI", getIgUrl() + "oauth/callback");
	}

	default String getIgManageUrl() {
		return setting("IG_MANAGE_URL", getIgUrl() + "manage");
	}

	default String getCastlePublicKey() {
		return setting("CASTLE_PUBLIC_KEY", "");
	}
}
