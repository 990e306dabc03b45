/*
 * Receives the trading hours requested for one labelled instrument and passes the next session on
 * to its TradingSchedule. A session not marked closed is logged with its start and end and applied
 * through TradingSchedule.applySchedule. A closed one only logs that the market will not open, and
 * a failed request logs a warning and calls TradingSchedule.scheduleFailed.
 */
package solleza;

import java.util.logging.Level;

import feature.liquidhours.Accumulator;
import feature.liquidhours.TradingHours;
import feature.liquidhours.SessionSet;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.DateTime;

class TradingScheduleListener implements Accumulator
{
  
  final String label;
  final TradingSchedule owner;

  TradingScheduleListener(TradingSchedule schedule, String s)
  {
    owner = schedule;
    label = s;
  }

  @Override
  public void onSchedule(TradingHours tradinghours)
  {
      final SessionSet sessionset = tradinghours.getNextSession();
      boolean flag = HmdsDataManager.debugFlag == 0;
      if (!flag || !sessionset.isClosed()) {
          final long startDate = sessionset.getStart();
          final long endDate = sessionset.getEnd();
          ChartLog.log(
              ChartLogWriter.DebugArea.QUERY_RESPONSE,
              Level.INFO,
              this,
              new Object[] {
                  "Today's trading schedule for " + label,
                  DateTime.format(startDate),
                DateTime.format(endDate) });
          TradingSchedule.applySchedule(owner, startDate, endDate);
          // Returning here keeps the "will not open" message for closed sessions only.
          if (flag) {
              return;
          }
      }
      ChartLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.INFO, this,
              new Object[]{"Market will not open today for " + label});
  }

  @Override
  public void onFailure()
  {
    ChartLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this,
	        new Object[]{"Trading schedule request failed for " + label});
	TradingSchedule.scheduleFailed(owner);
  }
}
