/*
 * Fixed staging endpoints; other settings fall back to values built from this service URL.
 */
package com.cylania.tw.config;

public class TwStagingEnvironment implements TwEnvironment
{

	@Override
	public String getServiceUrl()
	{
		return "https://staging-api.tastyworks.com/";
	}

	@Override
	public String getStreamerUrl()
	{
		return "wss://staging-streamer.tastyworks.com";
	}

}
