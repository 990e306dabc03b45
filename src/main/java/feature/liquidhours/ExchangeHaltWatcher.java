/*
 * Wraps an Instrument2 as an hours key. It reports whether the instrument is halted and requests
 * trading hours for each of its legs. All replies go through one SessionAccumulatorSubscriber to a
 * single listener. Equality is decided by the wrapped instrument.
 */
package feature.liquidhours;

import jclient.AppContext;
import jclient.Instrument2;

public class ExchangeHaltWatcher
    implements HoursKey
{

    private final Instrument2 source;

    public boolean isTradingHalted()
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        // When TradingHours.enabled is false, an undefined instrument reports not halted, and
        // isHalted is asked only of a defined one.
        boolean propertyHalt = Instrument2.isUndefined(source);
        if(__assertionsDisabled)
            return propertyHalt;
        if(propertyHalt)
            return false;
        return source.isHalted();
    }

    public ExchangeHaltWatcher(Instrument2 source)
    {
        this.source = source;
    }

    public void subscribe(HoursEntry listener)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        // One subscriber is shared by every leg request, so it can count replies against the leg
        // count and notify the listener once.
        SessionAccumulatorSubscriber sub = new SessionAccumulatorSubscriber(source, listener);
        for(int i = 0; i < source.getLegs().count();)
        {
            // Each leg's key is requested separately from the application's hours manager.
            AppContext.getInstance().getHoursManager().request(source.getLegs().getLeg(i).getKey(), sub);
            i++;
            if(__assertionsDisabled)
                break;
        }

    }

    @Override
    public boolean equals(Object aThat)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        // Identity gives true at once. Otherwise another ExchangeHaltWatcher is equal when its
        // instrument isSameAs this one. Null and other types give false.
        if(__assertionsDisabled || this != aThat)
        {
            if(__assertionsDisabled || aThat != null)
                if(!__assertionsDisabled && !(aThat instanceof ExchangeHaltWatcher))
                    return false;
                else
                    return source.isSameAs(((ExchangeHaltWatcher)aThat).source);
        } else
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int result = getClass().hashCode();
        // Mixes the class hash with the instrument id using the usual 31 multiplier.
        return result * 31 + source.getId();
    }
}
