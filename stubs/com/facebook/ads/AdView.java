/* Stand-in for the Facebook Audience Network SDK: not the real SDK, only what FBADAgent uses. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner: a plain coloured view; a click on it is a click on the ad. */
public class AdView extends View implements Ad
{
	private final String placementId;
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context, String placementId, AdSize adSize)
	{
		// adSize is ignored in this stub, unlike in the SDK, which sizes the banner by it.
		super(context);
		this.placementId = placementId;
		setBackgroundColor(Color.BLUE);
		setMinimumHeight(50);
		setOnClickListener(v -> FullScreenAd.postTo(() -> {
			if (!destroyed)
			{
				listener.onAdClicked(this);
			}
		}));
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		FullScreenAd.postTo(() -> {
			if (!destroyed)
			{
				FullScreenAd.load(this, placementId, listener, () -> { });
			}
		});
	}

	/** A destroyed banner sends nothing more. */
	public void destroy()
	{
		destroyed = true;
	}
}
