/*
 * Holds the details of one pending chart query. When the pre-query length arrives through
 * processAlgorithmReply, it logs that length at FINER under QUERY with symbol and market. It then
 * starts the owner's query with the stored settings, vector, start and end dates and that length.
 * All values are fixed at construction, so each reply starts the query it was built for.
 */
package solleza;

import com.ib.support.indicator.IAlgorithmReplyLong;

import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLog;
import jutils.ChartLogWriter;

class PreQueryReply implements IAlgorithmReplyLong {
  final String symbol;
  final String market;
  final TwsGraphSettings settings;
  final Vector vector;
  final Date startDate;
  final Date endDate;
  final ChartOwner owner;

  PreQueryReply(ChartOwner chordwner, String string, String string_27_,
      TwsGraphSettings twsgraphsettings, Vector vector, Date date, Date date_28_) {
    owner = chordwner;
    symbol = string;
    market = string_27_;
    settings = twsgraphsettings;
    this.vector = vector;
    startDate = date;
    endDate = date_28_;
  }

  public void processAlgorithmReply(long l) {
    ChartLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, this,
        new Object[] {"Pre-query length", symbol, market, Long.valueOf(l)});
    owner.startQuery(settings, vector, startDate, endDate, l);
  }
}
