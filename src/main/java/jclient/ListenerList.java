/*
 * Keeps DataHandler listeners in insertion order and hands each DataEvent to them.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jutils.DataEvent;

public class ListenerList {

   private final List listeners = new ArrayList();

   public void addListener( DataHandler handler) { listeners.add( handler); }

   public void removeListener( DataHandler handler) { listeners.remove( handler); }

   public void clearListeners() { listeners.clear(); }

   public void notifyListeners( DataEvent event) {
      // Iterates over a copy, so a handler may add or remove listeners during notification without
      // a ConcurrentModificationException. With AppContext.flag set, only the first handler is
      // called.
      Object[] array = listeners.toArray( new DataHandler[0]);
      for (int i = 0; i < array.length; i++) {
         ((DataHandler) array[i]).handle( event);
         if (AppContext.flag) break;
      }
   }
}
