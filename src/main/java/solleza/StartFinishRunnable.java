/*
 * Drops the chart model's first day through its owner, writing a log line before and after.
 */
package solleza;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

class StartFinishRunnable implements Runnable {

    final ChartOwner owner;

    StartFinishRunnable(ChartOwner owner) {
        this.owner = owner;
    }

    public void run() {
        DebugLog.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Starting"});
        owner.chartModel.removeFirstDay();
        DebugLog.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Finished"});
    }

}
