package com.cylania.tw.config;

public interface TwEnvironment
{
	/**
	 * Base address for HTTP calls; every implementation here returns it ending in a slash.
	 */
	String getServiceUrl();

	String getStreamerUrl();
}
