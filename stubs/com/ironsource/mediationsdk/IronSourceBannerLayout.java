/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.b;

/** A banner: a plain coloured layout; a click on it is a click on the ad. */
public class IronSourceBannerLayout extends FrameLayout
{
	b listener;
	boolean destroyed;

	IronSourceBannerLayout(Activity activity)
	{
		super(activity);
		setBackgroundColor(Color.RED);
		setMinimumHeight(50);
		setOnClickListener((View v) -> IronSource.post(() -> {
			if (!destroyed)
			{
				listener.onBannerAdClicked();
			}
		}));
	}

	public void setBannerListener(b listener)
	{
		this.listener = listener;
	}
}
