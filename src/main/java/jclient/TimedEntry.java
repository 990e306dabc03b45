/*
 * Pairs a contract spec with its security definition and carries a mutable sort key exposed
 * through TimedItem; the key stays 0 until setSortKey is called.
 */
package jclient;

import elrelin.SecurityDefinition;
import jfix.ContractSpec;
import jutils.thread.TimedItem;

class TimedEntry implements TimedItem {
    private final SecurityDefinition secDef;
    private final ContractSpec source;
    private long sortKey;

    TimedEntry(ContractSpec source, SecurityDefinition secDef) {
        this.source = source;
        this.secDef = secDef;
    }

    public long getSortKey() {
        return this.sortKey;
    }

    /**
     * The spec the definition was requested for.
     */
    public ContractSpec getSource() {
        return this.source;
    }

    public SecurityDefinition getSecDef() {
        return this.secDef;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }
}
