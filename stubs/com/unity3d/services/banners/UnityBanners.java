/* Stand-in for the Unity Ads SDK: not the real SDK, only what UnityAgent uses. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

/**
 * Banners. The listener is read when a callback is delivered, so one set after loadBanner hears
 * it. A banner view reports show when attached to a window, hide when detached, and its clicks.
 */
public class UnityBanners
{
	private static IUnityBannerListener listener;

	public static void setBannerListener(IUnityBannerListener bannerListener)
	{
		listener = bannerListener;
	}

	public static void loadBanner(Activity activity, String placementId)
	{
		if (!SdkProperties.isInitialized() || placementId == null || placementId.isEmpty())
		{
			Utilities.runOnUiThread(() -> listener.onUnityBannerError("no banner for placement '" + placementId + "'"));
			return;
		}
		// A plain coloured view with no ad content, unlike the SDK's banner view, which loads and
		// renders the ad.
		View view = new View(activity);
		view.setBackgroundColor(Color.MAGENTA);
		view.setMinimumHeight(50);
		view.setOnClickListener(v -> Utilities.runOnUiThread(() -> listener.onUnityBannerClick(placementId)));
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
		{
			@Override
			public void onViewAttachedToWindow(View v)
			{
				Utilities.runOnUiThread(() -> listener.onUnityBannerShow(placementId));
			}

			@Override
			public void onViewDetachedFromWindow(View v)
			{
				Utilities.runOnUiThread(() -> listener.onUnityBannerHide(placementId));
			}
		});
		Utilities.runOnUiThread(() -> listener.onUnityBannerLoaded(placementId, view));
	}
}
