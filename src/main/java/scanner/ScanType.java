/*
 * Describes one kind of scan: its display name, its scan code and the instrument codes it accepts,
 * plus column, setting and location filter data. A few built-in types are constants made by the
 * private constructors; other instances come from the public no-argument constructor, with their
 * fields filled elsewhere. supportsLocation checks a code against the lazily built instrument set,
 * which ScanTypeList uses to filter types. getLocationFilterMap parses m_locationFilter once into
 * a map from each code to its set of values.
 */
package scanner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.AppContext;

import jcolumn.Columns;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * A scan type is a combination of a display name, a scan code and valid instrument types. 
 */
public class ScanType extends ScannerListItem {
  private static final long serialVersionUID = 1L;

  public static final String CSCRN_CODE = "CSCRN";
  public static final String EFP_CODE = "EFP";
  private static final String STK_CODE = "STK";
  private static final String OPT_CODE = "OPT";
  
  /**
   * Declared before the type constants so they are non-null when passed to the constructors. The
   * static block below fills them after those constants are built, and the constants see the
   * additions because they hold the same set objects.
   */
  private static final Set STK_CODES = new HashSet();
  private static final Set EFP_CODES = new HashSet();
  private static final Set OPT_CODES = new HashSet();
  private static final Set CSCRN_CODES = new HashSet();

  public static final String HIGH_SYNTH_CODE = "HIGH_SYNTH_BID_REV_NAT_YIELD";

  /**
   * Types built without an instrument set fall back to the shared ScannerListItem set on first
   * use, since m_instruments is also null for them.
   */
  public static final ScanType LOADING_TYPE = new ScanType(Language.getString("Loading"), "");
  public static final ScanType INVALID_TYPE = new ScanType(Language.getString("Invalid"), "");
  /** The type a custom scan that is not stored takes when its instrument changes. */
  public static final ScanType STANDARD_TYPE = new ScanType(Language.getString("Standard"), "");
  public static final ScanType MARKET_STATS_TYPE = new ScanType(
      Language.getString("Market_statistics"), "MKT_STATS", STK_CODES);
  public static final ScanType RELEVANT_EFP_TYPE = new ScanType(
      Language.getString("Relevant_EFPs"), "PORTFOLIO_ENHANCER", EFP_CODES, false);
  
  public static final ScanType PENNY_OPTION_TYPE = new ScanType(
      Language.getString("Penny_Option"), "NO_HMDS_QUERY", OPT_CODES);
  
  public static final ScanType CSCRN_TYPE = new ScanType("C-Screen", CSCRN_CODE, CSCRN_CODES);
  
  public static final ScanType[] DEFAULT_TYPES = new ScanType[] { PENNY_OPTION_TYPE, RELEVANT_EFP_TYPE };
  
  public static final ScanType[] PENNY_OPTION_TYPES = new ScanType[] { PENNY_OPTION_TYPE };
  
  static {
    STK_CODES.add(STK_CODE);
    EFP_CODES.add(EFP_CODE);
    OPT_CODES.add(OPT_CODE);
    CSCRN_CODES.add(CSCRN_CODE);
  }
  
  private String m_reuters;
  private String m_displayName;
  private String m_scanCode;
  private String m_benchmarkName;
  private String m_projectionName;
  private String m_distanceName;
  private String m_instruments;
  private boolean m_absoluteColumns;
  private Columns m_columns;
  private String m_settings;
  /**
   * Defaults to true; among the constants, only RELEVANT_EFP_TYPE turns sorting off.
   */
  private boolean m_supportsSorting = true;
  private String m_locationFilter;

  /**
   * Both caches are transient and built lazily. They are rebuilt after deserialization and do not
   * follow later changes to m_instruments or m_locationFilter.
   */
  private transient Set m_instrumentSet;
  private transient Map m_locationFilterMap;

  public String getScanCode() {
    return m_scanCode;
  }

  public String getBenchmarkName() {
    return m_benchmarkName;
  }

  public String getProjectionName() {
    return m_projectionName;
  }

  public String getDistanceName() {
    return m_distanceName;
  }

  public boolean isAbsoluteColumns() {
    return m_absoluteColumns;
  }

  public Columns getColumns() {
    return m_columns;
  }
  
  public List getSettings() {
    return AdjustmentSettings.splitToList(m_settings);
  }
  
  public boolean isSupportsSorting() {
    return m_supportsSorting;
  }
  
