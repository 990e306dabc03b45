/*
 * Tracks which RecordChangeEnum flags are pending for each record id, in a map from id to EnumSet
 * plus a reserved ALL_KEY set that exists from construction. setChange and setChangeForAll add or
 * remove a flag and, for generic changes, recompute the GENERIC summary flag. hasChange queries a
 * flag, and clear empties sets by scope without dropping keys. Every public method is
 * synchronized, so the unsynchronized private helpers only run under the tracker's lock. While
 * AbstractRecordField.skipChecks is true, updateSet changes nothing, so the write methods leave
 * every set as it was.
 */
package jclient.record;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

import jclient.RecObservable;

import jutils.AdjustmentSettings;

public class RecordChangeTracker
{
    /**
     * Integer.MIN_VALUE marks the set not tied to one record; a record id of that value would
     * share it.
     */
    public static final Integer ALL_KEY = Integer.MIN_VALUE;
    /**
     * Raw map from boxed record id to EnumSet; int ids autobox on get and put, so lookups match by
     * value.
     */
    private final HashMap changeSets;

    public RecordChangeTracker() {
        this.changeSets = new HashMap();
        this.changeSets.put(RecordChangeTracker.ALL_KEY, EnumSet.noneOf(RecordChangeEnum.class));
    }

    public synchronized boolean hasChange(final int recordId, final RecordChangeEnum change) {
        final boolean skipChecks = AbstractRecordField.skipChecks;
        final Set changeSet = (Set) this.changeSets.get(recordId);
        // An id that never got a set reads as unchanged; for example hasChange(42, X) is false
        // before setChange(42, X, true).
        if (!skipChecks && changeSet == null) {
            return false;
        }
        final boolean result = changeSet.contains(change);
        if (skipChecks) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    public synchronized void setChange(final int recordId, final RecordChangeEnum change, final boolean add) {
        final boolean skipChecks = AbstractRecordField.skipChecks;
        Set changeSet = (Set) this.changeSets.get(recordId);
        // A set is created only on an add; removing a flag for an unknown id leaves the map as it
        // was.
        if (!skipChecks && changeSet == null && add) {
            this.changeSets.put(recordId, changeSet = EnumSet.noneOf(RecordChangeEnum.class));
        }
        if (!skipChecks && changeSet != null) {
            updateSet(changeSet, change, add);
        }
        if (skipChecks) {
            updateSet(changeSet, change, add);
        }
        // Only generic changes trigger the recompute; for example adding a generic G to {X} gives
        // {X, G, GENERIC}.
        if (change.isGeneric() && changeSet != null) {
            updateGeneric(changeSet);
        }
    }

    public synchronized void setChangeForAll(final RecordChangeEnum change, final boolean add) {
        final boolean skipChecks = AbstractRecordField.skipChecks;
        // Touches only sets that already exist, ALL_KEY's included; no set is created for a new
        // id.
        for (final Set changeSet : (Collection<Set>) this.changeSets.values()) {
            if (!skipChecks) {
                updateSet(changeSet, change, add);
                if (change.isGeneric()) {
                    updateGeneric(changeSet);
                }
            }
            else {
                updateGeneric(changeSet);
            }
            if (skipChecks) {
                break;
            }
        }
    }

    private static void updateSet(final Set changeSet, final RecordChangeEnum change, final boolean add) {
        final boolean skipChecks = AbstractRecordField.skipChecks;
        if (!skipChecks) {
            // An add returns right after inserting; falling through means a remove, which does
            // nothing when the flag is absent.
            if (add) {
                changeSet.add(change);
                if (!skipChecks) {
                    return;
                }
            }
            changeSet.remove(change);
        }
    }

    // Adds GENERIC to the set if it holds any generic change, removes it otherwise
    private static void updateGeneric(final Set changeSet) {
        boolean generic = false;
        final boolean skipChecks = AbstractRecordField.skipChecks;
        for (final RecordChangeEnum change : (Set<RecordChangeEnum>) changeSet) {
            if (skipChecks) {
                break;
            }
            if (!skipChecks) {
                if (!change.isGeneric()) {
                    continue;
                }
                generic = true;
            }
            if (!skipChecks) {
                break;
            }
        }
        // Going through updateSet means GENERIC stays unchanged while skipChecks is true.
        updateSet(changeSet, RecordChangeEnum.GENERIC, generic);
    }

    public synchronized void clear(final RecObservable.Scope scope) {
        // Every branch empties sets but keeps their keys, so later adds reuse the same sets.
        switch (scope) {
            case ALL: {
                for (final Set changeSet : (Collection<Set>) this.changeSets.values()) {
                    changeSet.clear();
                }
                break;
            }
            // Empties only the ALL_KEY set; the per-record sets keep their flags.
            case NON_API: {
                ((Set) this.changeSets.get(RecordChangeTracker.ALL_KEY)).clear();
                break;
            }
            case API: {
                // ALL_KEY unboxes for the comparison, so the check is numeric rather than by
                // reference.
                for (final int key : (Set<Integer>) this.changeSets.keySet()) {
                    if (key != RecordChangeTracker.ALL_KEY) {
                        ((Set) this.changeSets.get(key)).clear();
                    }
                }
                break;
            }
            default: {
                // An unlisted scope only sends a warning to AdjustmentSettings.warn; no set is
                // cleared.
                AdjustmentSettings.warn("Unexpected scope:" + scope);
                break;
            }
        }
    }
}
