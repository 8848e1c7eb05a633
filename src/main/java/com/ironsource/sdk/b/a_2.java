package com.ironsource.sdk.b;

/**
 * Supertype of the SDK callback interface d. It stands for the SDK's a of this package, whose name
 * would clash with the package com.ironsource.sdk.b.a; none of its members is called here.
 */
public interface a_2
{
}
