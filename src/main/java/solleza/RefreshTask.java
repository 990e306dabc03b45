/*
 * Loop for the scheduler's thread: calls runClose, then sleeps one second, until interrupted.
 */
package solleza;

class RefreshTask implements Runnable {

	final RefreshScheduler scheduler;
	
	RefreshTask(RefreshScheduler scheduler) {
		this.scheduler = scheduler;
	}
	
	@Override
	public void run() {
	      final boolean flag = HmdsDataManager.debugFlag == 0;
			try {
				// An interrupt during sleep lands in the empty catch and ends the loop; one
				// between sleeps is seen here.
				while (!Thread.interrupted()) {
					scheduler.runClose();
					Thread.sleep(1000L);
					if (!flag) return;
				}
			} catch (InterruptedException exc) { }
	}
}
