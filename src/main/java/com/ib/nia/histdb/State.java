package com.ib.nia.histdb;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The state of the Nia database files: whether they could be opened, and the name of the
 * database in use.
 */
class State extends DbStore {

  State() {
  }

  /** @return true while the database is connected and answers */
  boolean isValid() {
    try {
      Connection c = connection();
      return c != null && !c.isClosed() && c.getMetaData() != null;
    }
    catch (SQLException e) {
      return false;
    }
  }

  /**
   * @return the name of the database files in use: the usual name, or the name the files were
   *         copied to when a lock file was in the way
   */
  String getName() {
    return NiaDbConnection.getInstance().getDbName();
  }
}
