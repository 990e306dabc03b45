package cybezo.settings;

import solleza.settings.TimePeriod;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ArString;
import jutils.RecentlyUsedList;

import mivalia.IReadResolvable;

/** Class for storing time periods that were recently used by the user.
*
* <p>This class uses a simple change listener to notify any change.*/
public class RecentlyUsedTimePeriods implements IReadResolvable, Iterable
{
    // Capacity of the list of recent periods
    private static final int MAX_SIZE = 20;

    /**
     * The string form of the periods, rewritten by saveToList after each change. It is the state
     * that restoreFromList reads back, while recentPeriods is transient.
     */
    private final ArString m_list;

    public RecentlyUsedTimePeriods()
    {
        m_list = new ArString();

        recentPeriods = new RecentlyUsedList(MAX_SIZE);

        changeListeners = new HashSet();
    }

    // Public -----------------------------------------------------------------

    /** Gives access to the stored time periods
     *
     *  @return an iterator over the time periods*/
    public Iterator iterator()
    {
        return recentPeriods.iterator();
    }

    /**
     * Rebuilds the periods from m_list, adding them in the reverse of their saved order. Each
     * saved string must be accepted by TimePeriod.parse. Returns this, so readResolve yields this
     * same instance.
     */
    public RecentlyUsedTimePeriods restoreFromList()
    {
        List periods = toTimePeriods(m_list);

        Collections.reverse(periods);

        addAll(periods);

        return this;
    }

    public String toString()
    {
        return m_list.toString();
    }

    /** Adds a time period to the time periods
    *
    * @param aDuration the duration to add
    *
    * @return {@code true} if the element was added, otherwise {@code false}*/
    public boolean add(TimePeriod aDuration)
    {
        return add(aDuration, true);
    }

    /** Adds a time period to the time periods
     *
     * @param aDuration the duration to add
     * @param isTouchToFront passed on to the underlying list
     * @return {@code true} if the element was added, otherwise {@code false}*/
    public boolean add( TimePeriod aDuration, boolean isTouchToFront )
    {
        // m_list is rewritten even when nothing was added. With controlFlag 0, listeners are told
        // only about real additions.
        boolean added = recentPeriods.add( aDuration, isTouchToFront );

        saveToList();

        if( ChartWindowConfig.controlFlag == 0 )
        {
            if( added )
            {
                fireChangeEvent();
            }
        }

        return added;
    }

    /** Adds time periods to the time periods
     *
     * @param aCollection time periods
     */
    public void addAll( Collection aCollection )
    {
        // With controlFlag 0, m_list is rewritten whether or not anything was added, and the
        // change event is fired only when something was.
        boolean added = recentPeriods.addAll( aCollection );
        if( ChartWindowConfig.controlFlag == 0 )
        {
            saveToList();

            if ( ! added )
                return;
        }

        fireChangeEvent();
    }

    public boolean isEmpty()
    {
        return recentPeriods.isEmpty();
    }

    /** Retrieves the most recent time period
     *
     * @return the most recent time period*/
    public TimePeriod getFirst()
    {
        return (TimePeriod)recentPeriods.getFirst();
    }

    /** Clears all periods that are outside the given range
     *
     * <p>A period is removed if it compares before {@code aStart} or after {@code aEnd}
     *
     * @param aStart start time
     * @param aEnd end time*/
    public void removeOutsideRange( TimePeriod aStart, TimePeriod aEnd )
    {
        // Iterates over an array snapshot so that removing from recentPeriods inside the loop does
        // not disturb iteration. Both bounds are inclusive, so a period equal to aStart or aEnd is
        // kept. No change event is fired here; only m_list is updated.
        boolean modified = false;

        TimePeriod[] periods = (TimePeriod[])recentPeriods.toArray( new TimePeriod[0] );
        
        for (int i = 0, I = periods.length; ; i++)
          {
              if( i < I == false )
              {
                  break;
              }
        
            final TimePeriod period = periods[i];

            // Discard time period if it lies before the start or after the end
            if(    period.compareTo( aStart ) < 0
                   || period.compareTo( aEnd   ) > 0 )
            {
                recentPeriods.remove( period );

                modified = true;
            }
            if( ChartWindowConfig.controlFlag != 0 )
            {
                break;
            }
        }

        if ( modified )
        {
            saveToList();
        }
    }

    /** Adds a change listener to the set of listeners
    *
    * @param aListener the change listener to add*/
    public void addChangeListener( ChangeListener aListener )
    {
        changeListeners.add( aListener );
    }

    /** Removes a change listener from the set of listeners
    *
    * @param aListener the change listener to remove*/
    public void removeChangeListener( ChangeListener aListener )
    {
        changeListeners.remove( aListener );
    }

    // Private ----------------------------------------------------------------

    // Change listeners
    private final Set changeListeners;

    /** Notify listeners*/
    private void fireChangeEvent()
    {
        // Listeners are copied to an array first, so a listener may add or remove listeners while
        // being notified. Each listener gets its own ChangeEvent, and the order follows the
        // HashSet, so it is unspecified.
        ChangeListener[] listeners = (ChangeListener[])changeListeners.toArray( new ChangeListener[0] );
        
        for (int i = 0, I = listeners.length; ; i++)
          {
              if( i < I == false )
              {
                  break;
              }
        
            listeners[i].stateChanged( new ChangeEvent( this ) );
            if( ChartWindowConfig.controlFlag != 0 )
            {
                break;
            }
        }
    }

    /** Stores the time periods to the string list
    *
    * <p>Time periods are converted to strings using the method TimePeriod.toString()*/
    private void saveToList()
    {
        // m_list is rebuilt from scratch in the order given by recentPeriods.toList().
        m_list.clear();

        for (Iterator iterator = recentPeriods.toList().iterator(); iterator.hasNext(); )
        {
            final TimePeriod period = (TimePeriod)iterator.next();

            m_list.add( period.toString() );
            if( ChartWindowConfig.controlFlag != 0 )
            {
                break;
            }
        }
    }

    /** Converts a list of string valued time periods to a list of time periods.
    *
    * @param aList the list of string valued time periods
    *
    * @return list of time periods
    */
    private static List toTimePeriods( List aList )
    {
        int flag = ChartWindowConfig.controlFlag;
        List durations = new LinkedList();

        for( Iterator it = aList.iterator(); it.hasNext(); )
        {
            String valueText = (String)it.next();

            if( flag != 0 )
            {
                return durations;
            }

            // TimePeriod.parse must accept every string that saveToList wrote with
            // TimePeriod.toString.
            TimePeriod duration = TimePeriod.parse( valueText );

            durations.add( duration );
            if( flag != 0 )
            {
                break;
            }
        }

        return durations;
    }

    /**
     * Refills recentPeriods from m_list, which is the only stored form of the periods.
     */
    public Object readResolve()
    {
        return this.restoreFromList();
    }

    private final transient RecentlyUsedList recentPeriods;
}
