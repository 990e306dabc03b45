package feature.liquidhours;

import java.util.ArrayList;
import java.util.List;

/**
 * The periods of one calendar day, in the order added. An override (an entry for that exact
 * date) replaces the weekday periods.
 */
public class Slot
{
    private final List<Period> periods = new ArrayList<Period>();
    private Period override;

    public Slot(Period override)
    {
        this.override = override;
    }

    public void add(Period period)
    {
        periods.add(period);
    }

    public void setOverride(Period period)
    {
        override = period;
    }

    public boolean hasOverride()
    {
        return override != null;
    }

    /**
     * The session of the override period, or null without one.
     */
    public Session getOverride()
    {
        return override == null ? null : Period.getSession(override);
    }

    public Period[] getPeriods()
    {
        return periods.toArray(new Period[periods.size()]);
    }
}
