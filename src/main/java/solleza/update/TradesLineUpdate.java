/*
 * Plots the trade price at each update's start date. When feedsSecondary is set, it also plots the
 * volume accumulated by its VolumeTracker, both with the main point and on the secondary sink.
 * start, stop and reset act only on the tracker's subscription and its running total.
 */
package solleza.update;

import java.util.Date;
import java.util.logging.Level;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PriceMath;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;
import jutils.Timestamp;

/**
 * This class is responsible for updating the "trades line".
 * 
 */
public class TradesLineUpdate extends DataSourceUpdater {
    private final boolean feedsSecondary;
    private final ChartSeries secondarySink;
    private final VolumeTracker volumeTracker;

    public VolumeTracker getVolumeTracker() {
        return volumeTracker;
    }
   
    public TradesLineUpdate( MenuConfig owner, PriceMath dataSource, 
                 ChartSeries chart, boolean feedsSecondary, 
                 ChartSeries secondarySink) {
        super( owner, dataSource, chart);
        this.feedsSecondary = feedsSecondary;
        this.secondarySink = secondarySink;
        volumeTracker = new VolumeTracker( this.owner);
    }
    
    @Override
    public void start() {
        volumeTracker.subscribe();
    }

    @Override
    public void stop() {
        volumeTracker.unsubscribe();
    }

    @Override
    public void reset() {
        volumeTracker.resetVolume();
    }

    @Override
    protected void processUpdate( GraphUpdate graphUpdate) {
        if ( isSuspended() ) {
            return;
        }
        
        Date date = graphUpdate.getStartDate();
        double value = owner.getTradePrice();
        Timestamp tick = Timestamp.of( date.getTime());
        
        // Double.MAX_VALUE marks a missing trade price: the main chart gets a gap and the
        // secondary sink gets 0.0. Volume is not reset on this path, even for OPEN, so it carries
        // into the next priced update.
        if ( value == Double.MAX_VALUE ) {
            DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                    tick, "No valid data" );
            // add an empty point for this period
            chart.addGap( date);
            if ( ! feedsSecondary ) {
                return;
            }
            secondarySink.addPoint( date, 0.0);
            return;
        }

        // Without a secondary sink, processUpdate neither reads nor resets the tracked volume, so
        // only reset clears it.
        if ( ! feedsSecondary ) {
            chart.addPoint( date, value);

            DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                    tick, value );
            return;
        }
        
        // An OPEN point still carries the total gathered since the last reset; the count restarts
        // only after that point is plotted.
        double totalVolume = volumeTracker.getVolume();

        chart.addPointWithVolume( date, value, totalVolume, false );
        secondarySink.addPoint( date, totalVolume);
        
        // reset the volume when a new period opens
        if ( graphUpdate.getKind() == GraphUpdate.OPEN ) {
            volumeTracker.resetVolume();
        }
        
        DebugLog.log( DebugArea.UPDATE, Level.FINEST, this,
                tick, value, totalVolume );
    }
    
    @Override
    public String toString() { return "TradesLineUpdater[" + chart.getKey() + "]"; }
}
