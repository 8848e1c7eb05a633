/* Stand-in for the Unity Ads SDK: not the real SDK, only what UnityAgent uses. */
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public class Utilities
{
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** Runs the task later on the main looper. */
	public static void runOnUiThread(Runnable task)
	{
		handler.post(task);
	}
}
