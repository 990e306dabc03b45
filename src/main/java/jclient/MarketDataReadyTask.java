package jclient;

class MarketDataReadyTask implements Runnable {

	final MarketDataWaiter target;
	
	MarketDataReadyTask(MarketDataWaiter target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		// Tells the waiter's callback on the event thread that the wait is over.
		MarketDataWaiter.getCallback(target).invoke();
	}
	
}
