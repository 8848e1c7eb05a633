/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk.model;

/**
 * Empty in this stub, unlike the SDK's placement, which carries a placement name and a reward name
 * and amount.
 */
public class Placement
{
}
