package talrenex;

import trader.common.factory.WindowCallbacks;

/**
 * Tells the execution window factory that its window was opened or closed. A closed window is
 * cleaned up and forgotten, so the next show builds a fresh one.
 */
class FactoryWindowCallbacks implements WindowCallbacks {
    final ExecutionWindowFactory factory;

    FactoryWindowCallbacks(ExecutionWindowFactory factory) {
        this.factory = factory;
    }

    public void windowOpened() {
        ExecController window = ExecutionWindowFactory.windowOf(factory);
        if (window != null) {
            window.restoreState();
        }
    }

    public void windowClosed() {
        ExecutionWindowFactory.handleWindowClosed(factory);
    }
}
