package jclient;

import elrelin.SecurityDefinition;
import jutils.thread.TimedItem;

class TimedEntry implements TimedItem {
    private final SecurityDefinition secDef;
    private final TimedSource source;
    /**
     * Stays 0 until setSortKey is called. Only this field is mutable.
     */
    private long sortKey;

    TimedEntry(TimedSource source, SecurityDefinition secDef) {
        this.source = source;
        this.secDef = secDef;
    }

    public long getSortKey() {
        return this.sortKey;
    }

    /**
     * Returned as Comparable, so items can be ordered by source.
     */
    public Comparable getSource() {
        return this.source;
    }

    public SecurityDefinition getSecDef() {
        return this.secDef;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }
}
