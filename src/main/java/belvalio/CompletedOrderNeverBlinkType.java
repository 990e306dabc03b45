/*
 * Completed-order blink choice that ignores its parameters and answers BlinkVolume.NONE, labelled
 * by the Tags.RO key and resolved to NEVER on deserialization.
 */
package belvalio;

import talrenex.history.BlinkParams;
import talrenex.history.BlinkVolume;

import trader.common.tag.Tags;

/**
 * never blink a window for a completed order
 */
public class CompletedOrderNeverBlinkType extends CompletedOrderBlinkType {

    @Override
    public BlinkVolume getBlinkVolume( BlinkParams parms) {
        return BlinkVolume.NONE; 
    }

    Object readResolve() {
        return NEVER;
    }

    CompletedOrderNeverBlinkType() {
        super( Tags.RO.getKey() );
    }
}
