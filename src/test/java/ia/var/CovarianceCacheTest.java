/*
 * Drives CovarianceCache through a real Controller and the shared AppContext. A query for uncached
 * ids queues a controller query, and passing reply text to onStatus under that query's id fills
 * the cache and calls the listener. Ids that the reply leaves out are reported as failed. A query
 * whose ids are all cached is answered at once, with nothing queued.
 */
package ia.var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import brabeto.Controller;

import jclient.AppContext;

public class CovarianceCacheTest {

    /** Remembers the answer the cache gave. */
    static class Answer implements CovarianceQueryListener {
        /**
         * Raw Sets, as the listener methods receive them; each stays null until its callback
         * fires.
         */
        Set updated, failed;

        public void onQueryResult(CovarianceCache source, Set updated) {
            this.updated = updated;
        }

        public void onQueryFailed(CovarianceCache source, Set requested, Set failed) {
            this.failed = failed;
        }
    }

    /** The query the controller queued last: its id. */
    private static String lastQueryId(AppContext context) {
        // Assumes the cache's query is the last request the controller queued, so the tail of the
        // shared queue gives its id.
        List queue = context.getRequestQueue();
        return ((Controller.Query) queue.get(queue.size() - 1)).getId();
    }

    @Test
    public void missingCovariancesAreQueriedAndTheAnswerFillsTheCache() {
        AppContext context = AppContext.getInstance();
        Controller controller = new Controller(context);
        CovarianceCache cache = new CovarianceCache(controller);
        Answer answer = new Answer();
        Set asked = new HashSet(Collections.singleton(new Integer(5)));

        cache.query(asked, answer);
        // No answer yet: the result comes only through the controller's reply.
        assertNull(answer.updated);
        String id = lastQueryId(context);

        // In this reply the C line sets a covariance of 0.25, read back as getCovariance(416904,
        // 5), and the V line for id 5 leads to a weight of 3.0.
        controller.onStatus(id, "C 5 416904 0.25\nV 5 1 2 3\n", context);
        assertEquals(asked, answer.updated);
        assertEquals(0.25, cache.getCovariance(416904, 5), 1e-9);
        assertEquals(3.0, cache.getWeight(5), 1e-9);

        // now cached: a second query is answered at once, with nothing queued
        int queued = context.getRequestQueue().size();
        Answer again = new Answer();
        cache.query(asked, again);
        assertNotNull(again.updated);
        // An unchanged queue size shows that no new controller query went out.
        assertEquals(queued, context.getRequestQueue().size());
    }

    @Test
    public void recordsTheAnswerLacksAreReportedAsFailed() {
        AppContext context = AppContext.getInstance();
        Controller controller = new Controller(context);
        CovarianceCache cache = new CovarianceCache(controller);
        Answer answer = new Answer();
        Set asked = new HashSet();
        asked.add(new Integer(7));
        asked.add(new Integer(8));

        cache.query(asked, answer);
        // The reply covers only id 7, so 8 is the one id reported as failed.
        controller.onStatus(lastQueryId(context), "C 7 416904 1.5", context);
        assertEquals(Collections.singleton(new Integer(8)), answer.failed);
    }
}
