/*
 * A callback handed an event type string and the application context.
 */
package jclient;

public interface ClientEventListener {
   void handle(String eventType, AppContext client);
}
