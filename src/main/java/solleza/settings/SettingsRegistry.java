/*
 * Keeps a fixed, ordered table of query-step filters and looks steps up by id, by name or by
 * duration. Index 0, priceStep, is special: allNames omits it, byNameOrCase can skip it, and
 * stepsWithDefault and chooseNearest fall back to it. The duration lookups skip custom steps, and
 * forTime and atOrBefore stop at the first step that decides the result, so their answers depend
 * on array order. Most lookups first read BaseGraphSetting.state and follow the paths described
 * below only while it is zero.
 */
package solleza.settings;

import java.util.ArrayList;
import java.util.List;

import jutils.AdjustmentSettings;

public class SettingsRegistry
{
    /**
     * Filled by the first allNames call and returned unchanged afterwards.
     */
    private static String allNamesCache;
    public static final Filter priceStep = new Fields(null);
    public static final Filter bidAskStep = new ConfigureOnDoubleClick();
    public static final Filter volumeStep = new VolumeStep();
    public static final Filter pnlStep = new PnlStep();
    public static final Filter openInterestStep = new ChartState();
    public static final Filter impliedVolStep = new ImpliedVolStep();
    public static final Filter midpointStep = new RenderingParams();
    public static final Filter spreadStep = new SpreadStep();
    public static final Filter indexStep = new ChartRenderer();
    public static final Filter premiumStep = new ToolbarFactoryTag();
    public static final Filter rateStep = new SeriesColors();
    public static final Filter dividendStep = new DividendStep();
    public static final Filter arbitrageStep = new ArbitrageStep();
    public static final Filter historicalVolStep = new AccountCellEditor();
    public static final Filter closeStep = new SideChangeCallback();
    public static final Filter openStep = new ActionResult();
    public static final Filter highLowStep = new HighLowStep();
    public static final Filter allSteps[];
    private static final int ZERO;

    public SettingsRegistry()
    {
    }

    public static String allNames()
    {
        int i = BaseGraphSetting.state;
        String s = allNamesCache;
        if (i == 0)
        {
            if (s == null)
            {
                StringBuffer stringbuffer = new StringBuffer();
                // Joins the names of steps 1 onward with ", ", giving for example "A, B, C" for
                // three listed steps. The length check keeps a separator from being put in front
                // of the first name.
                for (int j = 0; j < allSteps.length; j++)
                {
                    // the first step is not listed
                    if (j == 0)
                        continue;
                    if (stringbuffer.length() > 0)
                        stringbuffer.append(", ");
                    stringbuffer.append(allSteps[j].getName());
                }

                allNamesCache = stringbuffer.toString();
            }
            s = allNamesCache;
        }
        return s;
    }

    public static Filter byId(int i)
    {
        int j = BaseGraphSetting.state;
        Filter filter = null;
        int k = 0;
        // Linear scan in array order, so the first step with a matching id wins. A missing id is
        // logged as an error and returns null.
        while (k < allSteps.length)
        {
            Filter filter1 = allSteps[k];
            if (j == 0)
            {
                if (filter1.getId() != i)
                {
                    k++;
                    continue;
                }
                filter1 = allSteps[k];
            }
            filter = filter1;
            break;
        }
        Filter filter2 = filter;
        if (j == 0)
        {
            if (filter2 == null)
                AdjustmentSettings.logError((new StringBuilder()).append("can't locate id [").append(i).append("]").toString());
            filter2 = filter;
        }
        return filter2;
    }

    public static Filter byName(String s)
    {
        // Matching ignores case and can also return index 0, priceStep.
        return byNameOrCase(s, true);
    }

    public static Filter byNameOrCase(String s, boolean flag)
    {
        int i = BaseGraphSetting.state;
        if (s == null)
            return null;
        Filter filter = null;
        // Steps with a null name are skipped, and a miss logs a warning and returns null. A null
        // argument returns null at once, without a warning.
        for (int j = 0; j < allSteps.length; j++)
        {
            // without the flag the first step is never matched
            if (i == 0)
            {
                if (!flag && j == 0)
                    continue;
            } else
            if (!flag)
            {
                continue;
            }
            String s1 = allSteps[j].getName();
            if (i == 0)
            {
                if (s1 == null)
                    continue;
                s1 = allSteps[j].getName();
            }
            if (!s1.equalsIgnoreCase(s))
                continue;
            filter = allSteps[j];
            break;
        }
        Filter filter1 = filter;
        if (i == 0)
        {
            if (filter1 == null)
                AdjustmentSettings.logWarning((new StringBuilder()).append("can't locate query step [").append(s).append("]").toString());
            filter1 = filter;
        }
        return filter1;
    }

