package jalrorio;

import elrelin.Contract;

/**
 * Passes the contract and the layout to ComboLegLauncher
 */
class LegRunnable implements Runnable {

	final TabLayoutSpec session;
	final Contract leg;

	LegRunnable(TabLayoutSpec session, Contract leg) {
		this.session = session;
		this.leg = leg;
	}

	public void run() {
		// Launching is deferred until run is called, using the contract and layout captured at
		// construction.
		ComboLegLauncher.launch(session.layout,leg);
	}

}// Class
