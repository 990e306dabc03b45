package feature.algotrader;

import jutils.AdjustmentSettings;

/**
 * Run two threads that lock each other.
 */
public class DeadlockDemo {

	/** The first lock. */
	static Object lockA = new Object();
	/** The second lock. */
	static Object lockB = new Object();

	/**
	 * Launch the program.
	 */
	public static void main(String[] args) {
		startThread();
		// The second thread starts before this one takes its locks, so both run at the same time.
		lockSequence();
	}

	/**
	 * Start the other thread.
	 */
	static void startThread() {
		DeadlockTester thread = new DeadlockTester();
		thread.start();
	}

	/**
	 * Deadlock against the other thread.
	 */
	static void lockSequence() {
		// Holds lockA for a second before asking for lockB, so a thread that takes the locks in
		// the other order within that second leaves both waiting forever.
		synchronized (lockA) {
			AdjustmentSettings.log("have a");
			AdjustmentSettings.sleep(1000L);
			AdjustmentSettings.log("waiting for b");
			synchronized (lockB) {
				AdjustmentSettings.log("have b");
			}
		}
	}
}
