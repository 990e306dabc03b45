package jclient;

class InstrumentClearedTask implements Runnable {

	final OrderTicket target;
	
	InstrumentClearedTask(OrderTicket target) {
		this.target = target;
	}

	@Override
	public void run() {
		// After the instrument was cleared, the overlay is brought up to date.
		OrderTicket.invokeUpdateOverlay(target);
	}	
}
