package jutils.thread;

/** An entry of a TimedCache; its sort key is the time it was last used. */
public interface TimedItem {

    long getSortKey();

    void setSortKey(long sortKey);
}
