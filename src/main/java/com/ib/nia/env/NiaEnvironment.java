package com.ib.nia.env;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.NiaInputRecorder;
import com.ib.nia.control.NiaOutputRecorder;
import com.ib.nia.histdb.HistDbTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jutils.AdjustmentSettings;

/**
 * Holds the Nia environment: base directory, debug mode, session, handler and
 * task.
 */
public class NiaEnvironment {
  /**
   * Created lazily by getInstance, but the constructor is public, so further instances can still
   * be made directly.
   */
  private static NiaEnvironment instance = null;
  
  public static boolean testMode = false;
  
  private String baseDir = "./";  // base directory
  private boolean debugMode = false; // debug message is on or off

  
  private NiaSession session = null;
  private EventHandler handler = null;
  private Runnable task = new ShutdownTask(this);

  /**
   * Get the only one instance of the class.
   * 
   * @return NiaEnvironment, the class only has only one instance
   */
  public static synchronized NiaEnvironment getInstance() {
    // In test mode this never creates an instance: it returns the one made earlier, which may be
    // null.
    if (testMode) {
      return instance;
    }
    return instance == null ? instance = new NiaEnvironment() : instance;
  }
  
  public NiaEnvironment(){
    if (testMode) {
      AdjustmentSettings.active = !AdjustmentSettings.active;
    }
  }
  
  
  /**
   * initialization, set base directory, use the logging configuration of the
   * base directory and switch on Debug message if that file exists
   */
  public void initialize(String baseDir) {
    // Stored before the test-mode return, so recordInputOutput uses it in test mode too. File
    // names are appended directly, so the value must end with a separator: "data/" gives
    // "data/nia_input.txt".
    this.baseDir = baseDir;
    if (testMode) {
      return;
    }
    
    //init logger only if no logging configuration is given
    if (System.getProperty("java.util.logging.config.file") == null) {
      // Only reached when no logging configuration was set from outside, so a preset configuration
      // always leaves debug mode off.
      String lp = baseDir + "nia_logging.properties";
      File loggingConfig = new File(lp);
      
      if (testMode) {
        return;
      }
      
      if (loggingConfig.exists()) {
        //log file exists
        System.setProperty("java.util.logging.config.file", lp);
        LogWriter.Info(this, "Nia LogWritter use log configration", lp);

        LogWriter.Debug(this, "Nia is in debug mode");
        // Debug mode depends only on nia_logging.properties existing in the base directory.
        debugMode = true;
      } 
    }
    // Runs whether or not a logging configuration was preset, so outside test mode the db
    // directory is always set here.
    HistDbTool.getInstance().openDirectory(baseDir);
    
  }
  
  /**
   * @return the task
   */
  public Runnable getTask() {
    return task;
  }
  /**
   * @param task the task to set
   */
  public void setTask(Runnable task) {
    this.task = task;
  }

  /**
   * record the input and output of Nia into files of the base directory
   */
  public void recordInputOutput() {
    String i = baseDir + "nia_input.txt";
    String o = baseDir + "nia_output.txt";
    LogWriter.Info("Record Nia input/output ", i, o);
    try {
      // Opening with false truncates, so each call overwrites earlier recordings. If this open
      // fails, the output recorder is left unchanged too.
      NiaInputRecorder.getInstance().setRecordStream(new FileOutputStream(i,false));
      NiaOutputRecorder.getInstance().setRecordStream(new FileOutputStream(o,false));
    }
    catch (IOException e) {
      LogWriter.Debug(this, e);
    }
  }

  /**
   * get the state of debug message
   */
  public boolean isDebugMode() {
    return debugMode;
  }
  
  /**
   * @return the session
   */
  public NiaSession getSession() {
    return session;
  }

  /**
   * @param session
   *          the session to set
   */
  public void setSession(NiaSession session) {
    this.session = session;
  }

  /**
   * @return the handler
   */
  public EventHandler getHandler() {
    return handler;
  }

  /**
   * @param handler
   *          the handler to set
   */
  public void setHandler(EventHandler handler) {
    this.handler = handler;
  }

}
