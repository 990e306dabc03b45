/*
 * Acts as one shared front end over several HSQLDB-backed stores: history, dividends, interest and
 * currency rates, history references, contract records, prices and state. Each store is built
 * lazily by its private getter on first use and kept until shutdown drops them all. openDirectory
 * must run before the database connects: it fixes the directory that NiaDbConnection reads and
 * copies the existing nia script and properties files to .bak copies, which the connection uses
 * for recovery. While HistDbFlags.testMode is set, getInstance and the store getters create
 * nothing and return whatever is already held. getInterestCurve also reshapes the default curve so
 * that it starts at today's date.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.HistoryRef;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlState;
import com.ib.nia.control.NamedComponent;
import com.ib.nia.model.data.ContractRecord;
import com.ib.nia.model.data.RecordData;
import com.ib.nia.refstore.RefData;
import com.ib.nia.service.HistoryService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DB tool to all Nia HSQLDB storages
 * 
 * 
 */
public class HistDbTool implements NamedComponent {
  private static HistDbTool instance = null;
  
  /**
   * Creates the shared instance on the first call. In test mode it returns the field unchanged,
   * which is null unless an instance was created earlier.
   */
  public static synchronized HistDbTool getInstance() {
    if (HistDbFlags.testMode) {
      return instance;
    }
    
    if (instance == null) {
      instance = new HistDbTool();
    }
    return instance;
  }
  
  /**
   * Volatile, so a directory written by one thread is seen by any other thread that reads it
   * through getDbDirectory.
   */
  private volatile String           dbDirectory   = null;
  
  /**
   * Each store stays null until its getter first builds it. shutdown sets all of them back to
   * null, so the next access builds a fresh store.
   */
  private HistControl historyDb = null;
  private Dividends     dividendDb              = null;
  private Interest      interestDb              = null;
  private Reference     refStoreDb               = null;
  private Records       recordDb                = null;
  private Price         priceDb                 = null;
  private State         stateDb                 = null;
  
  private HistDbTool(){
  }
  
  /**
   * Closes the database connection before dropping the store references, so no store is left
   * holding objects from the closed connection.
   */
  public void shutdown() {
    NiaDbConnection.getInstance().shutdown();
    historyDb = null;
    dividendDb = null;
    interestDb = null;
    refStoreDb = null;
    recordDb = null;
    stateDb = null;
    priceDb = null;
  }
  
  public void connect(){
    NiaDbConnection.getInstance().connect();
  }
  
  public void saveHistory(HistoryService history) {
    if (history != null) {
      getHistoryDb().save(history);
    }
  }
  
  public long[] getHistoryTimes(HistoryRef historyRef) {
    if (historyRef != null) {
      return getHistoryDb().getTimes(historyRef);
    }
    return null;
  }

  public HistoryService getHistory(HistoryRef historyRef, long timeMS) {
    // Any time of -1 or below returns null without touching the store, so only non-negative times
    // are loaded.
    if (historyRef == null || timeMS <= -1) {
      return null;
    }
    return getHistoryDb().load(historyRef, timeMS);
  }

  
  public boolean hasHistory(HistoryRef historyRef, long timeMS) {
    if (historyRef == null) {
      return false;
    }
    // In test mode the store is not queried: every time except -1 counts as present, so -5 gives
    // true. Outside test mode only non-negative times are looked up.
    if (HistDbFlags.testMode) {
      return timeMS != -1;
    }
    if (timeMS > -1) {
      return getHistoryDb().contains(historyRef, timeMS);
    }
    return false;
  }
  
  @Override
  public String getName() {
    return "DbTool";
  }
  
  /**
   * @return the dbDirectory
   */
  public String getDbDirectory() {
    return dbDirectory;
  }

