/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk;

public class ISBannerSize
{
	/** The standard banner. */
	public static final ISBannerSize a = new ISBannerSize();
}
