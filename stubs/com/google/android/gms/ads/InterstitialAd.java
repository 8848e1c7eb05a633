/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads;

/** Only a type here: GoogleAgent declares a map of it and never fills it. */
public class InterstitialAd
{
}
