/*
 * Plots a break-even value for the owner's contract position at each update's start date, for
 * every update kind.
 */
package solleza.update;

import java.util.Date;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.AppContext;
import jclient.PriceMath;

import talrenex.ContractPosition;

import jutils.AdjustmentSettings;

/**
 * This class is responsible for updating the P&L line.
 * 
 */
public class PnLLineUpdate extends DataSourceUpdater {
    public PnLLineUpdate( MenuConfig owner, PriceMath dataSource, 
                 ChartSeries chart) {
        super( owner, dataSource, chart);
    }

    @Override
    protected void processUpdate( GraphUpdate graphUpdate) {
        Date date = graphUpdate.getStartDate();
        
        String accountCode;
        // The primary account is used unless it is reported empty, in which case the fallback
        // account is looked up instead.
        if ( AdjustmentSettings.isEmpty( accountCode = AppContext.instance().getPrimaryAccount() ) ) {
            accountCode = AppContext.instance().getFallbackAccount();
        }
        ContractPosition pos = AppContext.instance().getRefreshOwner().getPosition( 
                accountCode, owner.getContractInfo().getConid() );
        // Break-even is computed against the current price from the owner's market data.
        double p = pos.getBreakEven( owner.getMarketData().getPrice(), false);
        chart.addPoint( date, p );
    }
    
    @Override
    public String toString() {
        return "PnLLineUpdate[" + chart.getKey() + "]";
    }
}
