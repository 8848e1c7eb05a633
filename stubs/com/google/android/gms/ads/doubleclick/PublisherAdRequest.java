/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest
{
	public static class Builder
	{
		public PublisherAdRequest build()
		{
			return new PublisherAdRequest();
		}
	}
}
