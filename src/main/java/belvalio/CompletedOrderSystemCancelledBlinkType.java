package belvalio;

import talrenex.history.BlinkParams;
import talrenex.history.BlinkVolume;

/**
 * blink a window only for an order that the system cancelled
 */
final class CompletedOrderSystemCancelledBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume getBlinkVolume( BlinkParams parms) {
        return parms.isCancelledBySystem() ? BlinkVolume.FULL : BlinkVolume.NONE;
    }

    /**
     * Returns the ON_CANCELLED_BY_SYSTEM singleton on deserialization, so identity checks keep
     * working.
     */
    Object readResolve() {
        return ON_CANCELLED_BY_SYSTEM;
    }

    CompletedOrderSystemCancelledBlinkType() {
        super( /* i18n_ok */ "Completed_Order_Blink_On_System_Cancel");
    }
}
