/*
 * Updatable that forwards registry updates to its order ticket through
 * OrderTicket.onRegistryUpdate.
 */
package jclient;

class RapidQuoteListener implements Updatable {
      final OrderTicket ticket;

      RapidQuoteListener( OrderTicket ticket) {
         this.ticket = ticket;
      }

      public void update2( ObserverRegistry registry) {
         OrderTicket.onRegistryUpdate( ticket, registry);
      }
   }
