/*
 * Callback for anything that takes in a single data packet.
 */
package jclient;

public interface DataHandler {
	public void handle(final jutils.DataPacket packet);
}
