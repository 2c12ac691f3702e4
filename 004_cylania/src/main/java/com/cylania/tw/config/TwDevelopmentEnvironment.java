/*
 * Development endpoints: each reads a system property first (API_BASE_URL, STREAMER_URL),
 * otherwise a fixed default.
 */
package com.cylania.tw.config;

public class TwDevelopmentEnvironment implements TwEnvironment
{
	

	@Override
	public String getServiceUrl()
	{
		return System.getProperty("API_BASE_URL", "http://api.tastyworks.dev/");
	}

	@Override
	public String getStreamerUrl()
	{
		return System.getProperty("STREAMER_URL", "wss://streamer.tastyworks.dev");
	}
}
