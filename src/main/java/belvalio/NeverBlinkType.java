/*
 * Blink type that never blinks; deserialized copies resolve to the shared NEVER instance.
 */
package belvalio;

import trader.common.tag.Tags;

final class NeverBlinkType extends TradeBlinkType {
	NeverBlinkType() {
		super(Tags.RO.getValue());
	}

    @Override
    public boolean isBlinking() {
		return false;
	}

	Object readResolve() {
		return NEVER;
	}

}
