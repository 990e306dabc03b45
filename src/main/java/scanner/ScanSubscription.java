/*
 * Describes one scanner query for the scanner service and builds it either from scanner tab
 * content (fromContent) or from explicit arguments (create). Both factories turn an Instrument and
 * a LocationTree into an instrument code, a security type, a location code string and a location
 * query key. They then pick the scan code, taking HIGH_SYNTH_CODE and marking the request
 * synthetic for penny option content or active requests. The QueryRequest methods read these
 * fields back: getContract resolves the instrument type and getLocationList splits the location
 * key. clone and copy both give the new object its own copies of the filter and setting list.
 */
package scanner;

import java.util.List;
import java.util.Objects;

import solleza.xml.QueryRequest;

import jconnection.service.ServiceType;

import jfix.InstrumentType;

import belvalio.ScannerContent;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;

/**
 * A scanner subscription for use with scanner query requests.
 */
public class ScanSubscription implements QueryRequest, Cloneable, DontObfuscate {
  
  /**
   * Starting value of m_maxItems for every new subscription; only setMaxItems changes it.
   */
  public static final int DEFAULT_MAX_ITEMS = 50;

  /** the ID of this subscription. */
  private String m_id;
  
  /**
   * Set to "1" by create; fromContent leaves it null.
   */
  private String m_snapshot; 
  private String m_instrument;
  private String m_locations;
  private String m_scanCode; 
  /**
   * Holds "API" for content from the API and null otherwise; create always leaves it null.
   */
  private String m_source;
  private String m_secType;
  
  private int m_maxItems = DEFAULT_MAX_ITEMS;
  
  private Filter m_filter;

  private SettingValueList m_settingList;
  
  /**
   * The transient fields are not written by Java serialization, so a deserialized subscription
   * reads false, false and null here.
   */
  private transient boolean m_synthetic;
  private transient boolean m_streaming;
  /**
   * Location query string built from the LocationTree, or taken from the instrument's own key;
   * getLocationList splits it and equals compares it.
   */
  private transient String m_locationKey;
  
  public String getLocationKey() {
    return m_locationKey;
  }

  public boolean isSynthetic() {
    return m_synthetic;
  }
  
  public boolean isStreaming() {
    return m_streaming;
  }

  public String getScanCode() {
    return m_scanCode;
  }

  public String getInstrument() {
    return m_instrument;
  }

  public void setId(String id) {
    m_id = id;
  }

  public void setMaxItems(int maxItems) {
    m_maxItems = maxItems;
  }

  /**
   * @see QueryRequest#getId()
   */
  public String getId() {
    return m_id;
  }

  /**
   * @see QueryRequest#getType()
   */
  public ServiceType getType() {
    return ServiceType.SCANNER;
  }

  /**
   * @see QueryRequest#getWildcard()
   */
  public String getWildcard() {
    // Every subscription returns the same wildcard; ScanSuspendRequest returns its scan code
    // instead.
    return "*";
  }
  
  /**
   * @see QueryRequest#getContract()
   */
  public InstrumentType getContract() {
    return resolveContract(m_instrument, m_secType);
  }

  public int getLimit() {
    // Fixed at -1 for every subscription.
    return -1;
  }

  public List getLocationList() {
    return AdjustmentSettings.splitToList(m_locationKey);
  }
  
  private static InstrumentType resolveContract(String instrument, String secType) {
    final InstrumentType contract;
    
    // The "CSCRN" instrument code maps straight to UNKNOWN and skips the security type fallback,
    // so the security type is never parsed for it.
    if ("CSCRN".equals(instrument)) {
      contract = InstrumentType.UNKNOWN;
    } else {
      contract = InstrumentType.parse(instrument, false);
      
      // fall back to the security type when the instrument code is not recognized
      if (contract == InstrumentType.UNKNOWN && AdjustmentSettings.isNotEmpty(secType)) {
        return (InstrumentType.parse(secType, false));
      }
    }
    
    return contract;
  }

  @Override
  public Object clone() {
    try {
      // super.clone copies every field, the transient flags included, by reference; the filter and
      // setting list are replaced below so the clone can be changed without touching this object.
      ScanSubscription obj = (ScanSubscription) super.clone();

      if (m_filter != null) {
        obj.m_filter = m_filter.copy();
      }
      
      if (m_settingList != null) {
        obj.m_settingList = (SettingValueList) m_settingList.clone();
      }

      return obj;
    } catch (CloneNotSupportedException ex) {
      // Not reached while the class implements Cloneable; if it were, the caller would get null.
      AdjustmentSettings.logException(ex);
      ex.printStackTrace();
      return null;
    }
  }
  
