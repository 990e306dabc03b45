/*
 * Document listener that makes each text change in an order ticket recompute the ticket's button
 * states.
 */
package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ValidationListener implements DocumentListener {
   final OrderTicket owner;
   ValidationListener(OrderTicket owner) {
       this.owner = owner;
   }

   @Override
   public void changedUpdate(DocumentEvent de) {
       OrderTicket.invokeUpdateButtonStates(owner);
   }

   @Override
   public void insertUpdate(DocumentEvent de) {
       OrderTicket.invokeUpdateButtonStates(owner);
   }

   @Override
   public void removeUpdate(DocumentEvent de) {
       OrderTicket.invokeUpdateButtonStates(owner);
   }
   } // ValidationListener
