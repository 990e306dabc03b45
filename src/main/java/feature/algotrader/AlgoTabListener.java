/*
 * PageSource holding the AlgoView it was created for.
 */
package feature.algotrader;

import jclient.PageSource;

class AlgoTabListener implements PageSource {

	final AlgoView tab;

	AlgoTabListener(AlgoView tab) {
		this.tab = tab;
	}
}
