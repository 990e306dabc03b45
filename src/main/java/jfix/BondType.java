/*
 * Describes the bond security type with fixed strings, taking its FIX type tag from Tags.BOND and
 * giving the same "Bond" text for any contract or execution.
 */
package jfix;

import talrenex.Contract;
import talrenex.Execution;

import trader.common.tag.Tags;

/* FIX Bond Security Type. */
class BondType extends FixedStyle
{
    /**
     * Its one instance is InstrumentType.BOND; the superclass receives null.
     */
    BondType() {
        super(null);
    }

    @Override
    public String toString() {
        return "BOND";
    }

    @Override
    public String getDisplayName() {
        return "Bond";
    }

    @Override
    public String getTypeTag() {
        return Tags.BOND.value();
    }

    @Override
    public String describe( final Contract contract ) {
        return "Bond";
    }

    @Override
    public String describe( final Execution exec,
                                 final boolean changeSec,
                                 final boolean isPrice )
    {
        // Ignores the execution and both flags, so no security-change or price detail is ever
        // added.
        return "Bond";
    }
}
