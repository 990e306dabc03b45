package com.ib.nia.histdb;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.RefData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The interest curves of the Nia database, by currency and kind of reference data, and the kind
 * of reference data each currency uses.
 */
class Interest extends DbStore {

  Interest() {
    super("NIA_INTEREST", "CREATE TABLE NIA_INTEREST (CURRENCY VARCHAR(8) NOT NULL, REFDATA VARCHAR(16) NOT NULL, "
        + "EXPIRY VARCHAR(8) NOT NULL, RATE DOUBLE, PRIMARY KEY (CURRENCY, REFDATA, EXPIRY))",
        "NIA_INTEREST_REF", "CREATE TABLE NIA_INTEREST_REF (CURRENCY VARCHAR(8) NOT NULL PRIMARY KEY, REFDATA VARCHAR(16))");
  }

  /** Keeps the curve under the kind, in place of the curve kept there before. */
  void save(InterestCurve i, RefData r) {
    delete(i.getCurrency(), r);
    for (Iterator it = i.getExpiries().iterator(); it.hasNext();) {
      Expiry expiry = (Expiry) it.next();
      update("INSERT INTO NIA_INTEREST (CURRENCY, REFDATA, EXPIRY, RATE) VALUES (?, ?, ?, ?)", i.getCurrency().getCode(),
          r.name(), expiry.toYYYYMMDD(), i.getRate(expiry));
    }
  }

  /**
   * @return the curves of the currency, under their kind of reference data
   */
  Map getCurves(Currency c) {
    Map curves = new HashMap();
    try {
      PreparedStatement ps = query("SELECT REFDATA, EXPIRY, RATE FROM NIA_INTEREST WHERE CURRENCY = ?", c.getCode());
      if (ps != null) {
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
          RefData ref = RefData.valueOf(rs.getString(1));
          InterestCurve curve = (InterestCurve) curves.get(ref);
          if (curve == null) {
            curve = new InterestCurve(c);
            curves.put(ref, curve);
          }
          curve.setRate(expiry(rs.getString(2)), Double.valueOf(rs.getDouble(3)));
        }
        ps.close();
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, e);
    }
    return curves;
  }

  /** Drops the curve of the currency of the kind. */
  void delete(Currency c, RefData r) {
    update("DELETE FROM NIA_INTEREST WHERE CURRENCY = ? AND REFDATA = ?", c.getCode(), r.name());
  }

  /** The currency uses the kind of reference data for its rates. */
  void put(Currency c, RefData r) {
    remove(c);
    update("INSERT INTO NIA_INTEREST_REF (CURRENCY, REFDATA) VALUES (?, ?)", c.getCode(), r.name());
  }

  /** @return the kind of reference data the currency uses, or null when none is set */
  RefData get(Currency c) {
    return refData("SELECT REFDATA FROM NIA_INTEREST_REF WHERE CURRENCY = ?", c.getCode());
  }

  void remove(Currency c) {
    update("DELETE FROM NIA_INTEREST_REF WHERE CURRENCY = ?", c.getCode());
  }
}
