/*
 * Things refreshed by an update2 call with an ObserverRegistry, as TotalRow is.
 */
package jclient;

public abstract interface Updatable
{
  public abstract void update2(ObserverRegistry registry);
}