    public static Filter chooseNearest(Filter filter, Filter filter1, Filter filter2)
    {
        int i = BaseGraphSetting.state;
        Filter filter3 = filter;
        if (i == 0)
        {
            // Clamps filter by duration between filter1 as the lower bound and filter2 as the
            // upper bound, while custom filters pass unchanged. When the upper bound is not longer
            // than the lower one, priceStep is returned. For example, with bounds of 60 and 3600,
            // a filter of 30 gives filter1, 300 gives the filter itself, and 7200 gives a step
            // from stepsBetween.
            if (!filter3.isCustom())
            {
                if (filter2.getDuration() <= filter1.getDuration())
                    return priceStep;
                if (filter.getDuration() < filter1.getDuration())
                    return filter1;
                if (filter.getDuration() >= filter2.getDuration())
                {
                    // Takes the last element in array order, which is not necessarily the longest
                    // step. The range must hold at least one step, because get(-1) on an empty
                    // list throws.
                    List list = stepsBetween(filter1, filter2);
                    return (Filter)list.get(list.size() - 1);
                }
                return filter;
            }
            filter3 = filter;
        }
        return filter3;
    }

    /**
     * The same clamp for granularities; each one is a step of this registry.
     */
    public static Granularity chooseNearest(Granularity granularity, Granularity granularity1, Granularity granularity2)
    {
        return chooseNearest((Filter)granularity, (Filter)granularity1, (Filter)granularity2);
    }

    public static List stepsWithDefault(Filter filter, Filter filter1)
    {
        List list1 = stepsBetween(filter, filter1);
        // priceStep is placed at index 0 ahead of the range, even if the range already holds it.
        list1.add(0, priceStep);
        return list1;
    }

    public static List stepsBetween(Filter filter, Filter filter1)
    {
        int i = BaseGraphSetting.state;
        ArrayList arraylist = new ArrayList();
        int j = 0;
        do
        {
            if (j >= allSteps.length)
                break;
            Filter filter2 = allSteps[j];
            if (i != 0)
                break;
            // The range is half-open: a step equal in duration to filter is kept, one equal to
            // filter1 is not. For example, the range from 60 to 300 keeps 60 and 120 but not 300;
            // unavailable steps are dropped as well.
            if (!filter2.isCustom() && filter2.isAvailable() && filter2.getDuration() >= filter.getDuration() && filter2.getDuration() < filter1.getDuration())
                arraylist.add(filter2);
            j++;
        } while (i == 0);
        return arraylist;
    }

    // first regular step at least as long as the given value, else the last regular one
    public static Filter forTime(long l)
    {
        int i = BaseGraphSetting.state;
        Filter filter = null;
        int j = 0;
        do
        {
            if (j >= allSteps.length)
                break;
            Filter filter1 = allSteps[j];
            if (i != 0)
                return filter1;
            if (!filter1.isCustom())
            {
                // Each regular step is remembered before the test, so when no step reaches l, the
                // last regular one is returned. With no regular steps at all, the result is null.
                filter = allSteps[j];
                if (i != 0)
                    break;
                if (l <= allSteps[j].getDuration())
                    break;
            }
            j++;
        } while (i == 0);
        return filter;
    }

    // last regular step that is not longer than the given value
    public static Filter atOrBefore(long l)
    {
        int i = BaseGraphSetting.state;
        Filter filter = null;
        Filter afilter[] = allSteps;
        int j = afilter.length;
        int k = 0;
        do
        {
            if (k >= j)
                break;
            Filter filter1 = afilter[k];
            if (i != 0)
                break;
            if (!filter1.isCustom())
            {
                // The scan stops at the first regular step longer than l, so any shorter step
                // after it is never reached. Null is returned if the first regular step is already
                // longer than l.
                if (filter1.getDuration() > l)
                    break;
                filter = filter1;
            }
            k++;
        } while (i == 0);
        return filter;
    }

    public static long valueAt(long l)
    {
        // Requires forTime to find a regular step; otherwise getDuration is called on null.
        return forTime(l).getDuration();
    }

    static 
    {
        // This order is the search order for every lookup and differs from the field declarations,
        // with highLowStep at index 7. Moving priceStep away from index 0 changes what allNames
        // and byNameOrCase leave out.
        allSteps = (new Filter[] {
            priceStep, bidAskStep, volumeStep, pnlStep, openInterestStep, impliedVolStep, midpointStep, highLowStep, spreadStep, indexStep, 
            premiumStep, rateStep, dividendStep, arbitrageStep, historicalVolStep, closeStep, openStep
        });
        ZERO = 0;
    }
}
