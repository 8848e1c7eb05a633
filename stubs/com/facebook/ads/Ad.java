/* Stand-in for the Facebook Audience Network SDK: not the real SDK, only what FBADAgent uses. */
package com.facebook.ads;

public interface Ad
{
}