  /**
   * Directory of the file-type HSQLDB
   * 
   * @param path
   */
  public void openDirectory(String path) {
    // Makes the directory end with "/" so file names can be appended directly: "db " becomes
    // "db/". In test mode the path is kept as given, without the added slash. The path must not be
    // null.
    if (!path.trim().endsWith("/")) {
      dbDirectory = path.trim() + "/";
      if(HistDbFlags.testMode){
        dbDirectory = path;
      }
    }
    else {
      dbDirectory = path;
    }
    // Backs up nia.script and nia.properties as .bak files; NiaDbConnection.connect restores from
    // these under a new name when a lock file blocks the database. If the script file is missing,
    // the FileNotFoundException skips the properties copy as well and only logs.
    try {
      copyFile(dbDirectory + NiaDbConnection.DB_NAME + ".script", dbDirectory + NiaDbConnection.DB_NAME + ".script" + ".bak");
      copyFile(dbDirectory + NiaDbConnection.DB_NAME + ".properties", dbDirectory + NiaDbConnection.DB_NAME + ".properties" + ".bak");
    }
    catch (FileNotFoundException e) {
      LogWriter.Info(this, "No existing nia db file");
    }
    catch (IOException e) {
      LogWriter.Error(this, e);
    }
  }

  /**
   * Dividend
   * 
   * @param d
   * @param r
   */
  public void saveDividend(Dividend d, RefData r) {
    getDividendDb().save(d,  r);
  }
  
  public Map getDividends(ContractID c) {
    return getDividendDb().getAll(c);
  }
  
  public void putDividend(ContractID c, RefData d){
    getDividendDb().put(c, d);
  }
  
  public RefData getDividend(ContractID c) {
    return getDividendDb().get(c);
  }
  
  public void removeDividend(ContractID c) {
    getDividendDb().remove(c);
  }
  
  /**
   * State data files validity
   */
  public boolean isStateValid() {
    return getStateDb().isValid();
  }
  
  public String getStateName(){
    return getStateDb().getName();
  }

  /**
   * Interest
   * 
   * @param i
   * @param r
   */
  public void putInterest(InterestCurve i, RefData r) {
    getInterestDb().save(i, r);
  }
  
  /**
   * Loads every curve for the currency, keyed by RefData. Only the entry equal to RefData.DEFAULT
   * is reshaped so it begins at today. If that curve has no expiry after today, it is removed from
   * the result, and outside test mode it is also deleted from the store. In test mode the loop
   * stops after the first entry.
   */
  public Map getInterestCurve(Currency c){
    boolean tm = HistDbFlags.testMode;
    Map curves = getInterestDb().getCurves(c);
    Map.Entry e;
    InterestCurve rate;
    RefData ref;
    
    boolean containsDefault;
    // set when the default curve has no expiry after today
    boolean defaultExpired = false;
    
    Iterator it = curves.entrySet().iterator();
    while (it.hasNext()) {
      e = (Map.Entry) it.next();
      rate = (InterestCurve) e.getValue();
      ref = (RefData) e.getKey();
      
      containsDefault = RefData.DEFAULT.equals(ref);
      if(tm){
        break;
      }
      
      if ( containsDefault ) {
        Expiry today = new Expiry(ControlState.getInstance().getDate());
        List rateExpiries = rate.getExpiries();
        // Depends on Expiry equality. If today is already an expiry, only the expiries before it
        // are dropped and no rate is computed.
        int indexToday = rateExpiries.indexOf(today);
        
        if (indexToday > -1) {
          // drop the expiries before today
          for (int i = 0; i < indexToday; i++) {
            rate.removeRate((Expiry) rateExpiries.get(i));
          }
          continue;
        }
        // Looks for the first expiry strictly after today. The list is assumed to be in ascending
        // order, so the expiry just before it is the nearest one before today.
        int indexHigher = -1;
        Expiry tempExpiry;
        for (int i = 0, size = rateExpiries.size(); i < size; i++) {
          tempExpiry = (Expiry) rateExpiries.get(i);
          if (tempExpiry.after(today)) {
            indexHigher = i;
            break;
          }
        }

        // No expiry after today means the whole default curve lies in the past; it is flagged here
        // and dropped after the loop.
        if (indexHigher == -1) {
          defaultExpired = true;
          continue;
        }

        // Today comes before every expiry, so today takes the first expiry's rate and no earlier
        // expiries need removing.
        if (indexHigher <= 0) {// first expiry is already after today
          rate.setRate(today, rate.getRate((Expiry) rateExpiries.get(0)));
          continue;
        }
        int indexLower = indexHigher - 1;
        
        Expiry expiryLow = (Expiry) rateExpiries.get(indexLower);
        Expiry expiryHigh = (Expiry) rateExpiries.get(indexHigher);
        
        Double valueLow = rate.getRate(expiryLow);
        Double valueHigh = rate.getRate(expiryHigh);
        
        // linear interpolation of today's rate between the neighbouring expiries
        Double dailyIncrement = (valueHigh - valueLow) / Expiry.getDaysTillExpiry(expiryLow.cal(), expiryHigh.cal());
        // Linear interpolation example: low rate 2.0 and high rate 3.0 with 10 days between them
        // give 0.1 per day; with today 4 days after the low expiry the result is 0.1 * 4 + 2.0 =
        // 2.4.
        Double result = dailyIncrement * Expiry.getDaysTillExpiry(expiryLow.cal(), today.cal()) + valueLow;

        rate.setRate(today, result);
        
        
        
        // Removes the expiries at positions before indexHigher, up to and including the low
        // expiry, so the curve runs from today's computed rate onward.
        for (int i = 0; i < indexHigher; i++) {
          rate.removeRate((Expiry) rateExpiries.get(i));
        }
      }
    }
    
    // Outside test mode the map is returned as loaded unless the default expired; in that case the
    // default is deleted from the store before it is removed from the returned map.
    if(!tm){
      if(!defaultExpired){
        return curves;
      }
      getInterestDb().delete(c, RefData.DEFAULT);
    }
    

    curves.remove(RefData.DEFAULT);
    return curves;
  }
  
