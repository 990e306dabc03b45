/*
 * Stores one price adjustment per contract: put replaces the contract's row, get rebuilds a
 * ContractRecord from its factor and offset, and clear empties the table.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.data.ContractRecord;
import com.ib.nia.model.data.RecordData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The contract records of the Nia database: the price adjustment of each contract.
 */
class Records extends DbStore {

  Records() {
    super("NIA_RECORD", "CREATE TABLE NIA_RECORD (CONID INTEGER NOT NULL PRIMARY KEY, FACTOR DOUBLE, PRICE_OFFSET DOUBLE)");
  }

  /** @return the record of the contract, or null when none is kept */
  ContractRecord get(ContractID c) {
    try {
      PreparedStatement ps = query("SELECT FACTOR, PRICE_OFFSET FROM NIA_RECORD WHERE CONID = ?", Integer.valueOf(c.getConid()));
      if (ps != null) {
        ResultSet rs = ps.executeQuery();
        // No row gives null; the first column is the factor and the second the offset, in
        // RecordData's constructor order.
        ContractRecord record = rs.next() ? new ContractRecord(c, new RecordData(rs.getDouble(1), rs.getDouble(2))) : null;
        ps.close();
        return record;
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, e);
    }
    // Reached when query gave no statement or the query failed, so a database error reads as a
    // missing record.
    return null;
  }

  void put(ContractID c, RecordData d) {
    // Deleting first lets put replace an existing row without clashing with the CONID primary key.
    remove(c);
    update("INSERT INTO NIA_RECORD (CONID, FACTOR, PRICE_OFFSET) VALUES (?, ?, ?)", Integer.valueOf(c.getConid()),
        Double.valueOf(d.getFactor()), Double.valueOf(d.getOffset()));
  }

  void remove(ContractID c) {
    update("DELETE FROM NIA_RECORD WHERE CONID = ?", Integer.valueOf(c.getConid()));
  }

  void clear() {
    update("DELETE FROM NIA_RECORD");
  }
}
