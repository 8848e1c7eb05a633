/*
 * Declares four string-argument callbacks, two taking a pair of strings and two a single string,
 * on top of those inherited from a.
 */
package com.ironsource.sdk.b.a;

public abstract interface c
  extends a
{
  public abstract void b(String first, String second);
  
  public abstract void c(String value);
  
  public abstract void c(String first, String second);
  
  public abstract void d(String value);
}
