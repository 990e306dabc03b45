package solleza.update;

import java.util.Date;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PriceMath;

/**
 * This class is responsible for updating the midpoint data line in the graph.
 * 
 */
public class HighLowLineUpdate extends DataSourceUpdater {
    public HighLowLineUpdate( MenuConfig owner, PriceMath dataSource, 
                 ChartSeries chart) {
        super( owner, dataSource, chart);
    }

    @Override
    protected void processUpdate( GraphUpdate graphUpdate) {
        if ( isSuspended() ) {
            return;
        }
        
        Date date = graphUpdate.getStartDate();
        // Invalid data still adds a gap, so the series keeps one entry per period date.
        if ( !owner.isValid() ) {
            // no valid data, just add an empty point to track dates
            chart.addGap( date );
            return;
        }
        
        // Double.MAX_VALUE marks no price. A midpoint needs both sides quoted with positive size;
        // for example, bid 10.0 and ask 10.5 give 10.25.
        double value = Double.MAX_VALUE;
        if ( owner.getBid() != Double.MAX_VALUE 
                && owner.getAsk() != Double.MAX_VALUE
                && owner.getBidSize() > 0
                && owner.getAskSize() > 0 ) {
            value = owner.getBid() + owner.getAsk();
            value /= 2;
        }
        if ( value == Double.MAX_VALUE ) {
            // no data available, only add an empty point
            chart.addGap( date );
            return;
        }
        chart.addPoint( date, value );
    }
}
