package com.ironsource.sdk.b.a;

/**
 * Supertype of the SDK callback interface c; none of its members is called here.
 */
public interface a
{
}
