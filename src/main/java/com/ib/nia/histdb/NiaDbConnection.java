/*
 * Holds the single JDBC connection to the embedded HSQLDB database that all NIA stores share. The
 * constructor connects and, on success, registers a shutdown hook. connect builds a file URL from
 * HistDbTool's directory, or an in-memory URL when no directory is set. When opening fails, it
 * tries to clear a stale nia.lck lock file, and as a last step it switches to a time-stamped
 * database name restored from the .bak copies. shutdown writes the database out and, if that
 * fallback name was used, copies its files back under the nia name. While HistDbFlags.testMode is
 * set, connect and shutdown do nothing.
 */
package com.ib.nia.histdb;

import com.ib.jolt.util.LogWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.hsqldb.Library;
import org.hsqldb.util.DatabaseManagerSwing;

/**
 * Provides the HSQLDB connection of NIA, file-type or in memory
 * 
 */
public class NiaDbConnection {
  /**
   * Base name of the database files; HSQLDB derives nia.script, nia.properties and the nia.lck
   * lock file from it.
   */
  public static final String DB_NAME  = "nia";
  
  private static NiaDbConnection instance = null;
  
  public static synchronized NiaDbConnection getInstance() {
    if (HistDbFlags.testMode) {
      return instance;
    }
    
    if (instance == null) {
      instance = new NiaDbConnection();
    }
    return instance;
  }
  
  /**
   * Null until connect succeeds, and set back to null by every shutdown call.
   */
  private Connection connection       = null;
  private boolean    terminated       = false;
  
  /**
   * Starts as DB_NAME and becomes "nia_" plus the current milliseconds when the lock-file fallback
   * runs; shutdown compares it with DB_NAME to decide whether to copy files back.
   */
  private String     dbName           = DB_NAME;

  /**
   * The shutdown hook is added only after a connection is made. SET WRITE_DELAY 1 makes HSQLDB
   * flush its log about once a second. In test mode, or when connecting fails, the constructor
   * ends by logging a warning.
   */
  private NiaDbConnection() {
    Connection c = connect();
    if (c != null) {
      ShutdownHook h = new ShutdownHook(this);
      Runtime.getRuntime().addShutdownHook(h);
      
      try {
        c.createStatement().execute("SET WRITE_DELAY 1");
      }
      catch (SQLException e) {
        LogWriter.Error(this, "Abortive trying to set write delay", e);
      }
      if (!HistDbFlags.testMode) {
        return;
      }
    }
    LogWriter.Warn(this, "Abortive trying to connect nia in memory db!");
  }

  /**
   * The connection is a singleton and all NIA relates table are in the same connection.
   * HSQL is a embedded db is file version.
   */
  protected Connection connect() {
    // Opens a connection only outside test mode and only when none exists. Every other path
    // returns the current field, which may be null.
    if(!HistDbFlags.testMode){
      if (connection == null) {
        String dbDirectory = null; // folder of the file-type db
         if(!HistDbFlags.testMode){ 
          if (terminated) {
            LogWriter.Info(this, "Abortive trying to connect terminated NIA RDBMS...");
            return null;
          }
          
          dbDirectory = HistDbTool.getInstance().getDbDirectory();
          LogWriter.Info(this, "connecting to NIA RDBMS...", dbDirectory, dbName,  Library.getDatabaseProductVersion());
         }
        try {
          Class.forName("org.hsqldb.jdbcDriver");
          // A directory such as "db/" gives jdbc:hsqldb:db/nia; no directory gives
          // jdbc:hsqldb:mem:./nia. Both use user sa with an empty password.
          connection = DriverManager.getConnection("jdbc:hsqldb:" + (dbDirectory != null ? dbDirectory : "mem:./") + dbName, "sa", "");
          LogWriter.Info(this, "Connection done.");
        }
        catch (ClassNotFoundException cnfe) {
          LogWriter.Error(this, cnfe);
        }
        catch (SQLException sqle) {
          // Recovery runs only for file databases. If no nia.lck exists, the failure has another
          // cause and null is returned. If the lock file is deleted, connect retries recursively.
          if (dbDirectory != null) {
            boolean renamed = false;
            boolean deleted = false;
            File lck = new File(dbDirectory, this.dbName + ".lck");
            if(!HistDbFlags.testMode){
              if (!lck.exists()) {
                LogWriter.Error(this, "Connection problem with user dir", dbDirectory, sqle);
                return null;
              } 
              else {
                deleted = lck.delete();
              }
            }
            
            if(!HistDbFlags.testMode){
              if (deleted) {
                
                LogWriter.Info(this, "LCK file was removed from the way");
                return connect();
              } 
              
              else {
                // try to rename lck to nia.lck.old
                renamed = lck.renameTo(new File(dbDirectory, this.dbName + ".lck" + ".old"));
              }
            }
            

            // The lock file was renamed to .old and that copy deleted. The connection is retried
            // only if nia.lck is now gone; otherwise this falls through to the renaming fallback.
            if (!HistDbFlags.testMode) {
              if (renamed) {
                lck = new File(dbDirectory, this.dbName + ".lck" + ".old");
                lck.delete();
                LogWriter.Info(this, "LCK file was renamed, and tried to delete.");
                lck = new File(dbDirectory, this.dbName + ".lck");
                if (!lck.exists()) {
                  return connect();  
                }
                else {
                  LogWriter.Info(this, "Abortive trying to remove with rename!");
                }
              }
            }
            
            LogWriter.Warn(this, sqle);
     

            // Last fallback: opens a fresh set of files named "nia_" plus milliseconds, copied
            // from the .bak backups, so the locked nia files are bypassed. If the backups are
            // missing, dbName stays changed and null is returned.
            Long timeName = System.currentTimeMillis();
            dbName = DB_NAME + "_" + timeName;
            LogWriter.Info(this, "LCK file is in the way and it can't be removed! Trying db renaming", dbName);
            try {
              HistDbTool.copyFile(dbDirectory + DB_NAME + ".script" + ".bak", dbDirectory + dbName + ".script");
              HistDbTool.copyFile(dbDirectory + DB_NAME + ".properties" + ".bak", dbDirectory + dbName + ".properties");
              LogWriter.Debug(this, "Restoring backuped nia db files...");
              return connect();
            }
            catch (FileNotFoundException e) {
              LogWriter.Info(this, "No existing nia db backup file");
            }
            catch (IOException e) {
              LogWriter.Error(this, e);
            }
            LogWriter.Fatal(this, "NIA db can't be started");
          } 
          else {
            LogWriter.Error(this, "Connection problem, missing user directory", sqle);
          }
        }
      }
    }
    return connection;
  }

