/*
 * Checks that SubscriptionManager's engine gathers the changes reported since its last
 * notifyObservers round into one refresh session per call. A Recorder writes each notice down as a
 * string. A DependencyChecker bound to portfolio P1 reports quantity changes, and removing a
 * portfolio reports a suspension. A second round with nothing new gives only the start and end of
 * an empty session.
 */
package jalvatra;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

public class RiskPositionNotifierTest {

    /** Writes down the notices it gets, in order. */
    private static class Recorder implements RiskPositionObserverITF {
        /**
         * Raw list of notice strings in arrival order, compared whole against the expected list.
         */
        final List calls = new ArrayList();

        public void startRefreshSession() { calls.add("start"); }
        public void endRefreshSession() { calls.add("end"); }
        public void onPortfolioResumed(List portfolios) { calls.add("resumed " + portfolios); }
        public void onPortfolioSuspended(List portfolios) { calls.add("suspended " + portfolios); }
        /**
         * Only the new path is written down.
         */
        public void onPortfolioRenamed(String oldPath, String newPath) { calls.add("renamed " + newPath); }
        public void onPositionsResolving(Map positions, String ticketId) { calls.add("resolving " + ticketId); }
        public void onPositionsResolved(List positions) { calls.add("resolved"); }
        public void onPositionsResolveFailed(Map positions, String ticketId) { calls.add("failed " + ticketId); }
        public void onPositionSizesChanged(List positions) { calls.add("sizes " + positions); }
        public void onContractRiskChanged(Map positionsByConid) { calls.add("risk"); }
        public void onPositionExtendedAttributesChanged(List positions, int updateKind) { calls.add("attrs"); }
        public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, List changed) { calls.add("portfolio attrs"); }
    }

    @Test
    public void theChangesReportedSinceTheLastRoundAreToldOnceInOneSession() {
        SubscriptionManager manager = new SubscriptionManager();
        Recorder observer = new Recorder();
        manager.addRiskPositionObserver(observer);
        // Feed bound to the manager and to portfolio "P1", through which quantity changes are
        // reported.
        DependencyChecker feed = new DependencyChecker(manager, "P1");

        // Two quantity changes under the same id 42 come out as one "sizes [42]" notice.
        feed.setQuantity(42, 100);
        feed.setQuantity(42, 200);
        // Removing P2 is told as a suspension of P2 within the same session.
        manager.removePortfolio("P2");
        manager.getEngine().notifyObservers();
        assertEquals(Arrays.asList("start", "sizes [42]", "suspended [P2]", "end"), observer.calls);

        // Cleared so that the second round is checked on its own.
        observer.calls.clear();
        manager.getEngine().notifyObservers();
        // Nothing is pending, so the session holds no notices between start and end.
        assertEquals(Arrays.asList("start", "end"), observer.calls);
    }
}
