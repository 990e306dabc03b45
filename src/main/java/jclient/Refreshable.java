/*
 * Single-method interface whose execute call performs the implementer's action.
 */
package jclient;

public interface Refreshable
{
  void execute();
}
