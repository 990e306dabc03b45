/*
 * A thread that takes lockB, sleeps one second, then waits for lockA, so it blocks whenever
 * another thread holds lockA while waiting for lockB.
 */
package feature.algotrader;

import jutils.AdjustmentSettings;

class DeadlockTester extends Thread {
		@Override
		public void run() {
			synchronized (DeadlockDemo.lockB) {
				AdjustmentSettings.log("have b");
				AdjustmentSettings.sleep(1000L);
				AdjustmentSettings.log("waiting for a");
				synchronized (DeadlockDemo.lockA) {
					AdjustmentSettings.log("have a");
				}
			}
		}
	}
