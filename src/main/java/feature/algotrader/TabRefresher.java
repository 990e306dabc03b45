/*
 * A named thread whose run hands its AlgoView to AlgoView.runUpdate.
 */
package feature.algotrader;

import jutils.NamedThread;

class TabRefresher extends NamedThread {
		final AlgoView tab;

		TabRefresher(AlgoView tab, String name) {
			super(name);
			this.tab = tab;
		}

		@Override
		public void run() {
			AlgoView.runUpdate(tab);
		}
	}
