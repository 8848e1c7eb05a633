/* Stand-in for the Facebook Audience Network SDK: not the real SDK, only what FBADAgent uses. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd
{
	private static boolean viewerSkipsNext;

	/**
	 * context is unused in this stub, unlike in the SDK.
	 */
	public RewardedVideoAd(Context context, String placementId)
	{
		super(placementId);
	}

	/** Test's own call only: the viewer closes the next rewarded video shown before its end. */
	public static void viewerSkipsNext()
	{
		viewerSkipsNext = true;
	}

	public void setAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	@Override
	Runnable[] playSteps()
	{
		RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
		boolean toTheEnd = !viewerSkipsNext;
		viewerSkipsNext = false;
		Runnable completed = toTheEnd ? l::onRewardedVideoCompleted : () -> { };
		return new Runnable[] {() -> l.onLoggingImpression(this), completed, l::onRewardedVideoClosed};
	}
}
