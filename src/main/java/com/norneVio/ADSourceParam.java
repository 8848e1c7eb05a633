/*
 * An immutable holder for one string, given to an agent's loadAdSource; null is not checked.
 */
package com.norneVio;

/**
 * What an agent needs to start its SDK: the SDK's app id, key or game id.
 */
public class ADSourceParam
{
	private final String appId;

	public ADSourceParam(String appId)
	{
		this.appId = appId;
	}

	public String getAppId()
	{
		return appId;
	}
}
