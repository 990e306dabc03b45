package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.RefData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dividends of the Nia database, by contract and kind of reference data, and the kind of
 * reference data each contract uses.
 */
class Dividends extends DbStore {

  Dividends() {
    super("NIA_DIVIDEND", "CREATE TABLE NIA_DIVIDEND (CONID INTEGER NOT NULL, REFDATA VARCHAR(16) NOT NULL, "
        + "EXDATE VARCHAR(8) NOT NULL, AMOUNT DOUBLE, PRIMARY KEY (CONID, REFDATA, EXDATE))",
        "NIA_DIVIDEND_REF", "CREATE TABLE NIA_DIVIDEND_REF (CONID INTEGER NOT NULL PRIMARY KEY, REFDATA VARCHAR(16))");
  }

  /** Keeps the dividend under the kind, in place of one of the same ex-date. */
  void save(Dividend d, RefData r) {
    Integer conid = Integer.valueOf(d.getConid().getConid());
    String exDate = d.getExDate().toYYYYMMDD();
    update("DELETE FROM NIA_DIVIDEND WHERE CONID = ? AND REFDATA = ? AND EXDATE = ?", conid, r.name(), exDate);
    update("INSERT INTO NIA_DIVIDEND (CONID, REFDATA, EXDATE, AMOUNT) VALUES (?, ?, ?, ?)", conid, r.name(), exDate,
        Double.valueOf(d.getAmount()));
  }

  /**
   * @return the dividends of the contract: a list of each kind of reference data that has some,
   *         by ex-date, under the kind
   */
  Map getAll(ContractID c) {
    Map all = new HashMap();
    try {
      PreparedStatement ps = query("SELECT REFDATA, EXDATE, AMOUNT FROM NIA_DIVIDEND WHERE CONID = ? ORDER BY EXDATE",
          Integer.valueOf(c.getConid()));
      if (ps != null) {
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
          RefData ref = RefData.valueOf(rs.getString(1));
          List list = (List) all.get(ref);
          if (list == null) {
            list = new ArrayList();
            all.put(ref, list);
          }
          list.add(new Dividend(c, expiry(rs.getString(2)), rs.getDouble(3)));
        }
        ps.close();
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, e);
    }
    return all;
  }

  /** The contract uses the kind of reference data for its dividends. */
  void put(ContractID c, RefData d) {
    remove(c);
    update("INSERT INTO NIA_DIVIDEND_REF (CONID, REFDATA) VALUES (?, ?)", Integer.valueOf(c.getConid()), d.name());
  }

  /** @return the kind of reference data the contract uses, or null when none is set */
  RefData get(ContractID c) {
    return refData("SELECT REFDATA FROM NIA_DIVIDEND_REF WHERE CONID = ?", Integer.valueOf(c.getConid()));
  }

  void remove(ContractID c) {
    update("DELETE FROM NIA_DIVIDEND_REF WHERE CONID = ?", Integer.valueOf(c.getConid()));
  }
}
