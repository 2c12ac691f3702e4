/*
 * Fixed production endpoints; unlike development, no system property changes these two.
 */
package com.cylania.tw.config;

public class TwProductionEnvironment implements TwEnvironment
{
	@Override
	public String getServiceUrl()
	{
		return "https://api.tastyworks.com/";
	}

	@Override
	public String getStreamerUrl()
	{
		return "wss://streamer.tastyworks.com";
	}
}
