/*
 * Names the scanner subscriptions to suspend. An id, a location key, an instrument type and a scan
 * code are set through setters, and the QueryRequest methods return them as the id, location list,
 * contract and wildcard.
 */
package scanner;

import java.util.List;

import solleza.xml.QueryRequest;

import jconnection.service.ServiceType;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * A request to suspend scanner subscriptions, identified by ID, location key,
 * instrument type and scan code.
 */
public class ScanSuspendRequest implements QueryRequest, DontObfuscate {
  private String m_id;
  
  /**
   * Only m_id is written by Java serialization; these transient fields come back null.
   */
  private transient String m_locationKey = null;
  private transient InstrumentType m_instrument = null;
  private transient String m_scanCode;
  
  public void setId(String id) {
    m_id = id;
  }
  
  public void setLocationKey(String locationKey) {
    m_locationKey = locationKey;
  }
  
  public void setInstrument(InstrumentType instrument) {
    m_instrument = instrument;
  }
  
  public void setScanCode(String scanCode) {
    m_scanCode = scanCode;
  }

  public String getId() {
    return m_id;
  }

  public ServiceType getType() {
    return ServiceType.SCANNER;
  }
  
  public InstrumentType getContract() {
    return m_instrument;
  }
  
  public String getWildcard() {
    // The scan code serves as the wildcard and is null until setScanCode is called.
    return m_scanCode;
  }
  
  public int getLimit() {
    return -1;
  }

  public List getLocationList() {
    return AdjustmentSettings.splitToList(m_locationKey);
  }

  /**
   * Copies all four fields and shares the same InstrumentType reference.
   */
  public QueryRequest copy() {
    ScanSuspendRequest obj = new ScanSuspendRequest();
    
    obj.m_id = m_id;
    obj.m_locationKey = m_locationKey;
    obj.m_instrument = m_instrument;
    obj.m_scanCode = m_scanCode;
    
    return obj;
  }
}
