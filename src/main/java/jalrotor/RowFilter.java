/*
 * Abstract test for expand requests; ACCEPT_ALL is a shared instance accepting every request, and
 * reset does nothing unless overridden.
 */
package jalrotor;

import brabeto.ExpandRequest;

import trader.common.activity.Activity;

public abstract class RowFilter extends Activity {
    public static final RowFilter ACCEPT_ALL;

    public abstract boolean accepts(ExpandRequest request);

    public void reset() {
    }

    static {
        ACCEPT_ALL = new AcceptAllFilter();
    }
}
