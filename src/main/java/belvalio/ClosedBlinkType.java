/*
 * Blink rule that fires when the execution window is hidden or reports itself ready, and resolves
 * to the shared ON_WINDOW_CLOSED instance on deserialization.
 */
package belvalio;

import jclient.AppContext;

import talrenex.ExecutionWindowFactory;

/**
 * blink a window when closed
 */
final class ClosedBlinkType extends TradeBlinkType {
    
    @Override
    public boolean shouldBlink() {
        ExecutionWindowFactory factory = AppContext.getInstance().getExecutionWindowFactory();
        return !factory.isWindowVisible() || factory.isWindowReady();
    }
    
    Object readResolve() {
        return ON_WINDOW_CLOSED;
    }

    ClosedBlinkType() {
        super( /* i18n_ok */ "Trade_Blink_On_Closed");
    }
}