  /**
   * Builds a scanner subscription for a subscription request, based on information about a scanner tab
   * at the time the subscription is being built.
   * @param source scanner tab content
   * @param locations tree of location codes
   * @return a scanner subscription constructed from this content.
   */
  public static ScanSubscription fromContent(ScannerContent source, LocationTree locations) {
    final ScanSubscription sub = new ScanSubscription();
    
    sub.m_source = (source.isFromAPI()) ? "API" : null;
    sub.m_instrument = source.getInstrument().toCode(locations);
    sub.m_secType = source.getInstrument().getSecType();    
    
    // Content from the API already carries its locations code. For other content the code is built
    // from the instrument and written back into source, together with the display text shown for
    // the locations.
    if (! source.isFromAPI()) {
      final String locationsCode = locations.buildCodeString(source.getInstrument().getLocationCodes());
      sub.m_locations = locationsCode;
      source.setLocationsCode(locationsCode);

      // The statistics instrument shows its exchange text instead of a description resolved from
      // the tree.
      if (source.getInstrument().equals(Instrument.STATS_INSTRUMENT)) {
        source.setLocationDisplayText(source.getStatsExchText());
      } else {
        source.setLocationDisplayText(resolveLocations(locations, source.getInstrument(), source.getScanType()));
      }
    } else {
      sub.m_locations = source.getLocationsCode();
    }
    
    // An instrument with its own location filter whose location code string contains ";" uses the
    // instrument's location key; otherwise the key is built from the tree. For API content,
    // m_locations is whatever source held.
    if (source.getInstrument().hasLocationFilter() && sub.m_locations.contains(";")) {
      sub.m_locationKey = source.getInstrument().getLocationKey();
    } else {
      sub.m_locationKey = locations.buildQueryString(source.getInstrument().getLocationCodes(locations), source.isFromAPI());
    }
    
    // An empty filter is not stored, so m_filter stays null.
    final Filter filter = source.getFilter().toFilter();

    if (! filter.isEmpty()) {
      sub.m_filter = filter;
    }
    
    // The setting list is kept only when the scan type declares settings.
    if (! source.getScanType().getSettings().isEmpty()) {
      sub.m_settingList = source.getSettingList();
    }
    
    // Penny option content always scans with the synthetic code: its own type's code
    // (NO_HMDS_QUERY) is no query code.
    if (source.isPennyOptionScan()) {
      sub.m_synthetic = true;
      sub.m_scanCode = ScanType.HIGH_SYNTH_CODE;
    } else {
      sub.m_synthetic = false;
      sub.m_scanCode = source.getScanType().getScanCode();
    }
    
    return sub;
  }
  
  public static ScanSubscription create(Instrument instrument, String scanCode, Filter filter,
      LocationTree locations, boolean streaming, boolean active) {
    final ScanSubscription sub = new ScanSubscription();

    sub.m_source = null;
    // Subscriptions from create are marked as snapshot requests and never carry an API source or a
    // setting list.
    sub.m_snapshot = "1";
    sub.m_instrument = instrument.toCode(locations);
    sub.m_secType = instrument.getSecType();
    sub.m_locations = locations.buildCodeString(instrument.getLocationCodes());
    sub.m_locationKey = locations.buildQueryString(instrument.getLocationCodes(locations), false);
    sub.m_filter = filter;
    
    // An active subscription scans with the synthetic code; otherwise the scanCode argument is
    // used.
    if (active) {
      sub.m_synthetic = true;
      sub.m_scanCode = ScanType.HIGH_SYNTH_CODE;
    } else {
      sub.m_synthetic = false;
      sub.m_scanCode = scanCode;
    }
    
    // Only create sets the streaming flag; fromContent leaves it false.
    sub.m_streaming = streaming;

    return sub;
  }

  public static String resolveLocations(LocationTree locations, Instrument instrument, ScanType scanType) {
    // Applies the scan type's location filter map to the tree that was passed in before any
    // description is built, so that same tree object is used for the rest of this call.
    locations.applyMap(scanType.getLocationFilterMap());

    final String result;
    // An instrument with a location filter whose filtered tree reports allNLocations is described
    // as "Global"; every other case describes the instrument's location codes.
    if (instrument.hasLocationFilter()) {
      final LocationTree filteredLoc = locations.filterByInstrument(instrument,false);
      if (filteredLoc.allNLocations()) {
        result = "Global";
      } else {
        result = locations.describeLocations(instrument.getLocationCodes());
      }
    } else {
      result = locations.describeLocations(instrument.getLocationCodes());
    }

    // An empty description falls back to the localized EMPTY_LOCATIONS text.
    return (AdjustmentSettings.isEmpty(result)) ? Tags.EMPTY_LOCATIONS.getText() : result;
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof ScanSubscription) {
      ScanSubscription sub = (ScanSubscription) obj;
      // Compares the id, codes, locations, filter, location key, source, settings and synthetic
      // flag; m_snapshot, m_maxItems and m_streaming are not compared.
      return AdjustmentSettings.equalsString(m_id, sub.m_id)
          && AdjustmentSettings.equalsString(m_instrument, sub.m_instrument)
          && AdjustmentSettings.equalsString(m_secType, sub.m_secType)
          && AdjustmentSettings.equalsString(m_locations, sub.m_locations)
          && AdjustmentSettings.equalsString(m_scanCode, sub.m_scanCode)
          && AdjustmentSettings.equalsSafe(m_filter, sub.m_filter)
          && AdjustmentSettings.equalsString(m_locationKey, sub.m_locationKey)
          && AdjustmentSettings.equalsString(m_source, sub.m_source)
          && AdjustmentSettings.equalsSafe(m_settingList, sub.m_settingList)
          && (m_synthetic == sub.m_synthetic);
    }

    return false;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Uses a subset of the fields that equals compares, so equal subscriptions always get equal
    // hashes.
    return Objects.hash(m_id, m_instrument, m_scanCode, Boolean.valueOf(m_synthetic));
  }

  /**
   * @see QueryRequest#copy()
   */
  public QueryRequest copy() {
    // Starts from a new object, so only the fields assigned below are carried over. m_snapshot,
    // m_locationKey and m_streaming keep their defaults, and m_maxItems is DEFAULT_MAX_ITEMS.
    ScanSubscription clone = new ScanSubscription();
    clone.m_id = m_id;
    clone.m_instrument = m_instrument;
    clone.m_locations = m_locations;
    clone.m_scanCode = m_scanCode;
    clone.m_source = m_source;
    clone.m_secType = m_secType;

    // The filter and setting list are copied as in clone, so the copy owns them.
    clone.m_filter = (m_filter != null) ? m_filter.copy() : null;
    clone.m_settingList = (m_settingList != null) ? (SettingValueList) m_settingList.clone() : null;
    
    clone.m_synthetic = m_synthetic;
    return clone;
  }

}
