/*
 * Builds the lookup once, when the class loads, for switches on MarketDataType.
 */
package jclient;

import app.marketdata.MarketDataType;

// Maps MarketDataType ordinals to switch case numbers.
class MarketDataTypeIndex
{
    /**
     * Sized by the enum, so constants without an entry keep 0 and fall to a switch's default.
     */
    static final int values[] = new int[MarketDataType.values().length];

    static
    {
        // A constant missing at run time only leaves its slot at 0 instead of failing the class
        // load.
        try
        {
            values[MarketDataType.DEEP.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            values[MarketDataType.CONSOLIDATED_TOP.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror)
        {
        }
    }
}
