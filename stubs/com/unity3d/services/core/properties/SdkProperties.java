/* Stand-in for the Unity Ads SDK: not the real SDK, only what UnityAgent uses. */
package com.unity3d.services.core.properties;

public class SdkProperties
{
	private static boolean initialized;

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static void setInitialized(boolean value)
	{
		initialized = value;
	}
}
