package jclient;

class OrderTicketTask implements Runnable {

	final OrderTicket target;
	
	OrderTicketTask(OrderTicket target) {
		this.target = target;
	}

	@Override
	public void run() {
		// Deferred overlay update for the ticket.
		OrderTicket.invokeUpdateOverlay(target);
	}	
}
