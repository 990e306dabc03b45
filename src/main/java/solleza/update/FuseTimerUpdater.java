/*
 * Turns a Swing timer into a stream of GraphUpdate notifications, each describing the current bar
 * interval. Time is split into intervals of intervalSeconds, sampled every periodSeconds, and
 * remainingCycles counts the timer fires left in the current interval. Each fire publishes UPDATE
 * until that count runs out. Then it publishes CLOSE for the finished interval, applies any timing
 * staged by setTiming, recomputes the dates and the count, and publishes OPEN for the next
 * interval. After each fire, checkRecipient stops the timer once the host no longer wants live
 * updates, has changed its ID or has no observers left.
 */
package solleza.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.Timer;

import solleza.MenuConfig;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;
import jutils.ObservableBase;
import jutils.Timestamp;

/**
 * Drives periodic graph updates from a Swing timer and publishes
 * {@link GraphUpdate} notifications to its observers.
 * 
 */
public class FuseTimerUpdater
    extends ObservableBase 
    implements ActionListener, FuseTimer
{
    /**
     * Fires actionPerformed every periodSeconds; applyTiming changes its delay and dispose sets it
     * to null.
     */
    private Timer timer;
    private boolean fuseLit = false;
    public boolean isLit() { return fuseLit; }
    private final MenuConfig host;
    private final int hostId;

    private long periodSeconds;
    private long intervalSeconds;
    
    /**
     * Timing staged by setTiming. It takes effect only when a period closes, so the interval being
     * drawn keeps the timing it started with.
     */
    private long pendingPeriod;
    private long pendingInterval;

    /**
     * Fires left before the current interval closes; it never goes below zero.
     */
    private long remainingCycles;
    
    public int getPeriod() { return hostId; }

    private Date startDate;
    /**
     * Date to use for displayed data, determined as a middle point of the
     * interval: <i>middle = start + interval / 2</i>.
     */
    private Date middleDate;
    
    public Date getStartDate() { return startDate; }

    private boolean disposed;
    
    private boolean drivenBy5sec;
    
    public boolean isDrivenBy5sec() {
        return drivenBy5sec;
    }

    public void setDrivenBy5sec(boolean drivenBy5sec) {
        this.drivenBy5sec = drivenBy5sec;
    }
    
    public void setTiming( long p, long interval) {
        pendingPeriod = p;
        pendingInterval = interval;
    }
    
    public FuseTimerUpdater( MenuConfig host) {
        this.host = host;
        hostId = this.host.getId();
        periodSeconds = this.host.getSettings().getUpdatePeriod();
        intervalSeconds = this.host.getSettings().getBarInterval();
        setTiming( periodSeconds, intervalSeconds);
        
        resetDates();
        
        // The cast applies to periodSeconds before the multiplication into milliseconds. The timer
        // is not started here; startFuse starts it.
        timer = new Timer( ( int ) periodSeconds * 1000, this);
        DebugLog.log( DebugArea.UPDATE, Level.FINE, this,
                "Created root graph updater");
    }
    
    public boolean hasObservers() { return countObservers() != 0; }

    /**
     * The fuse timer under the names charts use.
     */
    public void start() { startFuse(); }

    public boolean isRunning() { return isLit(); }

    public int getOwnerId() { return hostId; }

    public void setFiveSecMode(boolean fiveSecMode) { setDrivenBy5sec(fiveSecMode); }

    public void setIntervals(long period, long interval) { setTiming(period, interval); }
    
    public void startFuse() {
        // The start is refused when the timer is already lit or driven by 5-second data. Otherwise
        // the dates and cycle count are recomputed from the current time before the timer starts.
        if ( fuseLit || drivenBy5sec) {
            String reason = fuseLit ? "already lit" : "driven by 5sec data";
            DebugLog.log( DebugArea.UPDATE, Level.FINE, this,
                    "Not starting fuse, because " + reason);
            return;
        }
        resetDates();
        startTimer();
    }

    /**
     * On every timer fire either updates the current period or, when
     * the cycles of the period are used up, closes it and opens a new one.
     */
    @Override
    public void actionPerformed( ActionEvent e) {
        // Because the counter is decremented first, a count of 1 closes the interval on this fire.
        // A count of 0 also closes it, since the decrement is clamped back to 0.
        decrementCounter();
        if ( ! isCounterExhausted() ) {
            // update the current period
            emitUpdate();    
        }
        else {
            // need to close the current time span and generate closing 
            // values, and also open a fresh one and start updating it
            closePeriod();
        }
        // This runs after publishing, so the fire that finds the recipient gone still delivers its
        // update before the timer stops.
        checkRecipient();
    }

    private Date computeEndDate() {
        // Middle date plus half the interval is the interval end: a middle at 30000 ms with a 60 s
        // interval gives 60000 ms.
        return new Date( middleDate.getTime() + ( intervalSeconds * 1000 / 2 ) );
    }

    @Override
    public String toString() { 
        return getClass().getName() 
                + "[" + intervalSeconds 
                + "/" + periodSeconds 
                + "/" + host + "]@" + hashCode(); 
    }

    /**
     * Each update spans from the middle date to the interval end, not from the interval start.
     */
    private GraphUpdate buildPeriod( int type) {
        Date endDate = computeEndDate();
        return new GraphUpdate( middleDate, endDate, type);
    }
    
    private void emitUpdate() {
        GraphUpdate graphUpdate = buildPeriod( GraphUpdate.UPDATE);
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                "Updating graph", graphUpdate);
        publish( graphUpdate);
    }
    
    private void closePeriod() {
        if ( disposed ) {
            return;
        }
        // CLOSE is built from the old dates before applyTiming and recalculateDisplayDate move
        // them. So it describes the finished interval, and the OPEN that follows describes the new
        // one.
        GraphUpdate graphUpdate = buildPeriod( GraphUpdate.CLOSE );
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                "Closing period", graphUpdate);
        publish( graphUpdate);
        
        // immediately open a new period
        applyTiming(); recalculateDisplayDate();
        
        graphUpdate = buildPeriod( GraphUpdate.OPEN );
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                "Opening new period", graphUpdate );
        publish( graphUpdate);
    }
    
    private void startTimer() {
        DebugLog.log( DebugArea.UPDATE, Level.FINE, this,
                "Starting fuse");
        timer.start();
        fuseLit = true;
    }
    
    private void stopTimer() {
        DebugLog.log( DebugArea.UPDATE, Level.FINE, this, "Stopping fuse");
        timer.stop();
        fuseLit = false;
    }
    
    /**
     * Stops the timer, without disposing, at the first check that fails: no host, live updates no
     * longer wanted, a host ID that differs from the one captured at construction, or no
     * observers.
     */
    private void checkRecipient() {
        if ( host == null ) {
            stopTimer();
            return;
        }
        
        boolean wantsLiveUpdates = host.wantsLiveUpdates();
        if ( ! wantsLiveUpdates) {
            DebugLog.log( DebugArea.UPDATE, Level.FINE, this,
                    "Recipient does not want live updates anymore");
            stopTimer();
            return;
        }
        
        if ( host.getId() != hostId) {
            DebugLog.log( DebugArea.UPDATE, Level.FINE, this,
                "Recipient ID has changed", 
                hostId, 
                host.getId());
            stopTimer();
            return;
        }
        
        if ( hasObservers() ) {
            return;
        }
        DebugLog.log( DebugArea.UPDATE, Level.FINE,  this, "No observers left" );
        stopTimer();
    }

    public void publish( GraphUpdate update) {
        if ( update == null ) {
            return;
        }
        setChanged();
        notifyObservers( update);
    }

    /**
     * The disposed flag makes repeat calls do nothing. After disposal, closePeriod returns at once
     * and no observers remain to be notified.
     */
    public void dispose() {
        if ( disposed) {
            return;
        }
        timer.stop();
        timer.removeActionListener( this);
        deleteObservers();
        timer = null;
        disposed = true;
    }

    private void applyTiming() {
        // When the staged values differ, resetDates recomputes the dates and remainingCycles from
        // the current time. recalculateDisplayDate then does its own work only if that count comes
        // out as 0.
        if ( pendingPeriod == periodSeconds 
                && pendingInterval == intervalSeconds) {
            return;
        }

        DebugLog.log( DebugArea.UPDATE, Level.FINER, this,
            "Updating timing values", 
            pendingInterval + "/" + pendingPeriod );
        // update period values and relevant settings
        periodSeconds = pendingPeriod;
        intervalSeconds = pendingInterval;
        resetDates();
        timer.setDelay( ( int ) periodSeconds * 1000 );
    }
    
    private boolean isCounterExhausted() {
        return remainingCycles == 0;
    }
    
    private void decrementCounter() {
        remainingCycles--;
        if ( remainingCycles > 0 ) {
            return;
        }
        remainingCycles = 0;
    }
    
    private void recalculateDisplayDate() {
        if ( ! isCounterExhausted() ) {
            return;
        }
        
        long ts = Timestamp.currentTime();
        startDate = new Date( ts );
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
            "Recalculating display date", "Current time", Timestamp.of( ts));
        
        long period = intervalSeconds * 1000L;
        long time = startDate.getTime();
        // current time rounded down to a multiple of the interval
        long start = time - time % period;
        
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                "Display date (start)", Timestamp.of( start));
        
        long middle = start + intervalSeconds * 1000L / 2L;
        middleDate = new Date( middle);
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                "Display date (middle)", Timestamp.of( middle));

        // If more than one period of the interval has passed, only the remaining fires are
        // counted, and computeCycle also rounds startDate down. Otherwise the full count applies,
        // for example 60 / 5 = 12, and startDate keeps the unrounded current time.
        if ( time % period > periodSeconds * 1000L) {
            // part of the interval has already passed
            computeCycle();
            return;
        }
        remainingCycles = intervalSeconds / periodSeconds;
    }
    
    /**
     * Sets the start date to the current time rounded down to a multiple of
     * the interval, and the middle date to the middle of that interval.
     */
    private void resetDates() {
        startDate = new Date( Timestamp.currentTime() );
         
        computeCycle();

        // build the middle date
        long ms = startDate.getTime();
        ms += intervalSeconds * 1000L / 2L;
        middleDate = new Date( ms);
    }

    /**
     * Counts the whole periods left in the interval and rounds startDate down in place. For
     * example, 23.4 s into a 60 s interval with a 5 s period gives (23400 % 60000) / 1000 = 23,
     * then 60 - 23 = 37 s left, and 37 / 5 = 7 cycles.
     */
    private void computeCycle() {
        long start = startDate.getTime();
        long period = intervalSeconds * 1000L;
        // number of cycles left in the current interval
        long c = intervalSeconds - start % period 
                    / 1000L;
        // periodSeconds must be nonzero, because long division by zero throws ArithmeticException.
        c /= periodSeconds;
        remainingCycles = c;
        
        // current start date rounded down to a multiple of interval
        start -= start % period;
        startDate.setTime( start );
    }
}