  /**
   * SHUTDOWN SCRIPT makes HSQLDB write its full script file and close the database. If the
   * fallback name was in use, its script and properties are copied over nia's so the next start
   * uses them. connection is cleared in every case, even after an SQLException.
   */
  protected void shutdown() {
    try {
      if(!HistDbFlags.testMode){
        if (connection != null) {
          LogWriter.Info(this, "Shutdown NIA RDBMS");
          connection.createStatement().execute("SHUTDOWN SCRIPT");
          
          connection.close();
          
          LogWriter.Info(this, "NIA DB Closed");
          
          if(!HistDbFlags.testMode){
            if (!DB_NAME.equals(this.dbName)) { // db name has been
                                              // changed
              try {
                String dbDirectory = HistDbTool.getInstance().getDbDirectory();
                HistDbTool.copyFile(dbDirectory + this.dbName + ".script", dbDirectory + DB_NAME + ".script");
                HistDbTool.copyFile(dbDirectory + this.dbName + ".properties", dbDirectory + DB_NAME + ".properties");
                LogWriter.Info(this, "Nia db copy is restored", this.dbName);
              } 
              catch (FileNotFoundException fnfe) {
                LogWriter.Info(this, "Abortive trying to restore nia db copy");
              } 
              catch (IOException ioe) {
                LogWriter.Error(this, ioe);
              }
            }
          }
          
        }
        else {
          LogWriter.Info(this, "NIA DB is already closed");
        }
      }
      else {
        LogWriter.Info(this, "NIA DB is already closed");
      }
    }
    catch (SQLException sqle) {
      LogWriter.Error(this, sqle);
    }
    connection = null;
  }
  
  /**
   * Asks HSQLDB to write its data to disk. Outside test mode it returns quietly when not
   * connected. SQL errors are printed, not thrown.
   */
  public void checkpoint(){
    try {
      if(!HistDbFlags.testMode){
        if (connection == null) {
          return;
        }
      }
      Statement st = connection.createStatement();
      try {
        st.execute("CHECKPOINT");
      }
      finally {
        st.close();
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Launches HSQLDB's Swing database manager on a URL built the same way as in connect, but always
   * with DB_NAME. In test mode the directory is used as is, even when null.
   */
  public void openManager() {
    String dbDirectory = HistDbTool.getInstance().getDbDirectory(); // folder
                                                            // of the
                                                            // file-type db
    String[] args = new String[6];
    args[0] = "--url";
    args[1] = "jdbc:hsqldb:" + (HistDbFlags.testMode ? dbDirectory : (dbDirectory != null ? dbDirectory : "mem:./")) + DB_NAME;
    args[2] = "--user";
    args[3] = "sa";
    args[4] = "--password";
    args[5] = "";
    DatabaseManagerSwing.main(args);
  }

  /**
   * @return the base name of the database files in use
   */
  public String getDbName() {
    return dbName;
  }

  public boolean isConnected() {
    return connection != null;
  }

  /**
   * Gives classes in this package the raw connection; the result is null before connecting and
   * after shutdown.
   */
  static Connection connectionOf(NiaDbConnection db) {
    return db.connection;
  }

}
