/*
 * Runnable that refreshes the control panel of one AlgoTab when run.
 */
package feature.algotrader;

/**
 * Refresh the algo's editor.
 */
class AlgoRefreshTask implements Runnable {

	final AlgoTab algo;

	AlgoRefreshTask(AlgoTab algo) {
		this.algo = algo;
	}

	public void run() {
		algo.getControlPanel().refresh();
	}
}
