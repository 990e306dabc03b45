package com.ib.nia.histdb;

import com.ib.jolt.ref.HistoryRef;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.service.HistoryService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The histories of the Nia database: each history as it stood at a time, by its reference and
 * that time.
 */
class HistControl extends DbStore {

  HistControl() {
    super("NIA_HISTORY", "CREATE TABLE NIA_HISTORY (HREF VARCHAR(256) NOT NULL, HTIME BIGINT NOT NULL, "
        + "HDATA LONGVARBINARY, PRIMARY KEY (HREF, HTIME))");
  }

  /** Keeps the history under its reference and time, in place of one kept there before. */
  void save(HistoryService history) {
    String ref = history.getRef().getName();
    Long time = Long.valueOf(history.getTime());
    update("DELETE FROM NIA_HISTORY WHERE HREF = ? AND HTIME = ?", ref, time);
    update("INSERT INTO NIA_HISTORY (HREF, HTIME, HDATA) VALUES (?, ?, ?)", ref, time, toBytes(history));
  }

  /** @return the times the reference has a history at, ascending */
  long[] getTimes(HistoryRef ref) {
    List times = new ArrayList();
    try {
      PreparedStatement ps = query("SELECT HTIME FROM NIA_HISTORY WHERE HREF = ? ORDER BY HTIME", ref.getName());
      if (ps != null) {
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
          times.add(Long.valueOf(rs.getLong(1)));
        }
        ps.close();
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, e);
    }
    long[] result = new long[times.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = ((Long) times.get(i)).longValue();
    }
    return result;
  }

  /** @return the history of the reference at the time, or null when none is kept */
  HistoryService load(HistoryRef ref, long time) {
    try {
      PreparedStatement ps = query("SELECT HDATA FROM NIA_HISTORY WHERE HREF = ? AND HTIME = ?", ref.getName(), Long.valueOf(time));
      if (ps != null) {
        ResultSet rs = ps.executeQuery();
        HistoryService history = rs.next() ? (HistoryService) fromBytes(rs.getBytes(1)) : null;
        ps.close();
        return history;
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, e);
    }
    return null;
  }

  boolean contains(HistoryRef ref, long time) {
    long[] times = getTimes(ref);
    for (int i = 0; i < times.length; i++) {
      if (times[i] == time) {
        return true;
      }
    }
    return false;
  }
}
