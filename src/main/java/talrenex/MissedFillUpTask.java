/*
 * Timer task for a fill-up request that was not sent. When run, it logs a warning and dumps
 * TradeDaysManager state. It then gets or creates the ReportStorage for today's date with the
 * current server time and sends its request.
 */
package talrenex;

import java.util.TimerTask;

import jalrotor.trades.ReportStorage;
import jalrotor.trades.TradeDaysManager;
import jutils.AdjustmentSettings;
import jutils.DateUtils;
import jutils.DumpMode;
import jutils.ServerTime;

class MissedFillUpTask extends TimerTask {
    
    final TradesSyncManager owner;
    MissedFillUpTask(TradesSyncManager owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        AdjustmentSettings.warn(
                "Detected missed FillUpRequest sending");
        TradeDaysManager.dump(DumpMode.DEFAULT);
        String today = DateUtils.today();
        ReportStorage storage = ReportStorage.getOrCreate(today, ServerTime.now().getTime());
        AdjustmentSettings.info("Sending FillUpRequest for today storage (missed by some reason) today=" + today);
        storage.sendRequest(true);
    } 
}
