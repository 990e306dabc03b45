package talrenex;

import jclient.AppContext;

/**
 * Session-wide options that the execution window reads.
 */
final class ExecOptions {

    private ExecOptions() {
    }

    /**
     * True when executions may be linked into patterns, that is when linking is on for the session.
     */
    static boolean linkPatterns() {
        return AppContext.getInstance().isLinkingEnabled();
    }
}
