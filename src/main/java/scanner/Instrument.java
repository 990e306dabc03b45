package scanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * An instrument the scanner can scan, as the scan parameters list it: a display name, a code
 * (e.g. "STK"), the security type sent with a subscription and the groups whose locations it may
 * be scanned in. Two instruments are equal when their codes are.
 */
public class Instrument extends ScannerListItem {
  private static final long serialVersionUID = 1L;

  public static final Instrument NONE = new Instrument(Language.getString("None"), "");
  public static final Instrument STANDARD = new Instrument(Language.getString("Standard"), "STK");
  /** The instrument a new scan starts with. */
  public static final Instrument DEFAULT = STANDARD;
  public static final Instrument ALTERNATE = new Instrument(Language.getString("Alternate"), "STK.ALT");
  public static final Instrument EFP = new Instrument(Language.getString("EFP"), "EFP");
  /** The instrument of penny option scans. */
  public static final Instrument OPTIONS = new Instrument(Language.getString("Options"), "OPT");
  public static final Instrument MARKET_STATS = new Instrument(Language.getString("Market_statistics"), "MKT_STATS");
  /** The instrument of market statistics scans, which need no locations. */
  public static final Instrument STATS_INSTRUMENT = MARKET_STATS;

  private String m_name;
  private String m_type;
  private String m_secType;
  private String m_group;
  private String m_locationFilter;
  private String m_alternate;
  private boolean m_showRoot;
  /** The ids of the filters offered for the instrument, comma separated */
  private String m_filters;

  private transient Set m_groupIds;

  public Instrument() {}

  private Instrument(String name, String type) {
    m_name = name;
    m_type = type;
  }

  public String getCode() {
    return m_type;
  }

  /**
   * @return the security type sent with a subscription; the code when none is given
   */
  public String getSecType() {
    return AdjustmentSettings.isNotEmpty(m_secType) ? m_secType : m_type;
  }

  /**
   * @return the ids of the location groups of this instrument, from its comma separated group
   *         list; without one, its code is its only group. Built once and cached.
   */
  public Set getGroupIds() {
    if (m_groupIds == null) {
      if (AdjustmentSettings.isNotEmpty(m_group)) {
        m_groupIds = splitToSet(m_group);
      } else {
        m_groupIds = new HashSet();
        if (AdjustmentSettings.isNotEmpty(m_type)) {
          m_groupIds.add(m_type);
        }
      }
    }
    return m_groupIds;
  }

  /**
   * @return the codes a scan type must support for this instrument: its group ids
   */
  public Set getLocationCodes() {
    return getGroupIds();
  }

  /**
   * @return the group ids of this instrument that have at least one location in the tree
   */
  public Set getLocationCodes(LocationTree locations) {
    final Set result = new HashSet();
    for (final Iterator i = getGroupIds().iterator(); i.hasNext();) {
      final String groupId = (String) i.next();
      if (!"".equals(locations.buildListString(groupId, true))) {
        result.add(groupId);
      }
    }
    return result;
  }

  /**
   * @return the ids of the filters that the scan parameters offer for this instrument (its comma
   *         separated filter list, in order); none where the tree holds no location of it
   */
  public List getLocationKeys(LocationTree locations) {
    final List result = new ArrayList();
    if (AdjustmentSettings.isNotEmpty(m_filters) && !getLocationCodes(locations).isEmpty()) {
      final StringTokenizer tokens = new StringTokenizer(m_filters, ",");
      while (tokens.hasMoreTokens()) {
        result.add(tokens.nextToken().trim());
      }
    }
    return result;
  }

  /**
   * @return the instrument's own location key, which replaces the locations chosen in the tree
   *         when the instrument has a location filter
   */
  public String getLocationKey() {
    return m_locationFilter;
  }

  public boolean hasLocationFilter() {
    return AdjustmentSettings.isNotEmpty(m_locationFilter);
  }

  public boolean hasAlternate() {
    return AdjustmentSettings.isNotEmpty(m_alternate);
  }

  /**
   * @return true when the location tree of this instrument shows a root entry above the
   *         locations
   */
  public boolean showsRoot() {
    return m_showRoot;
  }

  /**
   * @return the instrument code a subscription sends; it is the same whichever locations of the
   *         tree are chosen
   */
  public String toCode(LocationTree locations) {
    return m_type;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Instrument)) return false;
    return AdjustmentSettings.equalsString(m_type, ((Instrument) obj).m_type);
  }

  @Override
  public int hashCode() {
    return m_type == null ? 0 : m_type.hashCode();
  }

  @Override
  public String toString() {
    return m_name;
  }
}
