package com.ib.nia.histdb;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.RefData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

/**
 * A storage of the Nia database: its tables are created in the connection of
 * {@link NiaDbConnection} on first use. Values always go in as statement parameters.
 */
abstract class DbStore {

  private final String[] tables;
  private boolean created = false;

  /**
   * @param tables pairs of table name and its CREATE statement
   */
  DbStore(String... tables) {
    this.tables = tables;
  }

  /**
   * @return the connection with the store's tables, or null when the database is not connected
   */
  protected synchronized Connection connection() throws SQLException {
    Connection c = NiaDbConnection.getInstance().connect();
    if (c != null && !created) {
      for (int i = 0; i < tables.length; i += 2) {
        ResultSet rs = c.getMetaData().getTables(null, null, tables[i], null);
        try {
          if (!rs.next()) {
            Statement s = c.createStatement();
            try {
              s.execute(tables[i + 1]);
            }
            finally {
              s.close();
            }
          }
        }
        finally {
          rs.close();
        }
      }
      created = true;
    }
    return c;
  }

  /**
   * Runs the update with the parameters; nothing is done without a connection.
   */
  protected void update(String sql, Object... params) {
    try {
      Connection c = connection();
      if (c == null) {
        return;
      }
      PreparedStatement ps = prepare(c, sql, params);
      try {
        ps.executeUpdate();
      }
      finally {
        ps.close();
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, sql, e);
    }
  }

  /**
   * @return the statement of the query with the parameters set, or null without a connection
   */
  protected PreparedStatement query(String sql, Object... params) throws SQLException {
    Connection c = connection();
    return c == null ? null : prepare(c, sql, params);
  }

  private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
    PreparedStatement ps = c.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      if (params[i] instanceof byte[]) {
        ps.setBytes(i + 1, (byte[]) params[i]);
      }
      else {
        ps.setObject(i + 1, params[i]);
      }
    }
    return ps;
  }

  /**
   * @return the kind of reference data the query's first row names, or null without a row
   */
  protected RefData refData(String sql, Object... params) {
    Object value = value(sql, params);
    return value == null ? null : RefData.valueOf(value.toString());
  }

  /**
   * @return the first column of the query's first row, or null without a row
   */
  protected Object value(String sql, Object... params) {
    try {
      PreparedStatement ps = query(sql, params);
      if (ps == null) {
        return null;
      }
      try {
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getObject(1) : null;
      }
      finally {
        ps.close();
      }
    }
    catch (SQLException e) {
      LogWriter.Error(this, sql, e);
      return null;
    }
  }

  /**
   * @return the day of the "yyyyMMdd" text
   */
  static Expiry expiry(String yyyymmdd) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(Integer.parseInt(yyyymmdd.substring(0, 4)), Integer.parseInt(yyyymmdd.substring(4, 6)) - 1,
        Integer.parseInt(yyyymmdd.substring(6, 8)));
    return new Expiry(c.getTime());
  }

  static byte[] toBytes(Object o) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(o);
      out.close();
      return bytes.toByteArray();
    }
    catch (IOException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * @return the object the bytes hold, or null when they hold none that can be read
   */
  static Object fromBytes(byte[] data) {
    if (data == null) {
      return null;
    }
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
      try {
        return in.readObject();
      }
      finally {
        in.close();
      }
    }
    catch (IOException e) {
      LogWriter.Error(DbStore.class, e);
    }
    catch (ClassNotFoundException e) {
      LogWriter.Error(DbStore.class, e);
    }
    return null;
  }
}
