/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount in this stub, unlike the SDK's reward item, which reports both.
 */
public class RewardItem
{
}
