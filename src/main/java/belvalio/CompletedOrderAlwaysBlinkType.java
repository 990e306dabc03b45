package belvalio;

import talrenex.history.BlinkParams;
import talrenex.history.BlinkVolume;

/**
 * blink a window for every completed order
 */
final class CompletedOrderAlwaysBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume getBlinkVolume( BlinkParams parms) {
        return BlinkVolume.FULL;
    }

    /**
     * Returns the ALWAYS singleton on deserialization, so identity checks against ALWAYS keep
     * working.
     */
    Object readResolve() {
        return ALWAYS;
    }

    CompletedOrderAlwaysBlinkType() {
        super( /* i18n_ok */ "Completed_Order_Blink_Always");
    }
}
