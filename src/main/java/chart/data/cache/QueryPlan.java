package chart.data.cache;

import java.util.List;

/**
 * The outcome of planning cached queries: those that stay pending (to be planned again on the
 * next reply) and those that are resolved (leave the waiting list).
 */
class QueryPlan {
    private final List pending;
    private final List resolved;

    QueryPlan(List pending, List resolved) {
        this.pending = pending;
        this.resolved = resolved;
    }

    List getPending() {
        return pending;
    }

    List getResolved() {
        return resolved;
    }
}
