/*
 * Holds an execution, its FIX order message and the affected ticket until a security definition
 * arrives. handle ignores the definition, session and update context it receives. It rebuilds the
 * order through AccountContext, copies the execution's order reference onto it, and hands
 * BlotterController.runShowReport the stored message, execution and ticket.
 */
package feature.blotter;

import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.Order;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import talrenex.AccountContext;
import talrenex.Execution;
import talrenex.ExecutionBase;

/**
 * Once the contract's definition arrives, rebuilds an order from the execution and passes its description to
 * the controller's report.
 */
class ReplaceTicketHandler implements SelectionHandler {
  final Execution order;
  final FixOrderMessage context;
  final Order ticket;
  final BlotterController owner;
  
  ReplaceTicketHandler(BlotterController blotterController, 
      Execution order2,  FixOrderMessage context2,
      Order ticket2) {
    this.owner = blotterController;
    this.order = order2;
    this.context = context2;
    this.ticket = ticket2;
  }
  
  
  @Override
  public void handle(SecurityDefinition definition, AppContext session, UpdateContext frame) {
    // The execution is passed as an ExecutionBase; the order that is described is this new order,
    // not the stored ticket.
    Order userTicket = AccountContext.createOrder((ExecutionBase) order);
    userTicket.setOrderRef(order.getOrderRef());
    BlotterController.runShowReport(owner,
        context, order, ticket, userTicket.describe(true));
  }
}
