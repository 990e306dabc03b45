/*
 * Shows an order edit dialog over the client frame for one execution, ticket and channel key, then
 * passes the FIX order message to the client's process step if the dialog is accepted while
 * FieldSource.flag is 0.
 */
package feature.blotter;

import jclient.Order;

import talrenex.Execution;

class AsyncTicketTask implements Runnable {
  final BlotterController owner;
  final FixOrderMessage blotter;
  final Execution order;
  final Order ticket;
  final String channelKey;
  
  AsyncTicketTask(BlotterController blotterController, 
      FixOrderMessage com, Execution order2, Order ticket2, String string) {
    this.owner = blotterController;
    this.blotter = com;
    this.order = order2;
    this.ticket = ticket2;
    this.channelKey = string;
  }
  
  @Override
  public void run() {
    // The dialog is shown on every run; only the processing step depends on the answer and on the
    // flag.
    boolean dialogAccepted = new OrderEditDialog(
        BlotterController.client().getFrame(),
        blotter, order, ticket, channelKey).showDialog();
    if (FieldSource.flag == 0 && dialogAccepted) {
      BlotterController.client().process(blotter);
    }
  }
}
