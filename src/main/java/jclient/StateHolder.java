/*
 * Something that can be selected, refreshed and asked for its position.
 */
package jclient;

public interface StateHolder
{
  void setSelected( boolean aSelected);

  void refresh();

  Instrument2 getPosition();
}
