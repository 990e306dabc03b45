/*
 * StandardFilter variant that admits options and futures by region, and treats futures instead of
 * stocks as the matching type in getValue and accepts.
 */
package jalrorio.strategy.filter;

import jalrorio.Context;

import jfix.InstrumentType;

import elrelin.Contract;

public class SecondaryFilter extends StandardFilter {
    @Override
    protected boolean matchesRegion(InstrumentType type, Context context) {
        if (type == InstrumentType.OPTION) {
            return true;
        }
        return (type == InstrumentType.FUTURE);
    }

    @Override
    protected boolean isTypeMatch(Contract definition) {
        return (definition.getType() == InstrumentType.FUTURE);
    }
}