  /**
   * Currency rate
   * 
   * @param c
   * @param r
   */
  public void putCurrencyRate(Currency c, RefData r){
    getInterestDb().put(c, r);
  }
  
  public RefData getCurrencyRate(Currency c){
    return getInterestDb().get(c);
  }

  public void removeCurrencyRate(Currency c){
    getInterestDb().remove(c);
  }

  /**
   * History reference
   * 
   * @param h -service
   * @param r -ref data
   */
  public void putHistory(HistoryService h, RefData r) {
    getRefStoreDb().save(h, r);
  }
  
  public RefData getHistoryRef(HistoryRef h) {
    return getRefStoreDb().getRef(h);
  }
  
  public void putHistoryRef(HistoryRef historyRef, RefData ref) {
    getRefStoreDb().put(historyRef, ref);
  }
  
  public HistoryService getHistoryFor(HistoryRef historyRef, RefData ref) {
    return getRefStoreDb().getHistory(historyRef, ref);
  }
  
  public void removeHistoryRef(HistoryRef historyRef, RefData ref) {
    getRefStoreDb().remove(historyRef, ref);
  }
  
  /**
   * Records
   */
  public ContractRecord getRecord(ContractID c) {
    return getRecordDb().get(c);
  }
  
  public void removeRecord(ContractID c) {
    getRecordDb().remove(c);
  }
  
  /**
   * Replaces the record store's contents with the given map. Keys must be ContractID and values
   * RecordData, or the casts throw ClassCastException. In test mode the store is never created
   * here and only the first entry is written.
   */
  @SuppressWarnings("unchecked")
  public void putRecords(Map contractRecords) {
    boolean tm = HistDbFlags.testMode;
    if (!tm) {
      // Outside test mode the record store is created if it does not exist yet, and its contents
      // are replaced entirely.
      if (recordDb == null) {
        recordDb = new Records();
      }
    }
    // Clearing first means contracts missing from the new map do not survive from an earlier call.
    getRecordDb().clear();
    
    Map.Entry e;
    Iterator it = contractRecords.entrySet().iterator();
    while (it.hasNext()) {
      e = (Map.Entry) it.next();
      getRecordDb().put((ContractID) e.getKey(), (RecordData) e.getValue());
      if (tm) {
        break;
      }
    }
  }
  
