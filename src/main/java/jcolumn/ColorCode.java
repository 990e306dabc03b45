/*
 * Chooses a background color for a table cell that shows an option. applyColorCode rejects a null
 * instrument, a non-option instrument, and the case where option coloring is switched off. It then
 * asks colorCodeFor to compare the scaled underlying price with the strike, and lets one of two
 * shared subclass instances set the component background. It returns whether a color was applied,
 * so callers can fall back to their own background otherwise.
 */
package jcolumn;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;
import belvalio.UISettings;

public abstract class ColorCode
{

    /**
     * Private, so instances come only through the two-argument constructor below, which the two
     * subclasses call.
     */
    private ColorCode(String s)
    {
        label = s;
    }

    public static boolean applyColorCode(Component component, Instrument2 tradable)
    {
        boolean flag = false;
        if(tradable == null)
            return false;
        
        if(!tradable.isOption())
            return false;

        // The on/off switch is read from the current application context, while the color itself
        // comes from the instrument's own context settings.
        if(!AppContext.current().getSettings().getUISettings().getColorOptions())
            return false;

        ColorCode colorcode;
        // A null result means the prices are equal or missing; the component is then left
        // untouched and false is returned.
        if((colorcode = colorCodeFor(tradable)) != null)
        {
            flag = true;
            colorcode.applyColor(component, tradable.getContext().getSettings().getUISettings());
        }
        return flag;
    }

    /**
     * Compares the underlying price, scaled by its multiplier, against the strike.
     * Double.MAX_VALUE means no price and is not scaled. Example: price 6 with multiplier 10 gives
     * 60 against strike 50; a call (right "C") maps to IN_THE_MONEY. Equal or missing prices yield null, so
     * no color.
     */
    private static ColorCode colorCodeFor(Instrument2 tradable)
    {
        if(tradable != null && tradable.getUnderlying() != null)
        {
            double d1 = tradable.getStrike();
            Instrument2 underlying = tradable.getUnderlying();
            double d2 = underlying.getMarketData().getPrice();
            if(d2 != Double.MAX_VALUE)
                d2 *= (double) underlying.getMultiplier();
            int i;
            // If either side is missing, the result is forced to zero, which falls through to null
            // below.
            if(d2 != Double.MAX_VALUE && d1 != Double.MAX_VALUE)
                i = tradable.getPriceComparator().compare(d2, d1);
            else
                i = 0;
            if(i > 0)
                return "C".equals(tradable.getRight()) ? IN_THE_MONEY : OUT_OF_THE_MONEY;
            if(i < 0)
                return "C".equals(tradable.getRight()) ? OUT_OF_THE_MONEY : IN_THE_MONEY;
            return null;
        }
        jutils.AdjustmentSettings.logError("ec " + tradable + " or underlying ec " + (tradable != null ? tradable.getSymbol() : "unknown") + "is null - should not happen");
        return null;
    }

    @Override
    public String toString()
    {
        return "ColorCode [" + label + ']';
    }

    /**
     * The second argument is ignored; subclasses pass null, and its type only selects this
     * constructor over the private one.
     */
    ColorCode(String s, InTheMoneyColor inthemoneycolor)
    {
        this(s);
    }

    abstract void applyColor(Component component, UISettings uisettings);

    /**
     * Shared stateless instances returned by colorCodeFor, so no object is created per cell.
     */
    private static final ColorCode IN_THE_MONEY = new InTheMoneyColor("in the money");
    private static final ColorCode OUT_OF_THE_MONEY = new OutOfTheMoneyColor("out of the money");
    private final String label;

}
