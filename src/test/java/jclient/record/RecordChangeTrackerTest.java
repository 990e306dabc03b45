/*
 * Records change flags for single record keys and for all records under ALL_KEY. Clearing the API
 * scope must drop the per-record flag but keep the all-records one. Only clearing the NON_API
 * scope removes the all-records flag.
 */
package jclient.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.RecObservable;

public class RecordChangeTrackerTest {

    @Test
    public void changesAreKeptPerRecordAndClearedByScope() {
        RecordChangeTracker tracker = new RecordChangeTracker();
        assertFalse(tracker.hasChange(5, RecordChangeEnum.GENERIC));

        // The flag is set for key 5 only, so key 6 stays clear.
        tracker.setChange(5, RecordChangeEnum.GENERIC, true);
        assertTrue(tracker.hasChange(5, RecordChangeEnum.GENERIC));
        assertFalse(tracker.hasChange(6, RecordChangeEnum.GENERIC));

        // setChangeForAll writes under ALL_KEY, so the flag is read back with that key.
        tracker.setChangeForAll(RecordChangeEnum.GENERIC, true);
        assertTrue(tracker.hasChange(RecordChangeTracker.ALL_KEY, RecordChangeEnum.GENERIC));

        tracker.clear(RecObservable.Scope.API);
        assertFalse(tracker.hasChange(5, RecordChangeEnum.GENERIC));
        assertTrue(tracker.hasChange(RecordChangeTracker.ALL_KEY, RecordChangeEnum.GENERIC));

        tracker.clear(RecObservable.Scope.NON_API);
        assertFalse(tracker.hasChange(RecordChangeTracker.ALL_KEY, RecordChangeEnum.GENERIC));
    }
}
