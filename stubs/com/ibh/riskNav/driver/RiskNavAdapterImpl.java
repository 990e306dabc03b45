/*
 * Stand-in for the outside risk module (the Risk Navigator jars that brabeto.RiskNavLoader loads),
 * which no registry serves. It is the adapter the loader instantiates: its observer keeps the
 * risk book the positions' feeds report (per portfolio the positions waiting for their
 * contracts, the contracts resolved or failed, the suspended portfolios) and, at the end of each
 * refresh round, logs the book with the quantity of each contract over all feeds, as the feeds
 * (jalvatra.SubscriptionManager) sum it.
 */
package com.ibh.riskNav.driver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalvatra.SubscriptionManager;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;
import jutils.AdjustmentSettings;
import riskenv.RiskNavAdapterIf;

public class RiskNavAdapterImpl implements RiskNavAdapterIf {

	private final Book book = new Book();

	public RiskPositionObserverITF getRiskPositionObserver() {
		return book;
	}

	/** The risk book: what the rounds of notices told of the portfolios and their positions. */
	static class Book implements RiskPositionObserverITF {
		final Map<String, Set<Object>> waiting = new HashMap<String, Set<Object>>();
		final Map<String, Map> failed = new HashMap<String, Map>();
		final Set<String> suspended = new HashSet<String>();
		final List<Object> resolved = new ArrayList<Object>();
		private int changes;

		public synchronized void startRefreshSession() {
			changes = 0;
		}

		public synchronized void endRefreshSession() {
			if (changes == 0) {
				return;
			}
			AdjustmentSettings.info("Risk book: waiting " + waiting + ", resolved " + resolved.size()
					+ ", failed " + failed + ", suspended " + suspended + ", quantities "
					+ SubscriptionManager.getInstance().getQuantities());
		}

		public synchronized void onPortfolioResumed(List portfolios) {
			changes++;
			suspended.removeAll(portfolios);
		}

		public synchronized void onPortfolioSuspended(List portfolios) {
			changes++;
			suspended.addAll(portfolios);
		}

		public synchronized void onPortfolioRenamed(String oldPath, String newPath) {
			changes++;
			if (oldPath != null && waiting.containsKey(oldPath)) {
				waiting.put(newPath, waiting.remove(oldPath));
			}
		}

		public synchronized void onPositionsResolving(Map positions, String ticketId) {
			changes++;
			Set<Object> conids = waiting.get(ticketId);
			if (conids == null) {
				waiting.put(ticketId, conids = new HashSet<Object>());
			}
			conids.addAll(positions.keySet());
		}

		public synchronized void onPositionsResolved(List positions) {
			changes++;
			resolved.addAll(positions);
		}

		public synchronized void onPositionsResolveFailed(Map positions, String ticketId) {
			changes++;
			failed.put(ticketId, new HashMap(positions));
			Set<Object> conids = waiting.get(ticketId);
			if (conids != null) {
				conids.removeAll(positions.keySet());
			}
		}

		public synchronized void onPositionSizesChanged(List positions) {
			changes++;
		}

		public synchronized void onContractRiskChanged(Map positionsByConid) {
			changes++;
		}

		public synchronized void onPositionExtendedAttributesChanged(List positions, int updateKind) {
			changes++;
		}

		public synchronized void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio,
				List changedAttributes) {
			changes++;
		}
	}
}
