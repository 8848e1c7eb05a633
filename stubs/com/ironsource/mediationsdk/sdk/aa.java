/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

/** The rewarded-video listener. */
public interface aa
{
	void onRewardedVideoAdOpened();

	void onRewardedVideoAvailabilityChanged(boolean available);

	void onRewardedVideoAdClosed();

	void onRewardedVideoAdStarted();

	void onRewardedVideoAdEnded();

	void onRewardedVideoAdShowFailed(IronSourceError error);

	void onRewardedVideoAdRewarded(Placement placement);

	void onRewardedVideoAdClicked(Placement placement);
}
