/* Stand-in for the Unity Ads SDK: not the real SDK, only what UnityAgent uses. */
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in's game has two placements, video (interstitial) and rewardedVideo. Both are ready
 * once the SDK is initialized, and each is ready again after it is shown.
 */
public class UnityAds
{
	public enum FinishState
	{
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError
	{
		INVALID_ARGUMENT, SHOW_ERROR
	}

	private static final List<String> PLACEMENTS = List.of("video", "rewardedVideo");
	private static final Set<String> ready = new LinkedHashSet<>();
	private static IUnityAdsListener listener;
	private static boolean viewerSkipsNext;

	/** Stand-in only: forgets all state, as a new app process would (tests call it). */
	public static void reset()
	{
		ready.clear();
		listener = null;
		viewerSkipsNext = false;
		SdkProperties.setInitialized(false);
	}

	/** Test's own call only: the viewer skips the next ad shown. */
	public static void viewerSkipsNext()
	{
		viewerSkipsNext = true;
	}

	/**
	 * testMode is ignored in this stub, while the SDK serves test ads when it is true.
	 */
	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode)
	{
		listener = adsListener;
		Utilities.runOnUiThread(() -> {
			if (!gameId.matches("[0-9]+"))
			{
				listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "game id is not a number: " + gameId);
				return;
			}
			SdkProperties.setInitialized(true);
			ready.addAll(PLACEMENTS);
			for (String placement : PLACEMENTS)
			{
				listener.onUnityAdsReady(placement);
			}
		});
	}

	/** Replaces the listener, which then hears which placements are ready. */
	public static void setListener(IUnityAdsListener adsListener)
	{
		listener = adsListener;
		for (String placement : ready)
		{
			Utilities.runOnUiThread(() -> listener.onUnityAdsReady(placement));
		}
	}

	public static void show(Activity activity, String placementId)
	{
		if (!ready.remove(placementId))
		{
			Utilities.runOnUiThread(() -> {
				listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
				listener.onUnityAdsFinish(placementId, FinishState.ERROR);
			});
			return;
		}
		// The result is fixed before anything plays and Finish follows Start at once, while the
		// SDK reports Finish only when the viewer is done with the ad.
		FinishState result = viewerSkipsNext ? FinishState.SKIPPED : FinishState.COMPLETED;
		viewerSkipsNext = false;
		Utilities.runOnUiThread(() -> listener.onUnityAdsStart(placementId));
		Utilities.runOnUiThread(() -> {
			ready.add(placementId);
			listener.onUnityAdsFinish(placementId, result);
		});
	}
}