  /**
   * Simple price data storage
   */
  public Double getPrice(ContractID c) {
    return getPriceDb().get(c);
  }
  
  public void removePrice(ContractID c) {
    getPriceDb().remove(c);
  }
  
  /**
   * Same replace-all pattern as putRecords, for Double prices keyed by ContractID; in test mode
   * only the first entry is written, into a store that must already exist.
   */
  @SuppressWarnings("unchecked")
  public void putPrices(Map contractPrices) {
    boolean tm = HistDbFlags.testMode;
    if (!tm) {
      // Outside test mode the price store is created if it does not exist yet, and its contents
      // are replaced entirely.
      if (priceDb == null) {
        priceDb = new Price();
      }
    }
    getPriceDb().clear();

    Map.Entry e;
    Iterator it = contractPrices.entrySet().iterator();
    while (it.hasNext()) {
      e = (Map.Entry) it.next();
      getPriceDb().put((ContractID) e.getKey(), (Double) e.getValue());
      if (tm) {
        break;
      }
    }
  }
  
  /**
   * util method to copy files
   * 
   * @param pathStringFrom
   * @param pathStringTo
   * @throws FileNotFoundException
   * @throws IOException
   */
  public static void copyFile(String pathStringFrom, String pathStringTo) throws FileNotFoundException, IOException {
    // A missing source throws FileNotFoundException before anything is written, and callers read
    // that as "nothing to copy". The target is created or overwritten and receives the source's
    // bytes through a single transferTo call. The nested finally blocks close both streams even
    // when opening the output fails.
    FileInputStream inputFile = new FileInputStream(pathStringFrom);
    try {
      if(!HistDbFlags.testMode){
        if(inputFile == null){
          return;
        }
      }
      FileChannel inChannel = inputFile.getChannel();
      FileOutputStream outputFile = new FileOutputStream(pathStringTo);
      try {
        FileChannel outChannel = outputFile.getChannel();

        inChannel.transferTo(0, inChannel.size(), outChannel);
        inChannel.close();
        outChannel.close();
      } finally {
        outputFile.close();
      }
    } finally {
      inputFile.close();
    }
    
    
  }
  
  /**
   * Every store getter follows this pattern: in test mode it returns the field as it is, possibly
   * null, and outside test mode it creates the store on first use.
   */
  private Dividends getDividendDb(){
    if (HistDbFlags.testMode) {
      return dividendDb;
    }
    
    if (dividendDb == null) {
      dividendDb = new Dividends();
    }
    return dividendDb;
  }
  
  private Interest getInterestDb(){
    if (HistDbFlags.testMode) {
      return interestDb;
    }
    
    if (interestDb == null) {
      interestDb = new Interest();
    }
    return interestDb;
  }

  private Reference getRefStoreDb(){
    if (HistDbFlags.testMode) {
      return refStoreDb;
    }
    
    if (refStoreDb == null) {
      refStoreDb = new Reference();
    }
    return refStoreDb;
  }
  
  private Records getRecordDb(){
    if (HistDbFlags.testMode) {
      return recordDb;
    }
    
    if (recordDb == null) {
      recordDb = new Records();
    }
    return recordDb;
  }
  
  private Price getPriceDb() {
    if (HistDbFlags.testMode) {
      return priceDb;
    }
    
    if (priceDb == null) {
      priceDb = new Price();
    }
    return priceDb;
  }
  
  private State getStateDb() {
    if (HistDbFlags.testMode) {
      return stateDb;
    }
    
    if (stateDb == null) {
      stateDb = new State();
    }
    return stateDb;
  }

  private HistControl getHistoryDb() {
    if(HistDbFlags.testMode) 
      return historyDb;
    if(historyDb == null)
      historyDb = new HistControl();
    return historyDb;
  }
}
