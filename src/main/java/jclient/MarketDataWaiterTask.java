package jclient;

class MarketDataWaiterTask implements Runnable {

	final MarketDataWaiter target;
	
	MarketDataWaiterTask(MarketDataWaiter target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		// Deferred call to the waiter's callback.
		MarketDataWaiter.getCallback(target).invoke();
	}
	
}