  public String getLocationFilter() {
    return m_locationFilter;
  }

  public void setScanCode(String scanCode) {
    m_scanCode = scanCode;
  }

  public void setColumns(Columns columns) {
    m_columns = columns;
  }

  /**
   * Leaves sorting enabled and every other field empty; the instrument set then comes from
   * m_instruments on first use.
   */
  public ScanType() {}

  private ScanType(String displayName, String scanCode) {
    this(displayName, scanCode, null);
  }

  private ScanType(String displayName, String scanCode, Set locations) {
    this(displayName, scanCode, locations, true);
  }

  private ScanType(String displayName, String scanCode, Set locations, boolean sortable) {
    m_displayName = displayName;
    m_scanCode = scanCode;
    // Stores the set by reference, so the constants share the static code sets.
    m_instrumentSet = (locations);
    m_supportsSorting = sortable;
    
    // Only the portfolio enhancer code makes the columns absolute.
    if ("PORTFOLIO_ENHANCER".equals(scanCode)) m_absoluteColumns = true;
  }
  
  public boolean isReuters() {
    // True only when m_reuters matches "yes".
    return AdjustmentSettings.equalsString("yes", m_reuters);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;

    // Two types are equal when both display name and scan code match; the instrument set, columns
    // and settings play no part.
    if (obj instanceof ScanType) {
      ScanType that = (ScanType) obj;
      return AdjustmentSettings.equalsString(m_displayName, that.m_displayName) // this might
                                                                               // not be the most
                                                                               // stabil way!
          && AdjustmentSettings.equalsString(getScanCode(), that.getScanCode());
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return m_displayName;
  }
  
  public boolean hasScanCode() {
    return AdjustmentSettings.isNotEmpty(m_scanCode);
  }
  
  public boolean supportsLocation(String location) {
    final boolean result;
    // The relevant EFP type, matched by scan code, rejects every location while the application
    // has portfolio enabled, even an empty one.
    boolean isEfpPortfolioForceEnabled = RELEVANT_EFP_TYPE.matchesType(this) && AppContext.getInstance().isPortfolioEnabled();

    if (isEfpPortfolioForceEnabled) {
      result = false;
    } else if (AdjustmentSettings.isEmpty(location)) {
      result = true;
    } else if (getInstrumentSet().size() == 0) {
      result = true;
    } else if (getInstrumentSet().contains(location)) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  public Map getLocationFilterMap() {

    // Parsing happens once: an m_locationFilter of "A:x,y;B:z" yields A mapped to {x, y} and B
    // mapped to {z}. Each ';'-separated entry must contain ':', because indexOf returning -1 makes
    // substring throw. A repeated code keeps only its last value set.
    if (m_locationFilterMap == null) {
      m_locationFilterMap = new HashMap();
      if (AdjustmentSettings.isNotEmpty(m_locationFilter)) {
        final StringTokenizer toke = new StringTokenizer(m_locationFilter,";");
        while (toke.hasMoreTokens()) {
          final String key =  toke.nextToken();
          final String code = key.substring(0,key.indexOf(":"));
          final String values = key.substring(key.indexOf(":")+1);
          final Set set = new HashSet();
          final StringTokenizer toke1 = new StringTokenizer(values,",");
          while (toke1.hasMoreTokens())
            set.add(toke1.nextToken());
          m_locationFilterMap.put(code,set);              
        }
      }
    }
    return m_locationFilterMap;
  }
  
  private Set getInstrumentSet() {
    if (m_instrumentSet == null) {
      // A null m_instruments falls back to the shared set from ScannerListItem, so such types
      // share one set object; otherwise the comma-separated codes are split.
      m_instrumentSet = (m_instruments == null) ? ScannerListItem.sharedItems :
        splitToSet(m_instruments);
    }

    return m_instrumentSet;
  }

  /**
   * Whether the type scans the alternate instruments: its instruments list the code of
   * Instrument.ALTERNATE.
   */
  public boolean scansAlternates() {
    return getInstrumentSet().contains(Instrument.ALTERNATE.getCode());
  }

  public boolean matchesType(ScanType that) {
    // Compares scan codes only, with this type passed as the second argument.
    return sameCode(that, this);
  }

  private static boolean sameCode(ScanType thatType, ScanType thisType) {
    // If either type is null, the types do not match.
    if (thatType == null || thisType == null) {
      return false;
    } else {
      return thatType.getScanCode().equals(thisType.getScanCode());
    }
  }
}
