/*
 * Keeps one shared instance, and onADTJ only writes each report as an info line under the tag
 * ADManager.
 */
package com.norneVio;

import android.util.Log;

/**
 * Collects the agents' statistics. Stage 0 is load, 1 is open and 2 is click (the Facebook agent
 * reports its clicks at stage 0 with result 2); result 0 is fail, 1 is success.
 */
public class ADManager
{
	private static final String TAG = "ADManager";
	private static final ADManager instance = new ADManager();

	public static ADManager getInstance()
	{
		return instance;
	}

	public void onADTJ(ADParam param, int stage, int result)
	{
		// AgentTest.reports rebuilds this exact text to count reports, so changing the format
		// breaks the tests; a null param logs as "no param".
		String ad = param == null ? "no param" : "id=" + param.getId() + " code=" + param.getCode();
		Log.i(TAG, "onADTJ " + ad + " stage=" + stage + " result=" + result);
	}
}
