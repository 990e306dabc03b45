/*
 * Passes each changed execution record to Switches.onExecution with its checker, ignoring the
 * executed flag.
 */
package optionmodel.order;

import talrenex.Execution;
import talrenex.RecordChangeCallback;

/**
 * forwards execution changes to {@link Switches}
 */
class ExecCallback implements RecordChangeCallback {
    ExecCallback(Switches checker) {
        this.checker = checker;
    }

    public void onRecordChanged(Execution exec, boolean executed) {
        Switches.onExecution(checker, exec);
    }

    final Switches checker;
}
