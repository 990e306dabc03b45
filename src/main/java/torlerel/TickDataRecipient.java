package torlerel;

import java.io.DataInputStream;

import jclient.PageSource;

/**
 * Receives raw generic tick data.
 */
public interface TickDataRecipient extends PageSource
{
  /**
   * The payload arrives already wrapped as a stream. As a PageSource, the recipient can also be
   * attached to a handler.
   */
  void receive(DataInputStream ds);
}
