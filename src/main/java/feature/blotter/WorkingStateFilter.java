/*
 * Accepts a row only when the row is non-null, has a security, and that security is active.
 */
package feature.blotter;

import jclient.RowType;

class WorkingStateFilter implements OrderFilter {
    @Override
    public boolean accepts(RowType state) {
        return (state == null) ? false : (state.getSecurity() == null) ? false
                : (state.getSecurity().isActive()) ? true : false;
    }
}
