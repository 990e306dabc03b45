package com.ib.nia.histdb;

import com.ib.jolt.ref.HistoryRef;
import com.ib.nia.refstore.RefData;
import com.ib.nia.service.HistoryService;

/**
 * The reference histories of the Nia database, by history reference and kind of reference data,
 * and the kind of reference data each history uses.
 */
class Reference extends DbStore {

  Reference() {
    super("NIA_REFERENCE", "CREATE TABLE NIA_REFERENCE (HREF VARCHAR(256) NOT NULL, REFDATA VARCHAR(16) NOT NULL, "
        + "HDATA LONGVARBINARY, PRIMARY KEY (HREF, REFDATA))",
        "NIA_REFERENCE_REF", "CREATE TABLE NIA_REFERENCE_REF (HREF VARCHAR(256) NOT NULL PRIMARY KEY, REFDATA VARCHAR(16))");
  }

  /** Keeps the history under its reference and the kind, in place of the one kept there before. */
  void save(HistoryService h, RefData r) {
    remove(h.getRef(), r);
    update("INSERT INTO NIA_REFERENCE (HREF, REFDATA, HDATA) VALUES (?, ?, ?)", h.getRef().getName(), r.name(), toBytes(h));
  }

  /** @return the kind of reference data the history uses, or null when none is set */
  RefData getRef(HistoryRef h) {
    return refData("SELECT REFDATA FROM NIA_REFERENCE_REF WHERE HREF = ?", h.getName());
  }

  /** The history uses the kind of reference data. */
  void put(HistoryRef h, RefData r) {
    update("DELETE FROM NIA_REFERENCE_REF WHERE HREF = ?", h.getName());
    update("INSERT INTO NIA_REFERENCE_REF (HREF, REFDATA) VALUES (?, ?)", h.getName(), r.name());
  }

  /** @return the history of the reference kept under the kind, or null when none is kept */
  HistoryService getHistory(HistoryRef h, RefData r) {
    Object data = value("SELECT HDATA FROM NIA_REFERENCE WHERE HREF = ? AND REFDATA = ?", h.getName(), r.name());
    return data instanceof byte[] ? (HistoryService) fromBytes((byte[]) data) : null;
  }

  void remove(HistoryRef h, RefData r) {
    update("DELETE FROM NIA_REFERENCE WHERE HREF = ? AND REFDATA = ?", h.getName(), r.name());
  }
}
