/*
 * Selection handler that is also told of application messages, receiving the AppContext and the
 * message text.
 */
package jclient;

public interface MessageListener extends SelectionHandler {

   void onAppMessage( AppContext app, String message);
}
