/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** The banner listener. */
public interface b
{
	void onBannerAdLoaded();

	void onBannerAdLoadFailed(IronSourceError error);

	void onBannerAdScreenPresented();

	void onBannerAdClicked();

	void onBannerAdScreenDismissed();

	void onBannerAdLeftApplication();
}
