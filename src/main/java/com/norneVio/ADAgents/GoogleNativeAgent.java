/*
 * Stores in static fields, shared by every caller, the app id and activity last given to initAD;
 * each call overwrites both.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

/**
 * Google native ads: keeps the app id and the activity that GoogleAgent hands it on loadAdSource.
 */
public class GoogleNativeAgent
{
	static String appId;
	static Activity activity;

	public static void initAD(String appId, Activity activity)
	{
		GoogleNativeAgent.appId = appId;
		GoogleNativeAgent.activity = activity;
	}
}
