package jclient;

/**
 * Forwards registry updates to the order ticket it was built for.
 */
class PanelListener implements Updatable {
      final OrderTicket ticket;

      PanelListener( OrderTicket ticket) {
         this.ticket = ticket;
      }

      public void update( ObserverRegistry registry) {
         OrderTicket.onRegistryUpdate( ticket, registry);
      }
   }
