package feature.algotrader;

import javax.swing.SwingUtilities;

/**
 * Runs once the mark price of a restored active algo has arrived (or its wait timed out): the
 * user is then asked on the event thread whether the algo is to run again (see
 * AlgoReactivateTask).
 */
class AlgoController implements Runnable {

	final AlgoContent content;

	final AlgoTab tab;

	AlgoController(AlgoContent content, AlgoTab tab) {
		this.content = content;
		this.tab = tab;
	}

	public void run() {
		SwingUtilities.invokeLater(new AlgoReactivateTask(this));
	}
}
